/*
 * Validates the name typed into a create dialog. When the name is non-empty and a valid filename,
 * it starts a FileTask for a text file in the creator's folder on a background thread. Otherwise
 * it shows a toast and creates nothing.
 */
package dialog;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.text.EditTextExtensions;

import base.CreationCallback;

import com.google.android.material.textfield.TextInputEditText;

import creation.CreateItemDialog;

import helpers.AppHelpers;

import holders.ValueHolder;

import java.io.File;

import org.fossify.keyboard.R;

import tasks.ContextExtensions;

import workers.FileTask;

public final class CreateTxtFileClickListener implements View.OnClickListener {
    public final ValueHolder nameInput;
    public final CreateItemDialog creator;
    public final CreationCallback callback;
    public final AlertDialog dialog;

    public CreateTxtFileClickListener(ValueHolder nameInput, CreateItemDialog creator, CreationCallback callback, AlertDialog dialog) {
		this.nameInput = nameInput;
        this.creator = creator;
        this.callback = callback;
        this.dialog = dialog;
	}

    @Override
	public void onClick(View view) {
         // ".txt" is appended without checking for an existing extension, so "notes" becomes
         // "notes.txt" and "notes.txt" becomes "notes.txt.txt".
         String name = EditTextExtensions.getValue((TextInputEditText) this.nameInput.value);

        // The empty check comes first, so an empty name gets its own message rather than the
        // invalid-name one.
        if (name.length() == 0) {
            ContextExtensions.showToast(this.creator.activity, R.string.empty_name, Toast.LENGTH_SHORT);
        } else if (com.bumptech.glide.PathExtensions.isValidFilename(name)) {
            // Create the File object with the .txt extension
            File newFile = new File(this.creator.path, name.concat(".txt")); 

            // Create the file on a background thread
            AppHelpers.runInBackground(new FileTask(this.creator, newFile, this.callback, this.dialog, 2));
        } else {
            ContextExtensions.showToast(this.creator.activity, R.string.invalid_name, Toast.LENGTH_SHORT);
        }
    }
}
