/*
 * Robolectric tests for the settings screen. open() builds SettingsActivity and clicks one row by
 * id. InputMethodManager is shadowed so that every enabled input method reports a voice subtype,
 * which lets a fake method be offered as a voice input choice. Assertions read the stored
 * preferences directly and the value text shown in the rows.
 */
package org.fossify.keyboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.utils.KeyboardUtils;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.fossify.commons.activities.AppLockActivity;
import org.fossify.commons.activities.CustomizationActivity;
import org.fossify.keyboard.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsActivityTest.VoiceShadow.class)
public class SettingsActivityTest {
    // Each enabled input method has a voice subtype.
    @Implements(InputMethodManager.class)
    public static class VoiceShadow extends ShadowInputMethodManager {
        @Implementation
        protected List<InputMethodSubtype> getEnabledInputMethodSubtypeList(InputMethodInfo i, boolean b) {
            // The arguments are ignored; every method gets one subtype whose mode is "voice".
            return Collections.singletonList(new InputMethodSubtype.InputMethodSubtypeBuilder().setSubtypeMode("voice").build());
        }
    }

    /**
     * The application's preferences, read after each click to see what the activity stored.
     */
    private final SharedPreferences prefs = KeyboardUtils.getPreferences(RuntimeEnvironment.getApplication()).prefs;

    /**
     * Builds the activity until it is visible, clicks the row and returns the activity so the
     * shown values can be read.
     */
    private SettingsActivity open(int row) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(row).performClick();
        return activity;
    }

    private String text(SettingsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingAVoiceInputMethodStoresAndShowsIt() {
        InputMethodInfo voice = new InputMethodInfo("com.voice", "com.voice.Ime", "Voice typing", null);
        // This is the only enabled method, and through the shadow it counts as a voice input
        // method.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(List.of(voice));
        SettingsActivity activity = open(R.id.settings_voice_input_method_holder);
        // Pick 0 selects the voice method, which stores its id and shows "Voice typing". Pick 1
        // selects "None", which stores an empty string. Each round clicks the row again to reopen
        // the dialog for the next pick.
        for (int k : new int[]{0, 1}) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, k, 0);
            assertEquals(k == 0 ? voice.getId() : "", prefs.getString("voice_input_method", null));
            assertEquals(k == 0 ? "Voice typing" : "None", text(activity, R.id.settings_voice_input_method_value));
            activity.findViewById(R.id.settings_voice_input_method_holder).performClick();
        }
    }

    @Test
    public void savingLanguagesKeepsOneAndMovesTheCurrentIntoTheSet() {
        // Every round starts with language 1 current and {0, 1} selected. Unchecking both still
        // keeps the current language 1. Unchecking only 1 keeps 0, which becomes the current
        // language.
        for (int[] off : new int[][]{{0, 1}, {1}}) {
            prefs.edit().putInt("keyboard_language", 1).putStringSet("selected_languages", Set.of("0", "1")).commit();
            SettingsActivity activity = open(R.id.settings_manage_keyboard_languages_holder);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog's custom view holds a scroll view whose first child holds the checkboxes;
            // the test treats child index as the language number.
            ViewGroup scroll = (ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
            ViewGroup boxes = (ViewGroup) scroll.getChildAt(0);
            for (int id : off) {
                boxes.getChildAt(id).performClick();
            }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The save listener runs from the main looper, so the looper is idled before the
            // preferences are read.
            shadowOf(Looper.getMainLooper()).idle();
            int kept = off.length == 2 ? 1 : 0;
            assertEquals(Set.of("" + kept), prefs.getStringSet("selected_languages", null));
            assertEquals(kept, prefs.getInt("keyboard_language", -1));
            // The row shows the layout name of the language that was kept.
            assertEquals(KeyboardUtils.getLayoutName(activity, kept), text(activity, R.id.settings_keyboard_language));
        }
    }

    @Test
    public void keyBordersSwitchIsStoredAndRecolorsTheKeys() {
        // The border colour before the click, while the switch is still on.
        int on = KeyboardUtils.getKeyBorderColor(RuntimeEnvironment.getApplication());
        open(R.id.settings_show_key_borders_holder);
        assertNotEquals(on, KeyboardUtils.getKeyBorderColor(RuntimeEnvironment.getApplication()));
        // A new activity reads the stored setting, so its switch comes up unchecked.
        assertFalse(((Checkable) Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.settings_show_key_borders)).isChecked());
    }

    @Test
    public void rowsOpenTheOtherScreensAndTheyOpen() {
        SettingsActivity activity = open(R.id.settings_color_customization_holder);
        assertEquals(CustomizationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.settings_manage_clipboard_items_holder).performClick();
        assertEquals(ManageClipboardItemsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The target screens are also launched directly, to check that they build: customization
        // shows its theme row and app lock shows its view pager.
        assertNotNull(Robolectric.buildActivity(CustomizationActivity.class).setup().get().findViewById(R.id.customization_theme_holder));
        assertNotNull(Robolectric.buildActivity(AppLockActivity.class).setup().get().findViewById(R.id.view_pager));
    }
}
