package i;

import android.content.Context;

/**
 * What a dialog builder collects before it builds: the context, already wrapped in the dialog
 * theme, that the dialog and its views are made in.
 */
public final class c_2 {
    public final Context a;

    public c_2(Context a) {
        this.a = a;
    }
}
