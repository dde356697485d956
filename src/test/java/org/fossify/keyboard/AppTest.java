/*
 * Checks that App.onCreate configures EmojiCompat through a downloadable-font provider. The test
 * installs a fake system package whose provider answers the LOAD_EMOJI_FONT action and backs it
 * with Fonts, which records each font query into a bounded queue the test polls. EmojiCompat is
 * reset at the end so its static configuration does not leak into other tests.
 */
package org.fossify.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.emoji2.text.EmojiCompat;

import base.StorageAccessTest;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Static because the provider instance is created by Robolectric, not by the test. With a
     * capacity of four, add throws once four queries are held.
     */
    static final BlockingQueue<String> queries = new ArrayBlockingQueue<>(4);

    // A system emoji font provider that records the font queries it gets and has no fonts.
    public static class Fonts extends StorageAccessTest.Docs {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // args[0] is the font query string; the test expects the emoji font name. The empty
            // cursor means no font is ever returned.
            queries.add(args[0]);
            return new MatrixCursor(projection);
        }
    }

    @Test
    public void startingConfiguresEmojiCompatWithTheSystemFontProvider() throws InterruptedException {
        App app = (App) RuntimeEnvironment.getApplication();
        // Robolectric started the app with no provider.
        assertFalse(EmojiCompat.isConfigured());

        ProviderInfo provider = new ProviderInfo();
        provider.authority = "fonts";
        provider.name = Fonts.class.getName();
        provider.packageName = "com.fonts";
        PackageInfo fontsPackage = new PackageInfo();
        fontsPackage.packageName = "com.fonts";
        fontsPackage.applicationInfo = new ApplicationInfo();
        // The default emoji configuration looks only at system-installed providers, so this flag
        // is what lets this one be found.
        fontsPackage.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        // The font request needs a certificate, so the package gets a signature.
        fontsPackage.signatures = new Signature[]{new Signature("0102")};
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(fontsPackage);
        packages.addOrUpdateProvider(provider);
        // The provider is discovered through this intent action, so it must be registered for it.
        packages.addIntentFilterForProvider(new ComponentName("com.fonts", provider.name), new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
        // Makes the "fonts" authority resolve to a live Fonts instance.
        Robolectric.setupContentProvider(Fonts.class, "fonts");

        app.onCreate();
        assertTrue(EmojiCompat.isConfigured());
        // The font is loaded off the main thread, so the query is awaited for up to 10 s. On a
        // timeout poll returns null and the comparison fails.
        assertEquals("emojicompat-emoji-font", queries.poll(10, TimeUnit.SECONDS));
        // Clears the static EmojiCompat instance.
        EmojiCompat.reset((EmojiCompat) null);
    }
}
