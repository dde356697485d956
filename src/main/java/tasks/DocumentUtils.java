/*
 * Maps file paths onto the Storage Access Framework: a path becomes a document id relative to its
 * storage root, that id picks the config key of the granted tree, and the tree URI plus the id
 * give the document URI. StorageExtensions.setTreeUri writes under the same key that getTreeUri
 * reads, so one grant serves every path that key covers.
 */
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

    // The key of the tree that serves path: the restricted folder it lies in, else its storage root.
    public static String getTreeKey(Context context, String path) {
        return getTreeKey(getDocumentId(context, AppExtensions.getAccessPath(TreeDocumentUtils.getAccessMode(context, path), context, path)));
    }

    // A tree id is "<storage id>:<folder>": a restricted folder's tree (e.g. "primary:Android/data")
    // is kept under "tree_uri_" plus its id, any other tree serves its whole storage.
    public static String getTreeKey(String treeId) {
        // Only an exact folder part counts: "1234-ABCD:Music" has the folder "Music", which is not
        // restricted, so its key is "tree_uri_1234-ABCD".
        boolean restricted = DocumentExtensions.restrictedPaths.contains(treeId.substring(treeId.indexOf(':') + 1));
        return "tree_uri_" + (restricted ? treeId : treeId.split(":", 2)[0]);
    }

    // The storage id, ':' and the path below the storage root, e.g. "primary:Download/a.txt".
    public static String getDocumentId(Context context, String path) {
        String root = com.bumptech.glide.PathExtensions.getStorageRoot(context, path);
        // A path outside its reported root is used whole; leading slashes are then dropped, so the
        // id never has "/" right after the colon.
        String relative = path.startsWith(root) ? path.substring(root.length()) : path;
        return StorageExtensions.getStorageId(context, path) + ":" + relative.replaceAll("^/+", "");
    }

    public static Uri getDocumentUri(Context context, String path) {
        return DocumentsContract.buildDocumentUriUsingTree(Uri.parse(getTreeUri(context, path)), getDocumentId(context, path));
    }

    public static boolean documentExists(Context context, String path) {
        // The tree is checked first, so no document URI is built for a storage without a grant.
        return getTreeUri(context, path).length() > 0 && new DocumentHandle(context, getDocumentUri(context, path)).isValid();
    }

    // null when the document does not exist.
    public static DocumentHandle getDocumentFile(Context context, String path) {
        return documentExists(context, path) ? new DocumentHandle(context, getDocumentUri(context, path)) : null;
    }

    public static void reportMissingDocument(Context context, String path) {
        // The toast shows the path as the FileNotFoundException's message.
        ContextExtensions.showErrorToast(context, new FileNotFoundException(path));
    }
}
