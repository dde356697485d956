package A1;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import i.c_2;
import i.g_2;

/**
 * Builds a g_2 alert dialog with up to three buttons. Theme 0 takes the dialog theme of the
 * context's theme.
 */
public class j {
    public final c_2 e;
    private final int theme;
    // Text ids and listeners of the positive, neutral and negative buttons; 0 means no button.
    private final int[] texts = new int[3];
    private final DialogInterface.OnClickListener[] listeners = new DialogInterface.OnClickListener[3];

    public j(Context context, int theme) {
        this.e = new c_2(theme == 0 ? context : new ContextThemeWrapper(context, theme));
        this.theme = theme;
    }

    public final j n(int textId, DialogInterface.OnClickListener listener) {
        return button(0, textId, listener);
    }

    public final j j(int textId, DialogInterface.OnClickListener listener) {
        return button(1, textId, listener);
    }

    public final j i(int textId, DialogInterface.OnClickListener listener) {
        return button(2, textId, listener);
    }

    private j button(int index, int textId, DialogInterface.OnClickListener listener) {
        texts[index] = textId;
        listeners[index] = listener;
        return this;
    }

    public final g_2 e() {
        g_2 dialog = new g_2(e.a, theme);
        int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
        for (int k = 0; k < 3; k++) {
            if (texts[k] != 0) {
                dialog.setButton(which[k], e.a.getText(texts[k]), listeners[k]);
            }
        }
        return dialog;
    }
}
