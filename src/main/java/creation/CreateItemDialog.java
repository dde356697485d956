/*
 * Shows a name prompt for a new folder or text file. The constructor builds the input and the
 * dialog. Once the dialog is shown, setupDialog's callback stores it in dialogHolder and wires the
 * OK button, through ContactsLoader mode 0 for files or ActionClickListener mode 0 for folders.
 * onCreated closes the dialog before it passes the path to callback.
 */
package creation;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;
import base.CreationCallback;

import com.bumptech.glide.AppExtensions;
import com.google.android.material.textfield.TextInputEditText;

import dialog.ActionClickListener;
import dialog.ContactsLoader;

import holders.ValueHolder;

import kotlin.Unit;

import org.fossify.keyboard.R;

import tasks.ContextExtensions;

/**
 * Asks for a name and creates a folder (ActionClickListener mode 0), or with textFile a
 * "<name>.txt" file (CreateTxtFileClickListener), in path. The created path goes to callback.
 */
public final class CreateItemDialog {
    public final BaseActivity activity;
    public final String path;
    public final CreationCallback callback;

    // The shown dialog is put in dialogHolder, so the opener can close it.
    public CreateItemDialog(BaseActivity activity, String path, boolean textFile, ValueHolder dialogHolder, CreationCallback callback) {
        this.activity = activity;
        this.path = path;
        this.callback = callback;
        TextInputEditText input = new TextInputEditText(activity);
        // The input goes into a holder, so the listeners all read it through one shared object.
        ValueHolder nameInput = new ValueHolder();
        nameInput.value = input;
        // The builder gets null button listeners; the real one is set on the shown dialog, so a
        // rejected name does not close it.
        AlertDialog.Builder builder = ContextExtensions.getDialogBuilder(activity).setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null);
        ContextExtensions.setupDialog(activity, input, builder, textFile ? R.string.create_new_file : R.string.create_new_folder, null, false, (AlertDialog dialog) -> {
            dialogHolder.value = dialog;
            if (textFile) {
                // For a file, ContactsLoader does the wiring, and its result is returned as the
                // callback's Unit.
                return (Unit) new ContactsLoader(nameInput, this, callback, 0).invoke(dialog);
            }
            AppExtensions.showKeyboard(dialog, input);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(nameInput, this, dialog, 0));
            return Unit.INSTANCE;
        }, 0);
    }

    /**
     * Dismisses first, so callback runs with the dialog already closed.
     */
    public void onCreated(AlertDialog dialog, String createdPath) {
        dialog.dismiss();
        callback.onCreated(createdPath);
    }
}
