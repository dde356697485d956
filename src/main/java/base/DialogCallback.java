package base;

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
        ColorStateList colors = ColorExtensions.getPrimaryColorList(owner.activity);
        // -1, -2 and -3 are the positive, negative and neutral buttons.
        for (int which = -3; which <= -1; which++) {
            dialog.getButton(which).setTextColor(colors);
        }
        return Unit.INSTANCE;
    }
}
