/*
 * Rewrites document ids as they are read through a wrapped cursor.
 */
package helpers;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;

public final class CursorHelpers {
    /**
     * Wraps a child-documents cursor of uri so each "document_id" starts with "storageId:", as the
     * ids of the external storage provider do; ids that lack it get it added.
     */
    public static Cursor wrapCursor(String storageId, Uri uri, Cursor cursor) {
        String prefix = storageId + ":";
        // The column is looked up once. If it is missing this is -1, which no read matches, so
        // every value passes through.
        int idColumn = cursor.getColumnIndex("document_id");
        return new CursorWrapper(cursor) {
            @Override
            public String getString(int columnIndex) {
                String value = super.getString(columnIndex);
                // Only the id column changes, and nulls and already-prefixed ids pass through.
                // Example: storageId S1 turns "Docs" into "S1:Docs" and leaves "S1:Docs" as it is.
                return columnIndex == idColumn && value != null && !value.startsWith(prefix) ? prefix + value : value;
            }
        };
    }
}
