/*
 * Small platform helpers. runInBackground starts a new, unpooled thread on every call and reports
 * nothing back. isModernStorage tests for API 30 or later.
 */
package helpers;

import android.os.Build;

public final class AppHelpers {
    public static void runInBackground(Runnable task) {
        new Thread(task).start();
    }

    // From Android 11 on, apps reach most of shared storage only through the storage access framework.
    public static boolean isModernStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
