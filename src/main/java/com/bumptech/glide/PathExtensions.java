/*
 * Checks file names and works out which storage a path belongs to, using the SD card and OTG roots
 * from ContextExtensions.
 */
package com.bumptech.glide;

import android.content.Context;

import tasks.ContextExtensions;

/**
 * File-name and storage-root helpers.
 */
public final class PathExtensions {
    private PathExtensions() {
    }

    // A valid file name has no control characters and none of / \ : * ? " < > |.
    public static boolean isValidFilename(String name) {
        for (int k = 0; k < name.length(); k++) {
            char c = name.charAt(k);
            // Codes below 32 are the control characters. An empty name has no characters to
            // reject, so it passes.
            if (c < 32 || "/\\:*?\"<>|".indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }

    // The root of the storage that path lies on: the SD card or OTG root when path is under it,
    // else internal storage.
    public static String getStorageRoot(Context context, String path) {
        for (String root : new String[]{ContextExtensions.getSdCardPath(context), ContextExtensions.getOtgPath(context)}) {
            // An empty root is skipped. Adding "/" stops "/sd1" from matching "/sd10/x", while an
            // exact match still counts.
            if (root.length() > 0 && (path.equals(root) || path.startsWith(root + "/"))) {
                return root;
            }
        }
        // The SD card root is tested before the OTG root; anything else falls back here.
        return ContextExtensions.getInternalStoragePath(context);
    }
}
