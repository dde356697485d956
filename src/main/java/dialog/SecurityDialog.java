/*
 * Builds and shows a prompt whose OK button closes the dialog only after the typed value's SHA-256
 * hex matches the given hash. The builder gets a null OK listener, so the button at first has no
 * check. The function handed to setupDialog then installs the real check on that button. Cancel
 * reports false with an empty hash rather than the stored one.
 */
package dialog;

import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.fossify.keyboard.R;

import tasks.ContextExtensions;

/**
 * Asks for the password or PIN of a protected folder. The stored hash is the lower-case hex
 * SHA-256 of the value. The callback gets (hash, protection type, true) on a match and
 * ("", protection type, false) on cancel; a wrong value keeps the dialog open.
 */
public final class SecurityDialog {
    // Protection type 1 is a PIN; the other types take a text password.
    public SecurityDialog(BaseActivity activity, String hash, int protectionType, Function3 callback) {
        EditText input = new EditText(activity);
        // Both password variations mask what is typed, and the PIN case opens the numeric
        // keyboard.
        input.setInputType(protectionType == 1 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog.Builder builder = ContextExtensions.getDialogBuilder(activity).setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, (d, which) -> callback.invoke("", protectionType, false));
        ContextExtensions.setupDialog(activity, input, builder, R.string.enter_password, null, false, (AlertDialog dialog) -> {
            // Set after show, so a wrong value does not close the dialog.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                // This is an exact string compare, and sha256 always yields 64 lower-case hex
                // characters, so a stored hash in upper case never matches.
                if (sha256(input.getText().toString()).equals(hash)) {
                    // The callback runs before dismiss, so it runs while the dialog is still
                    // showing.
                    callback.invoke(hash, protectionType, true);
                    dialog.dismiss();
                } else {
                    ContextExtensions.showToast(activity, R.string.wrong_password, Toast.LENGTH_SHORT);
                }
            });
            return Unit.INSTANCE;
        }, 0);
    }

    private static String sha256(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))) {
                // %02x pads each byte to two digits and prints it unsigned. For example, byte 0x0a
                // gives "0a" and byte -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
