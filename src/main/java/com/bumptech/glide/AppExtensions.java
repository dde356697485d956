/*
 * Static helpers that split slash-separated paths, look up a MIME type from a file name, raise the
 * keyboard in a dialog and choose which folder to ask storage access for. getMimeType builds on
 * getFilenameFromPath, and getAccessPath builds on PathExtensions.getStorageRoot.
 */
package com.bumptech.glide;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import java.util.Locale;

import androidx.appcompat.app.AlertDialog;

/**
 * Path and dialog helpers of the app.
 */
public final class AppExtensions {
    private AppExtensions() {
    }

    // "/a/b/c.txt" gives "/a/b"; a path without '/' is its own parent.
    public static String getParentPath(String path) {
        int slash = path.lastIndexOf('/');
        // A trailing slash is simply cut: "/a/b/" gives "/a/b", and "/a" gives an empty string.
        return slash == -1 ? path : path.substring(0, slash);
    }

    // "/a/b/c.txt" gives "c.txt".
    public static String getFilenameFromPath(String path) {
        // Without a '/', lastIndexOf is -1, so the whole path comes back; a trailing slash gives
        // an empty name.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    // The MIME type of the file name's extension; unknown ones are application/octet-stream.
    public static String getMimeType(String path) {
        String name = getFilenameFromPath(path);
        int dot = name.lastIndexOf('.');
        // The extension is lower-cased first, so "PHOTO.JPG" looks up "jpg"; a name with no dot
        // skips the lookup.
        String type = dot == -1 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }

    // Focuses editText, with the cursor at its end, and keeps the soft keyboard up while dialog
    // shows.
    public static void showKeyboard(AlertDialog dialog, EditText editText) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        editText.requestFocus();
        // Places the cursor after the last character of the current text.
        editText.setSelection(editText.getText().length());
    }

    // The folder to ask tree access for: mode 0 the storage root of path, mode 1 the restricted
    // folder (Android/data or Android/obb) that path lies in.
    public static String getAccessPath(int mode, Context context, String path) {
        String root = PathExtensions.getStorageRoot(context, path);
        // Example: root "/r" and path "/r/Android/data/x" give parts ["", "Android", "data", "x"].
        // parts[0] is empty because the rest starts with '/'. So mode 1 returns "/r/Android/data".
        String[] parts = path.startsWith(root) ? path.substring(root.length()).split("/") : new String[0];
        // Any mode other than 1, or a path fewer than two levels below root, gives root.
        return mode == 1 && parts.length > 2 ? root + "/" + parts[1] + "/" + parts[2] : root;
    }
}
