/*
 * Opens the app's store page from a dialog button, using owner's activity both to launch the page
 * and for the package name.
 */
package dialog;

import android.content.DialogInterface;

import tasks.ContextExtensions;

/**
 * The upgrade (mode 6) and purchase (mode 2) buttons open the app's page in the store app.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Supplies the activity used for the launch and for the package name.
     */
    public final UpgradeDialogs owner;

    public DialogButtonListener(int mode, UpgradeDialogs owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContextExtensions.launchViewIntent(owner.activity, "market://details?id=" + owner.activity.getPackageName());
    }
}
