/*
 * A Kotlin Function1 that the upgrade dialogs call with their dialog; it recolors the dialog's
 * buttons and returns Unit.
 */
package base;

import android.content.DialogInterface;
import android.content.res.ColorStateList;

import androidx.appcompat.app.AlertDialog;

import dialog.UpgradeDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tasks.ColorExtensions;

/**
 * Gets the shown dialog of UpgradeDialogs and gives its buttons the theme's primary colour.
 */
public final class DialogCallback implements Function1<AlertDialog, Unit> {
    public final int mode;
    public final UpgradeDialogs owner;

    public DialogCallback(int mode, UpgradeDialogs owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Unit invoke(AlertDialog dialog) {
        // One ColorStateList from the owner's activity is shared by all three buttons.
        ColorStateList colors = ColorExtensions.getPrimaryColorList(owner.activity);
        // From neutral to positive takes in the negative button as well: all three buttons.
        for (int which = DialogInterface.BUTTON_NEUTRAL; which <= DialogInterface.BUTTON_POSITIVE; which++) {
            // getButton gives no button before the dialog is shown, so this must run after show.
            dialog.getButton(which).setTextColor(colors);
        }
        return Unit.INSTANCE;
    }
}
