/*
 * Pairs one ImageView with the number it was created for; both fields are set once in the
 * constructor and never change.
 */
package wrappers;

import android.widget.ImageView;

/**
 * The binding of an included one-view layout, such as a divider line; root is that view. mode is
 * the caller's variant number (19, the divider).
 */
public final class ViewWrapper {
    public final int mode;
    public final ImageView root;

    public ViewWrapper(int mode, ImageView root) {
        this.mode = mode;
        this.root = root;
    }
}
