/*
 * Runs once at process start. It asks KeyboardUtils for a font-request emoji config and
 * initialises EmojiCompat with it, so emoji text drawn later can use the downloadable emoji font.
 */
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
        // Without a system emoji font provider EmojiCompat stays unset.
        if (config != null) {
            EmojiCompat.init(config);
        }
    }
}
