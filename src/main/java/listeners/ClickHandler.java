/*
 * Opens, through ContextExtensions.launchViewIntent, a store web page built from the owner
 * activity's own package name, so the link follows whatever package the app is installed under.
 */
package listeners;

import android.view.View;

import dialog.UpgradeDialogs;

import tasks.ContextExtensions;

/**
 * A tap on the donate image opens the app's page on the web.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final UpgradeDialogs owner;

    public ClickHandler(int mode, UpgradeDialogs owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ContextExtensions.launchViewIntent(owner.activity, "https://play.google.com/store/apps/details?id=" + owner.activity.getPackageName());
    }
}
