/*
 * Reads an EditText's content as a trimmed String.
 */
package app.text;

import android.widget.EditText;

/**
 * EditText helpers.
 */
public final class EditTextExtensions {
    private EditTextExtensions() {
    }

    // The entered text without leading and trailing spaces.
    public static String getValue(EditText editText) {
        // trim strips every character at or below the space character, so tabs and line breaks go
        // too.
        return String.valueOf(editText.getText()).trim();
    }
}
