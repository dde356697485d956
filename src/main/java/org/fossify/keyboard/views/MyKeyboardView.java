/*
 * A vertical layout with a row of two equal-width keys over an emoji grid that starts hidden.
 * reloadKeyboard sets the language key's text, and a tap on that key opens the language chooser
 * with this view as its controller. Each time the palette opens, it rereads the raw emoji list,
 * puts the recent emojis in front and installs a fresh adapter and ActionHandler.
 */
package org.fossify.keyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import adapters.EmojisAdapter;
import app.dialogs.LanguageChooserDialog;
import app.extensions.ThemeExtensions;
import app.keyboard.KeyboardController;
import app.utils.KeyboardUtils;
import helpers.Emoji;
import interfaces.KeyboardActionListener;
import kotlin.jvm.internal.Ref.ObjectRef;
import tasks.ActionHandler;
import tasks.ContextExtensions;

import org.fossify.commons.views.MyRecyclerView;
import org.fossify.keyboard.R;

/**
 * The keyboard's view: a row of keys (the current language, which opens the language chooser, and
 * the emoji key) above the emoji palette, which the emoji key shows and hides. What it types goes
 * to actionListener.
 */
public class MyKeyboardView extends LinearLayout implements KeyboardController {
    /**
     * The constructor leaves this null; SimpleKeyboardIME sets it right after building the view.
     */
    public KeyboardActionListener actionListener;
    public final TextView languageKey;
    public final TextView emojiKey;
    public final MyRecyclerView emojiPalette;

    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The row's colour shows between the keys as their dividers.
        LinearLayout keys = new LinearLayout(context);
        keys.setBackgroundColor(KeyboardUtils.getDividerColor(context));
        languageKey = addKey(keys);
        languageKey.setOnClickListener(view -> new LanguageChooserDialog(this, this));
        emojiKey = addKey(keys);
        emojiKey.setText(R.string.emoji_key);
        emojiKey.setOnClickListener(view -> toggleEmojiPalette());
        addView(keys, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emojiPalette = new MyRecyclerView(context, null);
        // Eight emojis per grid row.
        emojiPalette.setLayoutManager(new GridLayoutManager(context, 8));
        // Hidden at start, so the first tap on the emoji key takes the opening branch of
        // toggleEmojiPalette.
        emojiPalette.setVisibility(GONE);
        // A fixed height from a dimension resource gives the grid a bounded area to scroll in.
        addView(emojiPalette, new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.emoji_palette_height)));
        // Runs last, once languageKey exists, to put the current layout name on it.
        reloadKeyboard();
    }

    private TextView addKey(LinearLayout row) {
        TextView key = new TextView(getContext());
        key.setGravity(Gravity.CENTER);
        key.setMinHeight(getResources().getDimensionPixelSize(R.dimen.key_height));
        key.setBackgroundColor(KeyboardUtils.getKeyBorderColor(getContext()));
        key.setTextColor(ThemeExtensions.getTextColor(getContext()));
        // Width 0 with weight 1 shares the row equally, so each of the two keys takes half of it.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(1, 1, 1, 1);
        row.addView(key, params);
        return key;
    }

    // The language key names the current keyboard language.
    @Override
    public void reloadKeyboard() {
        languageKey.setText(KeyboardUtils.getLayoutName(getContext(), ContextExtensions.getConfig(getContext()).getKeyboardLanguage()));
    }

    // Opens the palette over the shipped emojis, recently used first; a tapped emoji goes through
    // ActionHandler's emoji mode (2), which keeps the ref's list current.
    private void toggleEmojiPalette() {
        // A tap while the palette is open only hides it; its adapter stays until the next opening
        // replaces it.
        if (emojiPalette.getVisibility() == VISIBLE) {
            emojiPalette.setVisibility(GONE);
            return;
        }
        List<String> all = readEmojis();
        // ref.element is the very list the adapter shows, and all, the shipped list without
        // recents, goes to ActionHandler too.
        ObjectRef ref = new ObjectRef();
        ArrayList<Emoji> items = toEmojiItems(prepareEmojis(all));
        ref.element = items;
        emojiPalette.setAdapter(new EmojisAdapter(items, new ActionHandler(this, emojiPalette, ref, all, 2)));
        emojiPalette.setVisibility(VISIBLE);
    }

    // res/raw/emojis.txt holds one emoji a line.
    private List<String> readEmojis() {
        List<String> emojis = new ArrayList<>();
        InputStream stream = getResources().openRawResource(R.raw.emojis);
        // Closing the Scanner also closes the raw resource stream; every line, blank or not,
        // becomes one entry.
        try (Scanner scanner = new Scanner(stream, "UTF-8")) {
            while (scanner.hasNextLine()) {
                emojis.add(scanner.nextLine());
            }
        }
        return emojis;
    }

    // After a key has been typed: a short vibration, when vibrate_on_keypress is on.
    public void onKeyCommitted() {
        // Defaults to true, like the settings switch, so vibration is on until it is turned off.
        if (ContextExtensions.getConfig(getContext()).prefs.getBoolean("vibrate_on_keypress", true)) {
            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        }
    }

    // The palette's emojis: the recently used ones first, then the given ones.
    public List<String> prepareEmojis(List<String> emojis) {
        // The recent emojis come first, then the given list appended as is; recents [x] and
        // shipped [y, z] give [x, y, z].
        List<String> palette = new ArrayList<>(ContextExtensions.getConfig(getContext()).getRecentlyUsedEmojis());
        palette.addAll(emojis);
        return palette;
    }

    /**
     * One Emoji per string, in the same order, so index i of the result stands for emojis.get(i).
     */
    public static ArrayList<Emoji> toEmojiItems(List<String> emojis) {
        ArrayList<Emoji> items = new ArrayList<>();
        for (String text : emojis) {
            items.add(new Emoji(text));
        }
        return items;
    }
}
