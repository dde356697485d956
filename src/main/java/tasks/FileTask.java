/*
 * Deferred step that, while the activity is alive, either asks for document tree access to a path
 * or opens that path. With create set, it builds an OpenDocumentTreeMode from the path's access
 * mode and shows a PermissionDialog whose completion is a TaskCallback in mode 2; otherwise it
 * hands the path to openPath.
 */
package tasks;

import com.bumptech.glide.AppExtensions;

import base.BaseActivity;
import dialogs.OpenDocumentTreeMode;
import dialogs.PermissionDialog;

public final class FileTask implements Runnable {

    public final BaseActivity activity;
    public final boolean create;
    public final String path;

    public FileTask(BaseActivity activity, boolean create, String path) {
        this.activity = activity;
        this.create = create;
        this.path = path;
    }

    @Override
    public final void run() {

        // The task runs later, so nothing happens once the activity is finishing or destroyed.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        if (create) {
            int accessMode = TreeDocumentUtils.getAccessMode(activity, path);
            OpenDocumentTreeMode treeMode = new OpenDocumentTreeMode(AppExtensions.getAccessPath(accessMode, activity, path));
            TaskCallback completion = new TaskCallback(activity, path, 2);
            new PermissionDialog(activity, treeMode, completion);

        } else {
            ActivityExtensions.openPath(activity, path);
        }
    }

}
