/*
 * Tints a drawable resource in one colour for display.
 */
package com.bumptech.glide;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/**
 * Drawable helpers.
 */
public final class DrawableExtensions {
    private DrawableExtensions() {
    }

    // A copy of the drawable painted in color; the shared drawable itself is left as it is.
    public static Drawable getColoredDrawable(Resources resources, int drawableId, int color) {
        // mutate gives this drawable its own state, so the colour filter is not shared with other
        // drawables loaded from the same resource.
        Drawable drawable = ResourcesCompat.getDrawable(resources, drawableId, null).mutate();
        // SRC_IN keeps the drawable's alpha shape and fills it with color.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return drawable;
    }
}
