/*
 * Small view and content helpers: tinting an ImageView with a color state list, and reading one
 * string column through the content resolver.
 */
package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ImageView;

public final class CommonExtensions {
    public static void applyTint(ImageView imageView, ColorStateList colors) {
        imageView.setImageTintList(colors);
    }

    // The column's value in the first row of uri; null without a row.
    public static String queryStringColumn(Context context, Uri uri, String column) {
        // Try-with-resources closes the cursor on every path; a null cursor gives null, the same
        // as an empty one.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
