package dialog;

import android.content.DialogInterface;

import base.BaseActivity;

import holders.ValueHolder;

/**
 * Dismissing one dialog also dismisses the dialog held in owner.value. A null value is skipped.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final ValueHolder owner;


    public DismissListener(ValueHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        i.g_2 alertDialog = (i.g_2) this.owner.value;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        kotlin.jvm.functions.Function1 onComplete = BaseActivity.pendingCallback;
    }
}
