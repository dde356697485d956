/*
 * Deferred step that, while the activity is still alive, opens a PermissionDialog for one storage
 * access mode and gives it a TaskCallback carrying the same activity and path. Mode 0 asks for OTG
 * access with callback mode 1, mode 1 asks for SD card access with callback mode 0, and any other
 * mode asks for document creation with callback mode 3.
 */
package tasks;

import base.BaseActivity;
import dialogs.CreateDocumentMode;
import dialogs.OtgMode;
import dialogs.PermissionDialog;
import dialogs.SdCardMode;

public final class DelayedTask implements Runnable {

    public final int mode;
    public final BaseActivity activity;
    public final String path;

    public DelayedTask(BaseActivity activity, String path, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {

        switch (mode) {

            case 0:
                // The task runs later, so each branch first returns without showing anything if
                // the activity is finishing or destroyed.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }

                TaskCallback completion = new TaskCallback(activity, path, 1);
                // The dialog instance is not kept; the completion callback carries the path
                // onward.
                new PermissionDialog(activity, OtgMode.INSTANCE, completion);
                return;

            case 1:
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }

                completion = new TaskCallback(activity, path, 0);
                new PermissionDialog(activity, SdCardMode.INSTANCE, completion);
                return;

            default:
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }

                completion = new TaskCallback(activity, path, 3);
                new PermissionDialog(activity, CreateDocumentMode.INSTANCE, completion);

        }
    }

}
