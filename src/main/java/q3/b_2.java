package q3;

import android.content.Context;

/**
 * The builder for dialogs in the system (dynamic) theme. It builds like A1.j; callers that get one
 * give the dialog the system-theme background themselves.
 */
public final class b_2 extends A1.j {
    public b_2(Context context, int theme) {
        super(context, theme);
    }
}
