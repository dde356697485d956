/*
 * Tests the emoji palette and language chooser of SimpleKeyboardIME. Each test builds the service
 * and can bind a BaseInputConnection over a plain View, so committed text lands in that
 * connection's editable. It then creates the input view and opens the emoji palette. tap() clicks
 * a palette cell by its emoji, and recents() reads the recently used list back from the
 * preferences.
 */
package org.fossify.keyboard.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputMethod;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.KeyboardUtils;
import helpers.Emoji;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.fossify.keyboard.activities.SettingsActivity;
import org.fossify.keyboard.views.MyKeyboardView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import recycler.ItemAdapter;

@RunWith(RobolectricTestRunner.class)
public class SimpleKeyboardIMETest {
    final SimpleKeyboardIME service = Robolectric.buildService(SimpleKeyboardIME.class).create().get();
    final SharedPreferences prefs = KeyboardUtils.getPreferences(service).prefs;
    /**
     * With full-editor mode on, the connection keeps its own Editable, which the tests read to see
     * what was typed.
     */
    final BaseInputConnection input = new BaseInputConnection(new View(service), true);

    MyKeyboardView keyboard(boolean connected) {
        if (connected) {
            ((InputMethod) service.onCreateInputMethodInterface()).bindInput(new InputBinding(input, null, 0, 0));
        }
        MyKeyboardView view = (MyKeyboardView) service.onCreateInputView();
        // Clicking the emoji key opens the palette before the view is returned.
        view.emojiKey.performClick();
        return view;
    }

    // Taps the palette's first cell showing text.
    static void tap(MyKeyboardView view, String text) {
        ItemAdapter adapter = view.emojiPalette.getAdapter();
        for (int i = 0; i < adapter.items.size(); i++) {
            if (((Emoji) adapter.items.get(i)).text.equals(text)) {
                // A holder is created and bound for the matching position and clicked, as a tap
                // would do, without any layout pass. The test fails if no cell shows the text.
                RecyclerView.ViewHolder cell = adapter.createViewHolder(view.emojiPalette, 0);
                adapter.bindViewHolder(cell, i);
                cell.itemView.performClick();
                return;
            }
        }
        fail("no " + text);
    }

    List<String> recents() {
        return KeyboardUtils.getPreferences(service).getRecentlyUsedEmojis();
    }

    @Test public void tappedEmojiIsTypedAndListedFirst() {
        MyKeyboardView view = keyboard(true);
        assertEquals(View.VISIBLE, view.emojiPalette.getVisibility());
        tap(view, "😂");
        assertEquals("😂", input.getEditable().toString());
        assertEquals(List.of("😂"), recents());
        assertEquals("😂", ((Emoji) view.emojiPalette.getAdapter().items.get(0)).text);
    }

    @Test public void recentListMovesRepeatsAndKeeps36() {
        List<String> stored = new ArrayList<>();
        for (int i = 0; i < 36; i++) stored.add("e" + i);
        // Seeds 36 stored entries, e0 to e35, joined by "|".
        prefs.edit().putString("recently_used_emojis", String.join("|", stored)).apply();
        MyKeyboardView view = keyboard(true);
        // Tapping an emoji already in the list moves it to the front without a duplicate, so there
        // are still 36 distinct entries.
        tap(view, "e5");
        assertEquals("e5", recents().get(0));
        assertEquals(36, new HashSet<>(recents()).size());
        assertEquals(36, recents().size());
        tap(view, "👍");
        // A new emoji goes first, giving 👍, e5, e0, and so on. The list stays at 36 by dropping
        // the last entry, e35.
        assertEquals(List.of("👍", "e5", "e0"), recents().subList(0, 3));
        assertEquals(36, recents().size());
        assertFalse(recents().contains("e35"));
    }

    @Test public void withoutInputConnectionRecentsStillUpdate() {
        MyKeyboardView view = keyboard(false);
        tap(view, "🔥");
        assertEquals(List.of("🔥"), recents());
        // Without a connection nothing is typed, but the recents list is still updated.
        assertEquals("", input.getEditable().toString());
    }

    @Test public void chooserChecksCurrentAndSwitchesLanguage() {
        // Languages 0 and 5 are selected, and 5 is current, which shows as "German".
        prefs.edit().putStringSet("selected_languages", new HashSet<>(List.of("0", "5"))).putInt("keyboard_language", 5).apply();
        MyKeyboardView view = keyboard(false);
        assertEquals("German", view.languageKey.getText().toString());
        view.languageKey.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(org.fossify.keyboard.R.id.radio_group);
        // The chooser has one radio button per selected language.
        assertEquals(2, group.getChildCount());
        RadioButton german = null, english = null;
        for (int i = 0; i < 2; i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals("German")) german = button; else english = button;
        }
        assertTrue(german.isChecked());
        assertFalse(english.isChecked());
        // Picking English stores 0, closes the dialog and relabels the key.
        english.performClick();
        assertEquals(0, prefs.getInt("keyboard_language", -1));
        assertFalse(dialog.isShowing());
        assertEquals("English (QWERTY)", view.languageKey.getText().toString());
    }

    @Test public void chooserButtonOpensSettings() {
        MyKeyboardView view = keyboard(false);
        view.languageKey.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Manage keyboard languages", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button is drawn in the default primary colour.
        assertEquals(service.getColor(org.fossify.keyboard.R.color.default_primary_color), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser's button starts SettingsActivity from the service.
        assertEquals(SettingsActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }
}
