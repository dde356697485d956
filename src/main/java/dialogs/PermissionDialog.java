/*
 * Builds the dialog, sets the text from the mode, adds a cancel listener and shows the dialog at
 * once. Nothing is returned, so callback is the only way the caller learns the answer.
 */
package dialogs;

import base.BaseActivity;

import androidx.appcompat.app.AlertDialog;

import tasks.ContextExtensions;
import tasks.TaskCallback;

/**
 * Explains which access the next screen asks for. OK hands callback true, which opens the system
 * picker; Cancel or cancelling the dialog hand it false.
 */
public final class PermissionDialog {
    public PermissionDialog(BaseActivity activity, PermissionMode mode, TaskCallback callback) {
        AlertDialog dialog = ContextExtensions.getDialogBuilder(activity)
                .setPositiveButton(android.R.string.ok, (d, which) -> callback.invoke(true))
                .setNegativeButton(android.R.string.cancel, (d, which) -> callback.invoke(false)).create();
        dialog.setMessage(mode.getMessage(activity));
        // Back or a touch outside cancels the dialog without a button click, so this listener
        // covers that case.
        dialog.setOnCancelListener(d -> callback.invoke(false));
        dialog.show();
    }
}
