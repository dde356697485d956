/*
 * Runs one activity through Robolectric, then uses its decor view twice: a depth-first walk prints
 * the visible text, and a draw into an ARGB bitmap is saved as a PNG named after the activity
 * class. The print walk stops at any view that is not VISIBLE, so children of a GONE or INVISIBLE
 * group are never printed, even when they are visible themselves.
 */
package run;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the activity named by -Dactivity (MainActivity when none is named),
 * prints the texts on its screen and writes a PNG of it to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        // A name containing a dot is used as a full class name; a bare name such as MainActivity
        // becomes org.fossify.keyboard.activities.MainActivity.
        Class<?> type = Class.forName(name.contains(".") ? name : "org.fossify.keyboard.activities." + name);
        // asSubclass throws ClassCastException for a class that is not an Activity; visible()
        // attaches the window so the decor view has a real size for createBitmap, which rejects a
        // zero width or height.
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The build dir (-Dout, as the pom names it; target when not given).
        File png = new File(System.getProperty("out", "target"), type.getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // An empty field shows its hint.
            TextView textView = (TextView) view;
            // The hint is used only when the text is empty, and it can be null, which the next
            // check handles.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, so text prints depth-first in child order.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
