/*
 * Gives typed access to the two views of the app-lock screen; it only holds the references it is
 * given.
 */
package commonbinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The views of layout activity_app_lock; root is the layout's root view.
 */
public final class ActivityAppLockBinding {
    public final ConstraintLayout root;
    /**
     * The pager shown inside root.
     */
    public final ViewPager2 viewPager;

    public ActivityAppLockBinding(ConstraintLayout root, ViewPager2 viewPager) {
        this.root = root;
        this.viewPager = viewPager;
    }
}
