/*
 * Opens storage targets for writing or for granting access: a direct file stream for paths the app
 * can write itself, or the system folder picker aimed at a path it cannot. Neither method throws
 * to its caller; a failure ends in an error toast from ContextExtensions, and in null where a
 * stream was asked for.
 */
package tasks;

import android.content.Context;
import android.content.Intent;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import base.BaseActivity;

/**
 * Activity helpers of the storage flows.
 */
public final class ActivityExtensions {
    private ActivityExtensions() {
    }

    // A stream writing file directly, its folders made first; null, after an error toast, when it
    // cannot be opened.
    public static OutputStream getFileOutputStream(Context context, File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            // If the folders cannot be made, the FileOutputStream below fails instead, so the one
            // catch covers both cases.
            parent.mkdirs();
        }
        try {
            return new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            ContextExtensions.showErrorToast(context, e);
            return null;
        }
    }

    // Opens the system folder picker at path, to grant a tree there; the result arrives in the
    // activity's onActivityResult.
    public static void openPath(BaseActivity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // The starting location is the path's document under the external storage provider, e.g.
        // "primary:Download" for the internal Download folder, built by
        // DocumentUtils.getDocumentId.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,
                DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", DocumentUtils.getDocumentId(activity, path)));
        TaskCallback.launch(activity, intent);
    }
}
