/*
 * Decides whether a path lies in a folder that modern storage closes to direct file access, and
 * whether the app still lacks the document tree it needs there.
 */
package tasks;

import android.content.Context;

import helpers.AppHelpers;

import java.util.Arrays;
import java.util.List;

/**
 * Folders of internal storage that modern storage opens only through a tree granted for them.
 */
public final class DocumentExtensions {
    public static final List<String> restrictedPaths = Arrays.asList("Android/data", "Android/obb");

    public static boolean inRestrictedFolder(Context context, String path) {
        if (!AppHelpers.isModernStorage()) {
            return false;
        }
        for (String folder : restrictedPaths) {
            String root = ContextExtensions.getInternalStoragePath(context) + "/" + folder;
            // The "/" after the root keeps e.g. ".../Android/database" from matching
            // "Android/data"; only folders under the internal storage root are checked.
            if (path.equals(root) || path.startsWith(root + "/")) {
                return true;
            }
        }
        return false;
    }

    public static boolean needsDocumentPermission(Context context, String path) {
        return inRestrictedFolder(context, path) && DocumentUtils.getTreeUri(context, path).length() == 0;
    }
}
