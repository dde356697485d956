/*
 * Checks the filename typed into an export dialog, joins it to the folder held in a shared
 * reference, and saves that folder as the last clip-export folder. It then either hands the path
 * and name to the callback and closes the dialog, or first asks whether to overwrite an existing
 * file. An empty name or a name with invalid characters stops the flow with a toast, and nothing
 * is saved.
 */
package app.dialogs;

import app.binding.ExportDialogBinding;
import app.callbacks.ConfirmAction;
import app.common.ConfirmationDialog;
import helpers.BaseConfig;
import app.export.ExportClipsDialog;
import tasks.ContextExtensions;
import app.extensions.FileExtensions;
import app.text.EditTextExtensions;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref;

import app.utils.KeyboardUtils;

import org.fossify.keyboard.R;

public final class ExportNameClickListener implements View.OnClickListener {
    public final ExportDialogBinding binding;

    public final ExportClipsDialog host;

    /**
     * A mutable holder read at click time, so a folder set after construction is the one used.
     */
    public final Ref.ObjectRef folder;

    public final Function2 callback;

    public final AlertDialog dialog;

    public ExportNameClickListener(ExportDialogBinding binding, ExportClipsDialog host, Ref.ObjectRef folder, Function2 callback, AlertDialog dialog) {
        this.binding = binding;
        this.host = host;
        this.folder = folder;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String filename = EditTextExtensions.getValue(binding.filenameInput);
        if (filename.length() == 0) {
            ContextExtensions.showToast(host.activity, R.string.filename_cannot_be_empty, Toast.LENGTH_SHORT);
            return;
        }
        // trimEnd strips every trailing slash before one is added: "/storage/Export/" and "clips"
        // give "/storage/Export/clips", and a bare "/" gives "/clips".
        String targetPath = kotlin.text.StringsKt.trimEnd((String) folder.element, '/') + "/" + filename;
        String targetFilename = com.bumptech.glide.AppExtensions.getFilenameFromPath(targetPath);
        // The check runs on the last segment derived from the joined path, not on the raw input.
        if (!com.bumptech.glide.PathExtensions.isValidFilename(targetFilename)) {
            ContextExtensions.showToast(host.activity, R.string.filename_invalid_characters, Toast.LENGTH_SHORT);
            return;
        }
        BaseConfig config = KeyboardUtils.getPreferences(host.activity);
        String lastFolder = (String) folder.element;
        // The folder is saved before the overwrite check, so it is kept even if the user later
        // declines to overwrite.
        config.prefs.edit().putString("last_exported_clips_folder", lastFolder).apply();
        // With allowOverwrite set, the existence check is skipped.
        if (host.allowOverwrite || !FileExtensions.fileExists(host.activity, targetPath)) {
            callback.invoke(targetPath, filename);
            dialog.dismiss();
        } else {
            String message = host.activity.getString(R.string.file_already_exists_overwrite);
            // The export dialog is not dismissed here; the dialog, callback, path and name go to
            // ConfirmAction.
            new ConfirmationDialog(host.activity, String.format(message, targetFilename), 0, 0, 0, new ConfirmAction(callback, targetPath, filename, dialog, 3), 124);
        }
    }
}
