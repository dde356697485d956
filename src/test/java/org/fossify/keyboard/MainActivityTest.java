/*
 * Robolectric tests of the main screen. Each test gets a fresh MainActivity from open() and checks
 * that a view, a menu item or a dialog button starts the expected intent, read through
 * getNextStartedActivity. The dialog tests take the latest dialog from ShadowDialog and idle the
 * main looper after a click before reading the started intent.
 */
package org.fossify.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.fossify.keyboard.activities.MainActivity;
import org.fossify.keyboard.activities.SettingsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void open() {
        // A new activity per test keeps the started-intent queue and the dialogs from carrying
        // over between tests.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void mainScreenShowsItsViewsAndOpensTheInputMethodSettings() {
        TextView changeKeyboard = activity.findViewById(R.id.change_keyboard);
        assertEquals(activity.getString(R.string.change_keyboard), changeKeyboard.getText().toString());
        // The click goes to the holder row, not to the label text view.
        activity.findViewById(R.id.change_keyboard_holder).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsMenuItemOpensTheSettingsScreen() {
        shadowOf(activity).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradeButtonOpensTheStorePage() {
        shadowOf(activity).clickMenuItem(R.id.upgrade_to_pro);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog runs its button listeners from a message on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertStorePage(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void donateDialogShowsTheLinkedTextAndItsPurchaseButtonOpensTheStorePage() {
        shadowOf(activity).clickMenuItem(R.id.donate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CharSequence text = ((TextView) dialog.findViewById(R.id.dialog_donate_text)).getText();
        // Compares the plain text after HTML parsing, so the assertion does not depend on the
        // markup.
        assertEquals(Html.fromHtml(activity.getString(R.string.donate_short)).toString(), text.toString());
        // The view must still hold a Spanned with at least one link span.
        assertTrue(((Spanned) text).getSpans(0, text.length(), URLSpan.class).length > 0);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertStorePage(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Accepts any ACTION_VIEW whose data ends with "id=" plus the app's own package name, so only
     * the query tail is fixed.
     */
    private void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("id=" + activity.getPackageName()));
    }
}
