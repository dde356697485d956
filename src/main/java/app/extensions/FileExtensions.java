/*
 * Tells whether a path exists, choosing between a document lookup and a java.io.File check.
 */
package app.extensions;

import android.content.Context;

import java.io.File;

import tasks.DocumentUtils;
import tasks.StorageExtensions;

/**
 * File helpers.
 */
public final class FileExtensions {
    private FileExtensions() {
    }

    // Paths reached through the storage access framework are looked up as documents.
    public static boolean fileExists(Context context, String path) {
        // needsSafAccess picks the route; every other path gets a plain File.exists check.
        return StorageExtensions.needsSafAccess(context, path) ? DocumentUtils.documentExists(context, path) : new File(path).exists();
    }
}
