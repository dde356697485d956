/*
 * Reads keyboard settings from the base config's prefs and applies a default for each missing key:
 * language 0, the active language as the only enabled one, an empty recent-emoji list, and a
 * colour resource for the background.
 */
package settings;

import android.content.Context;

import helpers.BaseConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.fossify.keyboard.R;

/**
 * The keyboard's settings on top of the base config.
 */
public class Config extends BaseConfig {

    public Config(Context context) {
        super(context);
    }

    // Layout id of the active keyboard language; 0 is English QWERTY.
    public int getKeyboardLanguage() {
        return prefs.getInt("keyboard_language", 0);
    }

    // Layout ids stored under selected_languages as decimal strings; without a stored set only the
    // active language is enabled.
    public Set<Integer> getEnabledLanguages() {
        Set<String> stored = prefs.getStringSet("selected_languages", null);
        // A LinkedHashSet keeps the stored set's iteration order and drops repeated ids.
        Set<Integer> ids = new LinkedHashSet<>();
        if (stored == null) {
            ids.add(getKeyboardLanguage());
            return ids;
        }
        for (String id : stored) {
            ids.add(Integer.parseInt(id));
        }
        return ids;
    }

    // Emojis stored '|'-joined under recently_used_emojis.
    public List<String> getRecentlyUsedEmojis() {
        String stored = prefs.getString("recently_used_emojis", "");
        List<String> emojis = new ArrayList<>();
        // An empty string would split into one empty entry, so it is checked first. The pipe is
        // escaped because split takes a regex; "a|b" gives [a, b].
        if (stored.length() > 0) {
            Collections.addAll(emojis, stored.split("\\|"));
        }
        return emojis;
    }

    public int getBackgroundColor() {
        return prefs.getInt("background_color", context.getColor(R.color.default_background_color));
    }
}
