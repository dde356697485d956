package i;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * An AppCompat alert dialog whose content settings sit in i_3 until it is created.
 */
public final class g_2 extends AlertDialog {
    public final f i_3 = new f();

    public g_2(Context context, int theme) {
        super(context, theme);
    }

    // The button for which (-1 positive, -2 negative, -3 neutral); null before show().
    public final Button e(int which) {
        return getButton(which);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (i_3.f != null) {
            if (i_3.g) {
                setView(i_3.f, 0, 0, 0, 0);
            } else {
                setView(i_3.f);
            }
        }
        setCustomTitle(i_3.v);
        super.onCreate(savedInstanceState);
    }
}
