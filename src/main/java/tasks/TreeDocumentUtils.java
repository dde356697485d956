/*
 * Supplies the stored tree as a parsed Uri for DocumentsContract calls, and the access mode that
 * both DocumentUtils.getTreeKey and TaskCallback pass to AppExtensions.getAccessPath, so the key
 * of a grant and the folder the picker opens at agree.
 */
package tasks;

import android.content.Context;
import android.net.Uri;

/**
 * Tree-access helpers beside DocumentUtils.
 */
public final class TreeDocumentUtils {
    private TreeDocumentUtils() {
    }

    public static Uri getTreeUri(Context context, String path) {
        return Uri.parse(DocumentUtils.getTreeUri(context, path));
    }

    // Which folder a tree is asked for (see AppExtensions.getAccessPath): 1 for paths in a
    // restricted folder, 0 (the storage root) for the others.
    public static int getAccessMode(Context context, String path) {
        return DocumentExtensions.inRestrictedFolder(context, path) ? 1 : 0;
    }
}
