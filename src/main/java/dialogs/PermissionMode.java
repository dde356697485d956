/*
 * Subclasses fix the message id, and getMessage formats it without arguments unless a subclass
 * overrides it, as OpenDocumentTreeMode does.
 */
package dialogs;

import android.content.Context;

/**
 * What a PermissionDialog asks access for, and the message that explains it.
 */
public abstract class PermissionMode {
    public final int messageId;

    /**
     * Package-private, so only modes in this package can exist.
     */
    PermissionMode(int messageId) {
        this.messageId = messageId;
    }

    public String getMessage(Context context) {
        return context.getString(messageId);
    }
}
