/*
 * Bundles the arguments of an export that has already been confirmed, so the confirmation dialog
 * can run it later as a plain Runnable.
 */
package app.callbacks;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function2;

/**
 * The confirmed overwrite of an export: hands path and filename to callback and closes the export
 * dialog. mode is the caller's variant number (3, the export).
 */
public final class ConfirmAction implements Runnable {
    public final Function2 callback;
    public final String path;
    public final String filename;
    public final AlertDialog dialog;
    public final int mode;

    public ConfirmAction(Function2 callback, String path, String filename, AlertDialog dialog, int mode) {
        this.callback = callback;
        this.path = path;
        this.filename = filename;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Uses the path and name captured when the confirmation was set up, not values read from
        // the dialog now; the dialog is closed only after the callback returns.
        callback.invoke(path, filename);
        dialog.dismiss();
    }
}
