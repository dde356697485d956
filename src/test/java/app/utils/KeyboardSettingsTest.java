/*
 * Checks KeyboardUtils' settings-derived values under Robolectric: layout names for the selected
 * language ids, key border and divider colors computed from the background color and theme flags,
 * and ellipsis offsets on hand-made text layouts. Each test writes the preferences it needs into
 * the same config the app reads, and colors are compared as exact ARGB ints.
 */
package app.utils;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import models.LanguageItem;

import org.fossify.keyboard.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingsTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Robolectric gives every test a fresh application, so values written by one test do not carry
     * into the next.
     */
    final SharedPreferences prefs = KeyboardUtils.getPreferences(context).prefs;

    @Test public void layoutsFollowTheEnabledSet() {
        // Ids are stored as strings in a string set.
        prefs.edit().putStringSet("selected_languages", new HashSet<>(List.of("1", "29", "99"))).apply();
        Map<Integer, String> names = new HashMap<>();
        // The names are collected into a map, so the order of getLayoutItems is not checked.
        for (Object item : KeyboardUtils.getLayoutItems(context)) {
            names.put(((LanguageItem) item).id, ((LanguageItem) item).name);
        }
        // Unknown ids fall back to English QWERTY.
        assertEquals(Map.of(1, "Russian", 29, "Kabyle (AZERTY)", 99, "English (QWERTY)"), names);
        assertEquals("English (DVORAK)", KeyboardUtils.getLayoutName(context, 6));
        assertEquals("English (QWERTY)", KeyboardUtils.getLayoutName(context, 21));
    }

    @Test public void keyBorderColor() {
        // Blue, the largest channel, carries the HSV value: 0x80 is 128/255. With borders off the
        // border is one step darker than the background, blue 0x7B (123, value about 0.482).
        prefs.edit().putInt("background_color", 0xFF406080).putBoolean("show_key_borders", false).apply();
        // 0x406080 is hsv(210, 0.5, 0.502); the value goes down by 0.02 for each darkening.
        assertEquals(0xFF3D5C7B, KeyboardUtils.getKeyBorderColor(context));
        prefs.edit().putBoolean("show_key_borders", true).apply();
        // With borders on it is two steps darker: blue 0x76 (118, value about 0.463).
        assertEquals(0xFF3A5876, KeyboardUtils.getKeyBorderColor(context));
        // White is kept by darkening, so with borders it turns light grey.
        prefs.edit().putInt("background_color", Color.WHITE).apply();
        assertEquals(context.getColor(R.color.md_grey_200), KeyboardUtils.getKeyBorderColor(context));
        prefs.edit().putBoolean("show_key_borders", false).apply();
        assertEquals(Color.WHITE, KeyboardUtils.getKeyBorderColor(context));
        prefs.edit().putBoolean("is_using_system_theme", true).apply();
        // With the system theme on, the stored background no longer counts, and the border, here
        // with borders off, takes you_keyboard_background_color.
        assertEquals(context.getColor(R.color.you_keyboard_background_color), KeyboardUtils.getKeyBorderColor(context));
    }

    @Test public void dividerColor() {
        int divider = context.getColor(R.color.divider_grey);
        for (int background : new int[] {Color.BLACK, Color.WHITE}) {
            prefs.edit().putInt("background_color", background).apply();
            // Both extremes, black and white, give the same divider grey.
            assertEquals(divider, KeyboardUtils.getDividerColor(context));
        }
        // A dark blue is lightened: its value goes up by 0.1, here to full blue.
        prefs.edit().putInt("background_color", 0xFF0000E6).apply();
        // 0xE6 is 230, a value of 0.902; adding 0.1 passes 1, and the result is the top of the
        // range, 0xFF.
        assertEquals(0xFF0000FF, KeyboardUtils.getDividerColor(context));

        prefs.edit().putBoolean("is_using_system_theme", true).apply();
        assertEquals(context.getColor(R.color.md_grey_400), KeyboardUtils.getDividerColor(context));
        // The night qualifier switches the configuration, and the system-theme divider turns from
        // md_grey_400 to md_grey_800.
        RuntimeEnvironment.setQualifiers("+night");
        assertEquals(context.getColor(R.color.md_grey_800), KeyboardUtils.getDividerColor(context));
    }

    // One line of the given width whose start and end positions are set directly.
    static Layout line(Layout.Alignment alignment, int direction, int ellipsisCount, float left, float right, float ellipsisX) {
        // The layout width is 200, the ellipsis starts at offset 2, and every offset's horizontal
        // position is ellipsisX, so the expected values depend only on the arguments.
        return new Layout("text", new TextPaint(), 200, alignment, 1f, 0f) {
            @Override public int getLineCount() { return 1; }
            @Override public int getLineTop(int line) { return 0; }
            @Override public int getLineDescent(int line) { return 0; }
            @Override public int getLineStart(int line) { return 0; }
            @Override public int getParagraphDirection(int line) { return direction; }
            @Override public boolean getLineContainsTab(int line) { return false; }
            @Override public Directions getLineDirections(int line) { return null; }
            @Override public int getTopPadding() { return 0; }
            @Override public int getBottomPadding() { return 0; }
            @Override public int getEllipsisStart(int line) { return 2; }
            @Override public int getEllipsisCount(int line) { return ellipsisCount; }
            @Override public float getLineLeft(int line) { return left; }
            @Override public float getLineRight(int line) { return right; }
            @Override public float getPrimaryHorizontal(int offset) { return ellipsisX; }
        };
    }

    @Test public void ellipsisOffsets() {
        Paint paint = new Paint() {
            // Every string, the ellipsis included, measures 10.
            @Override public float measureText(String text) { return 10f; }
        };
        Layout.Alignment normal = Layout.Alignment.ALIGN_NORMAL, center = Layout.Alignment.ALIGN_CENTER;
        int ltr = Layout.DIR_LEFT_TO_RIGHT, rtl = Layout.DIR_RIGHT_TO_LEFT;
        // An ellipsized left-to-right line from -50 to 150, with the ellipsis at 120, gives 70
        // when aligned normally and 60 when centered.
        assertEquals(70f, KeyboardUtils.ellipsisOffsetLeft(line(normal, ltr, 1, -50f, 150f, 120f), 0, paint), 0f);
        assertEquals(60f, KeyboardUtils.ellipsisOffsetLeft(line(center, ltr, 1, -50f, 150f, 120f), 0, paint), 0f);
        // No ellipsis, or a right-to-left paragraph, gives no left offset.
        assertEquals(0f, KeyboardUtils.ellipsisOffsetLeft(line(normal, ltr, 0, -50f, 150f, 120f), 0, paint), 0f);
        assertEquals(0f, KeyboardUtils.ellipsisOffsetLeft(line(normal, rtl, 1, -50f, 150f, 120f), 0, paint), 0f);
        // For the right offset, a right-to-left line from 0 to 260 with the ellipsis at 100 gives
        // -90 when aligned normally and -75 when centered; ending the line at 190 instead gives 0.
        assertEquals(-90f, KeyboardUtils.ellipsisOffsetRight(line(normal, rtl, 1, 0f, 260f, 100f), 0, paint), 0f);
        assertEquals(-75f, KeyboardUtils.ellipsisOffsetRight(line(center, rtl, 1, 0f, 260f, 100f), 0, paint), 0f);
        assertEquals(0f, KeyboardUtils.ellipsisOffsetRight(line(normal, rtl, 1, 0f, 190f, 100f), 0, paint), 0f);
    }
}
