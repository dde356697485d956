/*
 * Works out which storage a path is on and whether it must go through a document tree instead of
 * java.io. Mounted volumes come from StorageManager; internal storage and the SD card are told
 * apart by path, and the first path met on any other volume records that volume in the config as
 * the OTG drive, which later checks and humanizePath read. Tree-based calls build document URIs
 * from the tree stored for the path and query the content resolver, closing each cursor
 * afterwards.
 */
package tasks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import com.bumptech.glide.AppExtensions;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.fossify.keyboard.R;

/**
 * Storage helpers for paths on the SD card, an OTG drive or in restricted folders, reached through
 * the tree URI granted for them (DocumentUtils.getTreeUri).
 */
public final class StorageExtensions {
    public static List<String> scanStoragePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        for (StorageVolume volume : context.getSystemService(StorageManager.class).getStorageVolumes()) {
            if (Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                // Before API 30 a volume has no public directory; removable ones sit at /storage/<uuid>.
                paths.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? volume.getDirectory().getAbsolutePath()
                        : volume.isPrimary() ? ContextExtensions.getInternalStoragePath(context) : "/storage/" + volume.getUuid());
            }
        }
        return paths;
    }

    // A phone has one SD card slot at most, so a further mounted volume is the OTG drive: its root
    // is kept as the OTG path once a path on it is met.
    private static boolean onRemovableStorage(Context context, String path) {
        String internalPath = ContextExtensions.getInternalStoragePath(context);
        // The scan runs only while no OTG path is stored; once one is kept, it is not looked for
        // again here.
        if (ContextExtensions.getOtgPath(context).length() == 0) {
            String sdCardPath = ContextExtensions.getSdCardPath(context);
            for (String root : scanStoragePaths(context)) {
                // Adding "/" to both sides matches the root itself and paths below it, but not a
                // sibling such as "/storage/ABCD-1234x" under the root "/storage/ABCD-1234".
                if ((path + "/").startsWith(root + "/") && !root.equals(sdCardPath) && !root.equals(internalPath)) {
                    ContextExtensions.getConfig(context).prefs.edit().putString("otg_path", root).apply();
                }
            }
        }
        // The storage root of path is the SD card or OTG one when path lies on either.
        return !com.bumptech.glide.PathExtensions.getStorageRoot(context, path).equals(internalPath);
    }

    public static boolean needsSafAccess(Context context, String path) {
        // Either check may first store the OTG path, as a side effect of onRemovableStorage.
        return onRemovableStorage(context, path) || DocumentExtensions.inRestrictedFolder(context, path);
    }

    public static boolean needsTreePermission(Context context, String path) {
        // Only removable storage is checked here; restricted folders are covered by
        // DocumentExtensions.needsDocumentPermission.
        return onRemovableStorage(context, path) && DocumentUtils.getTreeUri(context, path).length() == 0;
    }

    // Creates the folder through the granted tree; false when the storage has no tree yet.
    public static boolean createSafFolder(Context context, String path) throws FileNotFoundException {
        String treeUri = DocumentUtils.getTreeUri(context, path);
        if (treeUri.length() == 0) {
            return false;
        }
        // The folder is created as a child of the parent path's document and named after the last
        // path segment, e.g. ".../Music/New" creates "New" under the Music document; a
        // FileNotFoundException from createDocument passes to the caller, and true means a URI
        // came back.
        Uri parentUri = DocumentsContract.buildDocumentUriUsingTree(Uri.parse(treeUri), DocumentUtils.getDocumentId(context, AppExtensions.getParentPath(path)));
        return DocumentsContract.createDocument(context.getContentResolver(), parentUri, DocumentsContract.Document.MIME_TYPE_DIR, AppExtensions.getFilenameFromPath(path)) != null;
    }

    // "primary" for internal storage, else the folder name of the volume, e.g. "1234-ABCD".
    public static String getStorageId(Context context, String path) {
        String base = com.bumptech.glide.PathExtensions.getStorageRoot(context, path);
        // The id is the root's last path segment, the same folder name a removable volume has
        // under /storage.
        return base.equals(ContextExtensions.getInternalStoragePath(context)) ? "primary" : base.substring(base.lastIndexOf('/') + 1);
    }

    public static void setTreeUri(Context context, String path, String treeUri) {
        // The key comes from the same getTreeKey that getTreeUri reads, so outside restricted
        // folders a grant stored through any path on a volume serves the whole volume.
        ContextExtensions.getConfig(context).prefs.edit().putString(DocumentUtils.getTreeKey(context, path), treeUri).apply();
    }

    public static long getFileSize(Context context, Uri treeUri, String documentId) {
        Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId);
        // "_size" is the document size column; with no cursor or no row the size is 0.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_size"}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    public static int getChildrenCount(Context context, String storageId, Uri treeUri, String documentId, boolean showHidden) {
        Uri uri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, documentId);
        int count = 0;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Names starting with "." count as hidden, e.g. "a", ".nomedia" and "b" give 2, or
                // 3 with showHidden.
                if (showHidden || !cursor.getString(0).startsWith(".")) {
                    count++;
                }
            }
        }
        return count;
    }

    // Shows the storage root by name, e.g. "Internal/Download".
    public static String humanizePath(Context context, String path) {
        String base = com.bumptech.glide.PathExtensions.getStorageRoot(context, path);
        if (!path.startsWith(base)) {
            return path;
        }
        // Internal is checked before OTG, and any other root is labelled as the SD card; the rest
        // of the path follows the label unchanged.
        int label = base.equals(ContextExtensions.getInternalStoragePath(context)) ? R.string.internal
                : base.equals(ContextExtensions.getOtgPath(context)) ? R.string.usb : R.string.sd_card;
        return context.getString(label) + path.substring(base.length());
    }
}
