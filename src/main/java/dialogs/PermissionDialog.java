package dialogs;

import base.BaseActivity;

import i.g_2;

import tasks.ContextExtensions;
import tasks.TaskCallback;

/**
 * Explains which access the next screen asks for. OK hands callback true, which opens the system
 * picker; Cancel or cancelling the dialog hand it false.
 */
public final class PermissionDialog {
    public PermissionDialog(BaseActivity activity, PermissionMode mode, TaskCallback callback) {
        g_2 dialog = ContextExtensions.getDialogBuilder(activity)
                .n(android.R.string.ok, (d, which) -> callback.invoke(true))
                .i(android.R.string.cancel, (d, which) -> callback.invoke(false)).e();
        dialog.setMessage(mode.getMessage(activity));
        dialog.setOnCancelListener(d -> callback.invoke(false));
        dialog.show();
    }
}
