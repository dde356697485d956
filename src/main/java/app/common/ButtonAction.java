/*
 * A dialog button listener that starts the settings activity from the builder's context, whatever
 * dialog or button it is given.
 */
package app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.fossify.keyboard.activities.SettingsActivity;

/**
 * The "manage keyboard languages" button of the keyboard's language chooser: opens the settings
 * screen, where the languages are managed. mode is the caller's variant number (8).
 */
public final class ButtonAction implements DialogInterface.OnClickListener {
    public final int mode;
    public final AlertDialog.Builder builder;

    public ButtonAction(int mode, AlertDialog.Builder builder) {
        this.mode = mode;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context comes from the builder rather than from the dialog argument, so it is the
        // context the chooser was built with.
        Context context = builder.getContext();
        // Started from the keyboard's service, so it needs a task of its own.
        context.startActivity(new Intent(context, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
