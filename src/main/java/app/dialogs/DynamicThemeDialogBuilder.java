/*
 * A thin AlertDialog.Builder subclass that only passes context and theme on to its superclass.
 */
package app.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The builder for dialogs in the system (dynamic) theme. Material's MaterialAlertDialogBuilder needs
 * a MaterialComponents dialog theme, which MyKeyboard_Alert is not, so this one builds like
 * AlertDialog.Builder; callers that get one give the dialog the system-theme background themselves.
 */
public final class DynamicThemeDialogBuilder extends AlertDialog.Builder {
    /**
     * theme goes to AlertDialog.Builder as the dialog's theme resource; nothing else is set up.
     */
    public DynamicThemeDialogBuilder(Context context, int theme) {
        super(context, theme);
    }
}
