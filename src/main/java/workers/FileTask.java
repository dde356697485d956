/*
 * Creates a file on whatever thread runs it, with createNewFile deciding the outcome. A new file
 * switches to the UI thread to close the dialog and report the path; an existing name leaves the
 * dialog open with a name_taken toast; an I/O or permission failure shows the error text. Toasts
 * reach the main thread through ContextExtensions.
 */
package workers;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;
import base.CreationCallback;

import creation.CreateItemDialog;

import java.io.File;
import java.io.IOException;

import org.fossify.keyboard.R;

import tasks.ContextExtensions;

/**
 * Creates an empty file off the main thread; on success the create dialog closes and callback
 * gets the file's path.
 */
public final class FileTask implements Runnable {
    public final CreateItemDialog directory;
    public final File file;
    public final CreationCallback callback;
    public final AlertDialog dialog;
    public final int mode;

    public FileTask(CreateItemDialog directory, File file, CreationCallback callback, AlertDialog dialog, int mode) {
        this.directory = directory;
        this.file = file;
        this.callback = callback;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void run() {
        BaseActivity activity = directory.activity;
        try {
            if (file.createNewFile()) {
                // The dialog is dismissed on the UI thread, since views may only be touched there,
                // and only then is the path handed on.
                activity.runOnUiThread(() -> {
                    dialog.dismiss();
                    callback.onCreated(file.getPath());
                });
            } else {
                ContextExtensions.showToast(activity, R.string.name_taken, Toast.LENGTH_SHORT);
            }
        } catch (IOException | SecurityException e) {
            ContextExtensions.showErrorToast(activity, e);
        }
    }
}
