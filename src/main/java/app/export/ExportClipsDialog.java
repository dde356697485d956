/*
 * Builds and shows the clip export dialog in its constructor. The chosen folder lives in one
 * Ref.ObjectRef shared by the folder label's click listener and the OK handler, so OK reads
 * whatever folder is current at that moment. The file name starts as a timestamped default that
 * the user may edit. Checking the choice and calling callback are left to ActionHandler.
 */
package app.export;

import app.binding.ExportDialogBinding;
import app.extensions.FileExtensions;

import base.BaseActivity;

import dialog.ActionClickListener;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import org.fossify.keyboard.R;

import pickers.PathPicker;

import state.DialogState;

import tasks.ActionHandler;
import tasks.ContextExtensions;
import tasks.StorageExtensions;

/**
 * Asks where to export the clips: a folder (the last export's, while it exists, else
 * defaultFolder; a tap on it opens the folder picker) and a file name. A valid choice hands
 * (path, file name) to callback.
 */
public final class ExportClipsDialog {
    public final BaseActivity activity;
    // Whether an existing file is replaced without asking.
    public final boolean allowOverwrite;

    public ExportClipsDialog(BaseActivity activity, String defaultFolder, boolean allowOverwrite, Function2 callback) {
        this.activity = activity;
        this.allowOverwrite = allowOverwrite;
        // An empty stored value means there was no earlier export; it falls back to defaultFolder
        // without touching the file system.
        String lastFolder = ContextExtensions.getConfig(activity).prefs.getString("last_exported_clips_folder", "");
        Ref.ObjectRef folder = new Ref.ObjectRef();
        folder.element = lastFolder.length() > 0 && FileExtensions.fileExists(activity, lastFolder) ? lastFolder : defaultFolder;
        ExportDialogBinding binding = ExportDialogBinding.inflate(activity.getLayoutInflater());
        binding.folderValue.setText(StorageExtensions.humanizePath(activity, (String) folder.element));
        // The label travels inside a DialogState, and the same folder Ref object given to the OK
        // handler is passed here too.
        binding.folderValue.setOnClickListener(new ActionClickListener(new PathPicker(activity), folder, new DialogState(activity, null, binding.folderValue), 2));
        // Locale.US keeps the timestamp's digits the same in every device language. The pattern
        // joins year, month, day, hour, minute and second with underscores.
        binding.filenameInput.setText(activity.getString(R.string.clips_file_name, new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(new Date())));
        AlertDialog dialog = ContextExtensions.getDialogBuilder(activity).setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).create();
        dialog.setView(binding.root);
        dialog.setTitle(R.string.export_clipboard_items);
        // OK is taken over once the dialog shows, so an invalid name keeps the dialog open.
        dialog.setOnShowListener(d -> new ActionHandler(binding, this, folder, callback, 1).invoke(dialog));
        // Shown only after the show listener is set, so the listener is in place when it fires.
        dialog.show();
    }
}
