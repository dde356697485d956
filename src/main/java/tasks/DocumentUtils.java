package tasks;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.bumptech.glide.AppExtensions;

import java.io.FileNotFoundException;

import documents.DocumentHandle;

/**
 * Paths as documents of the tree URI granted for them, which is kept in the config under
 * getTreeKey.
 */
public final class DocumentUtils {
    private DocumentUtils() {
    }

    // "" when no tree has been granted for path.
    public static String getTreeUri(Context context, String path) {
        return ContextExtensions.getConfig(context).prefs.getString(getTreeKey(context, path), "");
    }

    // "tree_uri_" plus the document id of the restricted folder path lies in (a tree of its own,
    // e.g. "primary:Android/data"), else plus the storage id (a tree of the whole storage).
    public static String getTreeKey(Context context, String path) {
        return "tree_uri_" + (DocumentExtensions.inRestrictedFolder(context, path)
                ? getDocumentId(context, AppExtensions.getAccessPath(1, context, path)) : StorageExtensions.getStorageId(context, path));
    }

    // The storage id, ':' and the path below the storage root, e.g. "primary:Download/a.txt".
    public static String getDocumentId(Context context, String path) {
        String root = com.bumptech.glide.d_2.u(context, path);
        String relative = path.startsWith(root) ? path.substring(root.length()) : path;
        return StorageExtensions.getStorageId(context, path) + ":" + relative.replaceAll("^/+", "");
    }

    public static Uri getDocumentUri(Context context, String path) {
        return DocumentsContract.buildDocumentUriUsingTree(Uri.parse(getTreeUri(context, path)), getDocumentId(context, path));
    }

    public static boolean documentExists(Context context, String path) {
        return getTreeUri(context, path).length() > 0 && new DocumentHandle(context, getDocumentUri(context, path)).isValid();
    }

    // null when the document does not exist.
    public static DocumentHandle getDocumentFile(Context context, String path) {
        return documentExists(context, path) ? new DocumentHandle(context, getDocumentUri(context, path)) : null;
    }

    public static void reportMissingDocument(Context context, String path) {
        ContextExtensions.showErrorToast(context, new FileNotFoundException(path));
    }
}
