package i;

import android.view.View;

/**
 * The content settings of a g_2 dialog. They are read when the dialog is created, on its first
 * show(), so writes made before that take effect like setView and setCustomTitle.
 */
public final class f {
    // The custom content view.
    public View f;
    // True when the content view's spacing is given; it is then placed with no extra padding.
    public boolean g;
    // The custom title view; null keeps the standard title area.
    public View v;
}
