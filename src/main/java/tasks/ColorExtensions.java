/*
 * Reads the theme's primary color and wraps it as a tint that is the same in every view state.
 */
package tasks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;

public final class ColorExtensions {
    // The colorPrimary of the context's theme.
    public static ColorStateList getPrimaryColorList(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        return ColorStateList.valueOf(value.data);
    }
}
