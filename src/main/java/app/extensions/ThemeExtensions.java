/*
 * Takes each dialog color from one of two sources: the system color resources when isDynamicTheme
 * is true, otherwise the ThemeColors the app has configured. In the dynamic theme, the button
 * color reuses getTextColor.
 */
package app.extensions;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import common.CommonKt;
import common.ThemeColors;

import extensions.ThemeExtensionsKt;

import org.fossify.keyboard.R;

/**
 * The colors of the app's dialogs, from the configured theme or, in the dynamic theme, the
 * system's.
 */
public final class ThemeExtensions {
    private ThemeExtensions() {
    }

    public static int getTextColor(Context context) {
        return ThemeExtensionsKt.isDynamicTheme(context) ? context.getColor(R.color.you_neutral_text_color) : CommonKt.getThemeColors(context).getTextColor();
    }

    // Dialog buttons take the primary color.
    public static int getDialogButtonColor(Context context) {
        // In the dynamic theme the buttons therefore get the neutral text color, not a primary
        // color.
        return ThemeExtensionsKt.isDynamicTheme(context) ? getTextColor(context) : CommonKt.getThemeColors(context).getPrimaryColor();
    }

    // White text and primary color on black.
    public static boolean isBlackAndWhiteTheme(Context context) {
        ThemeColors colors = CommonKt.getThemeColors(context);
        // Exact int comparison: a color that differs only in alpha, such as translucent white,
        // does not count.
        return colors.getTextColor() == Color.WHITE && colors.getPrimaryColor() == Color.WHITE && colors.getBackgroundColor() == Color.BLACK;
    }

    public static void updateDialogBackgroundColor(Context context, View view) {
        // setBackgroundColor replaces any background drawable that is not already a plain color.
        view.setBackgroundColor(ThemeExtensionsKt.getBackgroundColor(context));
    }

    // Runs callback once, after the next layout pass of view's tree.
    public static void onGlobalLayout(View view, Runnable callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before the callback runs, so a layout that the callback
                // itself triggers does not run it again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.run();
            }
        });
    }
}
