/*
 * Holds direct references to the views of activity_main so code reaches them without lookups.
 * Every field is final and is set only by the constructor.
 */
package keyboardbinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The views of layout activity_main; root is the layout's root view.
 */
public final class ActivityMainBinding {
    public final CoordinatorLayout root;
    public final TextView changeKeyboard;
    public final RelativeLayout changeKeyboardHolder;
    public final CoordinatorLayout coordinator;
    public final RelativeLayout mainHolder;
    public final NestedScrollView mainNestedScrollview;
    public final MaterialToolbar mainToolbar;

    /**
     * Parameters are positional and several share a type (two CoordinatorLayouts and two
     * RelativeLayouts), so swapped arguments still compile. Pass them in the declared field order.
     */
    public ActivityMainBinding(CoordinatorLayout root, TextView changeKeyboard, RelativeLayout changeKeyboardHolder, CoordinatorLayout coordinator, RelativeLayout mainHolder, NestedScrollView mainNestedScrollview, MaterialToolbar mainToolbar) {
        this.root = root;
        this.changeKeyboard = changeKeyboard;
        this.changeKeyboardHolder = changeKeyboardHolder;
        this.coordinator = coordinator;
        // mainHolder and changeKeyboardHolder are both RelativeLayout, so only their position in
        // the constructor call tells them apart.
        this.mainHolder = mainHolder;
        this.mainNestedScrollview = mainNestedScrollview;
        this.mainToolbar = mainToolbar;
    }
}
