/*
 * Holds typed references to the views of the customization screen, grouped by setting. Each colour
 * setting has a holder row, an ImageView swatch and a MyTextView label; the theme row has a text
 * value in place of a swatch. The constructor only stores what it receives, so every view must be
 * looked up before the binding is built.
 */
package commonbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import org.fossify.commons.views.MyMaterialSwitch;
import org.fossify.commons.views.MyTextView;

import wrappers.ViewWrapper;

/**
 * The views of layout activity_customization; root is the layout's root view.
 */
public final class ActivityCustomizationBinding {
    public final CoordinatorLayout root;
    /**
     * The switch of the apply-to-all row, held in applyToAllHolder.
     */
    public final MyMaterialSwitch applyToAll;
    /**
     * That row's divider, kept as a ViewWrapper rather than as a plain View.
     */
    public final ViewWrapper applyToAllDivider;
    public final RelativeLayout applyToAllHolder;
    /**
     * Swatch for the accent colour; accentColorHolder and accentColorLabel belong to the same row.
     */
    public final ImageView accentColor;
    public final RelativeLayout accentColorHolder;
    public final MyTextView accentColorLabel;
    /**
     * App icon colour swatch, with its row and label in the next two fields.
     */
    public final ImageView appIconColor;
    public final RelativeLayout appIconColorHolder;
    public final MyTextView appIconColorLabel;
    /**
     * Background colour swatch, with its row and label in the next two fields.
     */
    public final ImageView backgroundColor;
    public final RelativeLayout backgroundColorHolder;
    public final MyTextView backgroundColorLabel;
    /**
     * A second CoordinatorLayout besides root.
     */
    public final CoordinatorLayout coordinator;
    /**
     * The one LinearLayout here, which holds the setting rows.
     */
    public final LinearLayout customizationHolder;
    /**
     * Primary colour swatch, with its row and label in the next two fields.
     */
    public final ImageView primaryColor;
    public final RelativeLayout primaryColorHolder;
    public final MyTextView primaryColorLabel;
    /**
     * Text colour swatch, with its row and label in the next two fields.
     */
    public final ImageView textColor;
    public final RelativeLayout textColorHolder;
    public final MyTextView textColorLabel;
    /**
     * Unlike the colour rows, the theme's value is text rather than an ImageView.
     */
    public final MyTextView theme;
    public final RelativeLayout themeHolder;
    public final MyTextView themeLabel;
    /**
     * The screen's MaterialToolbar.
     */
    public final MaterialToolbar toolbar;
    /**
     * Plain TextView headings, unlike the MyTextView labels of each row.
     */
    public final TextView allAppsLabel;
    public final TextView themeAndColorsLabel;

    /**
     * Arguments are stored in the order given, with no null checks; swapping two views of the same
     * type would not be caught.
     */
    public ActivityCustomizationBinding(CoordinatorLayout root, MyMaterialSwitch applyToAll, ViewWrapper applyToAllDivider, RelativeLayout applyToAllHolder, ImageView accentColor, RelativeLayout accentColorHolder, MyTextView accentColorLabel, ImageView appIconColor, RelativeLayout appIconColorHolder, MyTextView appIconColorLabel, ImageView backgroundColor, RelativeLayout backgroundColorHolder, MyTextView backgroundColorLabel, CoordinatorLayout coordinator, LinearLayout customizationHolder, ImageView primaryColor, RelativeLayout primaryColorHolder, MyTextView primaryColorLabel, ImageView textColor, RelativeLayout textColorHolder, MyTextView textColorLabel, MyTextView theme, RelativeLayout themeHolder, MyTextView themeLabel, MaterialToolbar toolbar, TextView allAppsLabel, TextView themeAndColorsLabel) {
        this.root = root;
        this.applyToAll = applyToAll;
        this.applyToAllDivider = applyToAllDivider;
        this.applyToAllHolder = applyToAllHolder;
        this.accentColor = accentColor;
        this.accentColorHolder = accentColorHolder;
        this.accentColorLabel = accentColorLabel;
        this.appIconColor = appIconColor;
        this.appIconColorHolder = appIconColorHolder;
        this.appIconColorLabel = appIconColorLabel;
        this.backgroundColor = backgroundColor;
        this.backgroundColorHolder = backgroundColorHolder;
        this.backgroundColorLabel = backgroundColorLabel;
        this.coordinator = coordinator;
        this.customizationHolder = customizationHolder;
        this.primaryColor = primaryColor;
        this.primaryColorHolder = primaryColorHolder;
        this.primaryColorLabel = primaryColorLabel;
        this.textColor = textColor;
        this.textColorHolder = textColorHolder;
        this.textColorLabel = textColorLabel;
        this.theme = theme;
        this.themeHolder = themeHolder;
        this.themeLabel = themeLabel;
        this.toolbar = toolbar;
        this.allAppsLabel = allAppsLabel;
        this.themeAndColorsLabel = themeAndColorsLabel;
    }
}
