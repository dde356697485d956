package org.fossify.keyboard;

import android.app.Application;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import app.utils.KeyboardUtils;

/**
 * The application: sets up the emoji font for the keyboard's emoji palette.
 */
public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FontRequestEmojiCompatConfig config = KeyboardUtils.getEmojiConfig(this);
        if (config != null) {
            EmojiCompat.init(config);
        } else {
            // The default look-up; with no emoji font provider on the device it leaves EmojiCompat unset.
            EmojiCompat.init(this);
        }
    }
}
