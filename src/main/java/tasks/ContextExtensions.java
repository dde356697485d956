/*
 * Gathers context-level helpers shared by the storage and dialog code. Every toast goes through
 * showToastMessage, which moves to the main thread, so worker code such as file creation can
 * report errors directly. Storage roots are compared as absolute paths without a trailing slash:
 * the internal root comes from Environment, and the SD card is the mounted volume from
 * StorageExtensions that is neither internal nor the OTG path stored in the config. Dialogs get
 * the app's alert style and are shown by setupDialog.
 */
package tasks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.utils.KeyboardUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.fossify.keyboard.R;

import settings.Config;

/**
 * Context helpers: toasts, storage roots, the config and dialog set-up.
 */
public final class ContextExtensions {
    public static void showToast(Context context, int msgId, int length) {
        showToastMessage(length, context, context.getString(msgId));
    }

    // Toasts need the main thread; callers on a worker thread are moved there.
    public static void showToastMessage(int length, Context context, String message) {
        Runnable show = () -> Toast.makeText(context, message, length).show();
        // Looper.myLooper() is null on a thread without a looper, which also takes the posting
        // branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void showErrorToast(Context context, Exception exception) {
        // The message is the error_occurred string filled in with the exception's toString, its
        // class name and message.
        showToastMessage(Toast.LENGTH_LONG, context, context.getString(R.string.error_occurred, exception.toString()));
    }

    public static String getInternalStoragePath(Context context) {
        // Trailing slashes are cut so equals() checks against other roots are not thrown off, e.g.
        // "/storage/emulated/0/" becomes "/storage/emulated/0".
        return Environment.getExternalStorageDirectory().getAbsolutePath().replaceAll("/+$", "");
    }

    // The first mounted volume besides internal storage that is not the OTG one; "" when none.
    public static String getSdCardPath(Context context) {
        String otgPath = getOtgPath(context);
        // Volumes come in the order StorageManager lists them, so with several candidates the
        // first mounted one wins.
        for (String path : StorageExtensions.scanStoragePaths(context)) {
            if (!path.equals(getInternalStoragePath(context)) && !path.equals(otgPath)) {
                return path;
            }
        }
        return "";
    }

    // Kept in the config once an OTG volume is known; "" when none.
    public static String getOtgPath(Context context) {
        return getConfig(context).prefs.getString("otg_path", "");
    }

    // The same config as KeyboardUtils' (device-protected storage while the user is locked).
    public static Config getConfig(Context context) {
        return KeyboardUtils.getPreferences(context);
    }

    public static AlertDialog.Builder getDialogBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.MyKeyboard_Alert);
    }

    /**
     * Creates and shows the builder's dialog with view as its content and then hands the dialog to
     * callback. mask is the default-argument mask of the callers: the defaults are passed as 0 and
     * null already, so it needs no handling.
     */
    public static void setupDialog(Activity activity, View view, AlertDialog.Builder builder, int titleId, String titleText,
                                   boolean cancelOnTouchOutside, Function1<? super AlertDialog, Unit> callback, int mask) {
        AlertDialog dialog = builder.create();
        dialog.setView(view);
        // A title resource takes precedence over titleText; with neither, no title is set.
        if (titleId != 0) {
            dialog.setTitle(titleId);
        } else if (titleText != null) {
            dialog.setTitle(titleText);
        }
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        // The callback runs after show, so it receives the dialog already on screen.
        if (callback != null) {
            callback.invoke(dialog);
        }
    }

    // Opens url in whatever app views it; with no such app an error toast is shown.
    public static void launchViewIntent(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showErrorToast(context, e);
        }
    }
}
