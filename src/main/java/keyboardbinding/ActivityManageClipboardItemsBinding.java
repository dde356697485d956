/*
 * Holds views of activity_manage_clipboard_items as final fields set once by the constructor. The
 * list is a MyRecyclerView and both placeholders are MyTextView.
 */
package keyboardbinding;

import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;

import org.fossify.commons.views.MyRecyclerView;
import org.fossify.commons.views.MyTextView;

/**
 * The views of layout activity_manage_clipboard_items; root is the layout's root view.
 */
public final class ActivityManageClipboardItemsBinding {
    public final CoordinatorLayout root;
    public final CoordinatorLayout coordinator;
    public final MyRecyclerView clipboardItemsList;
    /**
     * Comes from the fourth constructor argument, and clipboardItemsPlaceholder2 from the fifth.
     * Both are MyTextView, so only position tells them apart.
     */
    public final MyTextView clipboardItemsPlaceholder;
    public final MyTextView clipboardItemsPlaceholder2;
    public final NestedScrollView clipboardNestedScrollview;
    public final MaterialToolbar clipboardToolbar;
    public final RelativeLayout suggestionsItemsHolder;

    /**
     * Eight positional parameters with repeated types, including two CoordinatorLayouts and two
     * MyTextViews, so a swapped pair still compiles. Keep the field order.
     */
    public ActivityManageClipboardItemsBinding(CoordinatorLayout root, CoordinatorLayout coordinator, MyRecyclerView clipboardItemsList, MyTextView clipboardItemsPlaceholder, MyTextView clipboardItemsPlaceholder2, NestedScrollView clipboardNestedScrollview, MaterialToolbar clipboardToolbar, RelativeLayout suggestionsItemsHolder) {
        this.root = root;
        this.coordinator = coordinator;
        this.clipboardItemsList = clipboardItemsList;
        this.clipboardItemsPlaceholder = clipboardItemsPlaceholder;
        this.clipboardItemsPlaceholder2 = clipboardItemsPlaceholder2;
        this.clipboardNestedScrollview = clipboardNestedScrollview;
        this.clipboardToolbar = clipboardToolbar;
        this.suggestionsItemsHolder = suggestionsItemsHolder;
    }
}
