package org.fossify.keyboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.emoji2.text.EmojiCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appStartsWithoutAnEmojiFontProvider() {
        // Robolectric has no emoji font provider, so the default look-up leaves EmojiCompat unset.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertFalse(EmojiCompat.isConfigured());
    }
}
