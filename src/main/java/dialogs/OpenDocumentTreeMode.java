/*
 * Message names a folder: getMessage passes path as the format argument of confirm_folder_access,
 * so that string must take one argument.
 */
package dialogs;

import android.content.Context;

import org.fossify.keyboard.R;

/**
 * The folder at path.
 */
public final class OpenDocumentTreeMode extends PermissionMode {
    public final String path;

    public OpenDocumentTreeMode(String path) {
        super(R.string.confirm_folder_access);
        this.path = path;
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(messageId, path);
    }
}
