package dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.text.EditTextExtensions;

import base.BaseActivity;
import base.CreationCallback;

import com.google.android.material.textfield.TextInputEditText;

import creation.CreateItemDialog;

import helpers.AppHelpers;

import holders.ValueHolder;

import java.io.File;

import org.fossify.keyboard.R;

import tasks.ContextExtensions;

import workers.FileTask;

/**
 * Validates the typed name, then creates "<name>.txt" in the directory through a background
 * FileTask.
 */
public final class CreateTxtFileClickListener implements View.OnClickListener {
    public final ValueHolder nameInput;
    public final CreateItemDialog directory;
    public final CreationCallback callback;
    public final AlertDialog dialog;

    public CreateTxtFileClickListener(ValueHolder nameInput, CreateItemDialog directory, CreationCallback callback, AlertDialog dialog) {
		this.nameInput = nameInput;
        this.directory = directory;
        this.callback = callback;
        this.dialog = dialog;
	}

    @Override
	public void onClick(View view) {
         String text = EditTextExtensions.getValue((TextInputEditText) this.nameInput.value);

        // The extension is always appended, so "notes" becomes "notes.txt" and "a.txt" becomes
        // "a.txt.txt".
        if (text.length() == 0) {
            ContextExtensions.showToast((BaseActivity) this.directory.activity, R.string.empty_name, 0);
        } else if (com.bumptech.glide.PathExtensions.isValidFilename(text)) {
            // Create the File object with the .txt extension
            File newFile = new File((String) this.directory.path, text.concat(".txt")); 

            // Create the file on a background thread
            AppHelpers.runInBackground(new FileTask(this.directory, newFile, this.callback, this.dialog, 2));
        } else {
            // The same toast as in folder creation for names that fail validation.
            ContextExtensions.showToast((BaseActivity) this.directory.activity, R.string.invalid_name, 0);
        }
    }
}
