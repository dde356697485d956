/*
 * Wraps a document URI with the context needed to query it. The type is fixed once from the URI's
 * form, and outputUri returns the same URI whatever the type.
 */
package documents;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

/**
 * One document of the storage access framework. Type 0 is a single document, which cannot hold
 * children; type 1 is a document reached through a granted tree, which can.
 */
public final class DocumentHandle {
    public final Context context;
    public final Uri uri;
    public final int type;

    public DocumentHandle(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
        // A tree URI gives type 1 and any other URI gives 0. The final uri never changes, so
        // neither does type.
        this.type = DocumentsContract.isTreeUri(uri) ? 1 : 0;
    }

    // Whether the document exists now. The URI itself is looked up (for a tree document too, as
    // DocumentFile.fromTreeUri would take the tree's root instead).
    public boolean isValid() {
        return DocumentFile.fromSingleUri(context, uri).exists();
    }

    // The URI to open for writing.
    public Uri outputUri() {
        return uri;
    }
}
