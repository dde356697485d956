/*
 * Holds the activity, the target path and the mode, all fixed at construction, and acts only when
 * invoked with the dialog's answer. Both outcomes go through the activity: a refusal through its
 * static pending callback, a confirmation through startActivityForResult with request code 1.
 */
package tasks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.DocumentsContract;

import com.bumptech.glide.AppExtensions;

import base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer to a permission dialog. On confirm it opens the system picker of its mode: 0 SD card
 * and 1 OTG a tree of the whole storage, 2 a tree of the folder path needs, 3 the new folder path
 * itself. The picker's result reaches the waiting callback through BaseActivity.onActivityResult;
 * a refusal hands that callback false at once.
 */
public final class TaskCallback implements Function1<Boolean, Unit> {
    public final BaseActivity activity;
    public final String path;
    public final int mode;

    public TaskCallback(BaseActivity activity, String path, int mode) {
        this.activity = activity;
        this.path = path;
        this.mode = mode;
    }

    @Override
    public Unit invoke(Boolean confirmed) {
        if (!confirmed) {
            // The pending callback is cleared before it is called, so a callback that starts a new
            // request can store its own without having it wiped.
            Function1<Boolean, Unit> callback = BaseActivity.pendingCallback;
            BaseActivity.pendingCallback = null;
            if (callback != null) {
                callback.invoke(false);
            }
            return Unit.INSTANCE;
        }
        switch (mode) {
            case 2:
                // The picker opens at the folder whose key DocumentUtils.getTreeKey will use,
                // since both pass the same access mode and path to getAccessPath.
                ActivityExtensions.openPath(activity, AppExtensions.getAccessPath(TreeDocumentUtils.getAccessMode(activity, path), activity, path));
                break;
            case 3:
                launch(activity, new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                        .setType(DocumentsContract.Document.MIME_TYPE_DIR).putExtra(Intent.EXTRA_TITLE, AppExtensions.getFilenameFromPath(path)));
                break;
            default:
                // Modes 0 and 1, and any other value, open the tree picker with no starting
                // location.
                launch(activity, new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
        }
        return Unit.INSTANCE;
    }

    // A device without a picker gets an error toast.
    static void launch(BaseActivity activity, Intent intent) {
        try {
            activity.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            ContextExtensions.showErrorToast(activity, e);
        }
    }
}
