package app.dialogs;

import base.BaseActivity;
import app.binding.ExportDialogBinding;
import app.callbacks.ConfirmAction;
import app.common.ConfirmationDialog;
import helpers.BaseConfig;
import app.export.ExportClipsDialog;
import tasks.ContextExtensions;
import app.extensions.FileExtensions;
import app.text.EditTextExtensions;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref;

import app.utils.KeyboardUtils;

import org.fossify.keyboard.R;

/**
 * Handles the confirm click of the export dialog. It validates the entered name, remembers the
 * chosen folder, and either hands the path to the callback or asks before overwriting.
 */
public final class ExportNameClickListener implements View.OnClickListener {
    public final ExportDialogBinding binding;

    public final ExportClipsDialog host;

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
        ExportDialogBinding binding = this.binding;
        String filename = EditTextExtensions.getValue((TextInputEditText) binding.filenameInput);
        ExportClipsDialog host = this.host;
        // An empty name only shows a toast. The dialog stays open and nothing is saved.
        if (filename.length() == 0) {
            ContextExtensions.showToast((BaseActivity) host.activity, R.string.filename_cannot_be_empty, 0);
            return;
        }
        Ref.ObjectRef folder = this.folder;
        // The target path is the folder value, then "/", then the entered name.
        String targetPath = kotlin.text.StringsKt.trimEnd((String) folder.element, '/') + "/" + filename;
        String normalizedPath = com.bumptech.glide.AppExtensions.getFilenameFromPath(targetPath);
        // A failing check shows the invalid-characters message and returns before the folder is
        // saved.
        if (!com.bumptech.glide.PathExtensions.isValidFilename(normalizedPath)) {
            ContextExtensions.showToast((BaseActivity) host.activity, R.string.filename_invalid_characters, 0);
            return;
        }
        BaseConfig config = KeyboardUtils.getPreferences((BaseActivity) host.activity);
        String lastFolder = (String) folder.element;
        // The folder is stored before the existence check, so it is remembered even if the user
        // then declines to overwrite.
        config.prefs.edit().putString("last_exported_clips_folder", lastFolder).apply();
        Function2 callback = this.callback;
        AlertDialog dialog = this.dialog;
        // This dialog is dismissed directly only on this path. On the overwrite path, callback,
        // path, name and dialog go to ConfirmAction instead.
        if (host.allowOverwrite || !FileExtensions.fileExists((BaseActivity) host.activity, targetPath)) {
            callback.invoke(targetPath, filename);
            dialog.dismiss();
        } else {
            String message = ((BaseActivity) host.activity).getString(R.string.file_already_exists_overwrite);
            new ConfirmationDialog((BaseActivity) host.activity, String.format(message, Arrays.copyOf(new Object[]{com.bumptech.glide.AppExtensions.getFilenameFromPath(targetPath)}, 1)), 0, 0, 0, new ConfirmAction(callback, targetPath, filename, dialog, 3), 124);
        }
    }
}
