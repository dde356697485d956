/*
 * Message-only mode: the private constructor keeps INSTANCE the single object, and getMessage
 * shows confirm_create_document without arguments.
 */
package dialogs;

import org.fossify.keyboard.R;

/**
 * One new folder at a storage root, named in the system picker.
 */
public final class CreateDocumentMode extends PermissionMode {
    public static final CreateDocumentMode INSTANCE = new CreateDocumentMode();

    private CreateDocumentMode() {
        super(R.string.confirm_create_document);
    }
}
