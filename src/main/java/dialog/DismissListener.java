/*
 * When the dialog this listener is attached to is dismissed, it dismisses the AlertDialog held in
 * a ValueHolder, so closing one dialog closes the other.
 */
package dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import holders.ValueHolder;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final ValueHolder owner;


    public DismissListener(ValueHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AlertDialog alertDialog = (AlertDialog) this.owner.value;
        // The holder may still be empty, and then nothing happens.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
