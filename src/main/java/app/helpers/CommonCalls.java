/*
 * Small shared helpers for saving an int preference and for building hashCode and toString
 * results.
 */
package app.helpers;

import android.content.SharedPreferences;

public final class CommonCalls {
    public static void putInt(SharedPreferences prefs, String key, int value) {
        // apply writes to disk in the background but updates the in-memory preferences at once.
        prefs.edit().putInt(key, value).apply();
    }

    // One step of a hashCode over several fields: adds the long's hash, then multiplies.
    public static int hashLong(long value, int acc, int mult) {
        // Example: value 3, acc 0 and mult 31 give (0 + 3) * 31 = 93.
        return (acc + Long.hashCode(value)) * mult;
    }

    // Ends a toString(): appends the value and the closing character.
    public static String finishToString(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
