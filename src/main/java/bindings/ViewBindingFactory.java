/*
 * Builds view-binding objects for several activity screens, packaged as a Kotlin no-argument
 * function so the work only happens when invoke is called. The constructor fixes a case number and
 * a host object. invoke switches on the number, casts the host to the activity that case expects,
 * inflates that activity's layout with the activity's own inflater, and looks up each required
 * child view in a fixed nested order. When every lookup succeeds, the root and the views it keeps
 * go into the matching binding class; when one fails, the first failing id is reported in a
 * NullPointerException. One case skips inflation and returns the host as a Spanned, and apart from
 * that case each call inflates a fresh view tree, since nothing is cached.
 */
package bindings;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.functions.Function0;

import commonbinding.ActivityAppLockBinding;
import commonbinding.ActivityCustomizationBinding;
import keyboardbinding.ActivityMainBinding;
import keyboardbinding.ActivityManageClipboardItemsBinding;
import keyboardbinding.ActivitySettingsBinding;
import wrappers.ViewWrapper;

import org.fossify.commons.activities.AppLockActivity;
import org.fossify.commons.activities.CustomizationActivity;
import org.fossify.commons.views.MyEditText;
import org.fossify.commons.views.MyMaterialSwitch;
import org.fossify.commons.views.MyRecyclerView;
import org.fossify.commons.views.MyTextView;
import org.fossify.keyboard.R;
import org.fossify.keyboard.activities.MainActivity;
import org.fossify.keyboard.activities.ManageClipboardItemsActivity;
import org.fossify.keyboard.activities.SettingsActivity;

/**
 * Implements the raw Kotlin Function0 type, so invoke returns a plain Object and callers must cast
 * the result to the binding class that matches the viewType they passed; in case 2 the result is
 * the host object itself. The class holds no mutable state, because both fields are final and set
 * once. A given instance therefore always takes the same branch, and it can be invoked any number
 * of times, inflating a new, independent layout on each call except in case 2.
 */
public final class ViewBindingFactory implements Function0 {
    /**
     * Selects the case in invoke: 0 app lock, 1 customization, 2 returns the host as a
     * Spanned, 3 main, 4 clipboard items. Every other value, including negatives and anything
     * above 4, falls to the settings layout.
     */
    public final int viewType;
    /**
     * The object invoke works on, cast there to the type its case expects: AppLockActivity for 0,
     * CustomizationActivity for 1, Spanned for 2, MainActivity for 3, ManageClipboardItemsActivity
     * for 4 and SettingsActivity otherwise. A host of another type makes invoke throw
     * ClassCastException at that cast, before any layout is inflated. A null host makes the
     * inflating cases throw NullPointerException when getLayoutInflater is called on it, while
     * case 2 returns null, because casting null to Spanned succeeds.
     */
    public final Object host;

    /**
     * Stores both values without checking them. A bad pairing of viewType and host only fails when
     * invoke runs.
     */
    public ViewBindingFactory(int viewType, Object host) {
        this.viewType = viewType;
        this.host = host;
    }

    // Inflates the host activity's layout and binds its views; a missing required view throws with its resource name.
    @Override
    public final Object invoke() {
        // The branch is chosen by the int alone; the host's runtime type never influences it. A
        // SettingsActivity host paired with viewType 3, for example, is cast to MainActivity and
        // fails with ClassCastException instead of falling back to the settings layout. Every
        // branch ends in a return or a throw, so no case falls through into the next one.
        switch (viewType){
            case 0:
                // Inflating with a null parent and attachToRoot false returns the layout's own
                // root view, not attached to any parent; that root is what the binding later holds
                // as its root. Because the activity's inflater is used, the new views are created
                // with that activity as their context.
                View appLockView = ((AppLockActivity) host).getLayoutInflater().inflate(R.layout.activity_app_lock, null, false);
                // The id is set before the lookup so the throw below names the view that was asked
                // for. A null result from ViewBindings.findChildViewById counts as missing.
                int appLockMissingId = R.id.view_pager;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(appLockView, R.id.view_pager);
                if (viewPager == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(appLockView.getResources().getResourceName(appLockMissingId)));
                }
                // The root is cast to ConstraintLayout only after the pager lookup succeeds, so a
                // layout whose root has another type still reports a missing view_pager first and
                // otherwise fails here with ClassCastException. The binding takes the root plus
                // the single pager found inside it.
                return new ActivityAppLockBinding((ConstraintLayout) appLockView, viewPager);
            case 1:
                // Same unattached inflate as case 0, for the customization layout. The lookups
                // below are nested so that each one is reached only when every earlier one
                // returned a view; they run in a fixed order from apply_to_all down to
                // settings_theme_and_colors_label, and the first null ends the chain.
                View customizationView = ((CustomizationActivity) host).getLayoutInflater().inflate(R.layout.activity_customization, null, false);
                // Names the lookup in progress. Each successful level assigns the next id before
                // its own lookup, so when any level finds null, control drops out through the
                // closing braces with this variable still holding that id, and the throw after the
                // nest reports it. If customization_accent_color_holder is the first view absent
                // from the layout, the variable was set to that id just before its lookup, the
                // null check fails, and the message carries that view's resource name.
                int customizationMissingId = R.id.apply_to_all;
                // Each result is cast to the class the binding expects before the null test. A
                // null passes any cast, so a missing view still reaches the test, but a view that
                // exists with the wrong class throws ClassCastException on this line instead of
                // the missing-view exception.
                MyMaterialSwitch applyToAll = (MyMaterialSwitch) ViewBindings.findChildViewById(customizationView, R.id.apply_to_all);
                if (applyToAll != null) {
                    customizationMissingId = R.id.apply_to_all_divider;
                    View applyToAllDivider = ViewBindings.findChildViewById(customizationView, R.id.apply_to_all_divider);
                    if (applyToAllDivider != null) {
                        // The divider is looked up as a plain View, then cast to ImageView and
                        // wrapped in a ViewWrapper together with the constant 19; the binding
                        // stores the wrapper, not the raw view. A divider that exists but is not
                        // an ImageView throws ClassCastException here.
                        ViewWrapper applyToAllDividerWrapper = new ViewWrapper(19, (ImageView) applyToAllDivider);
                        customizationMissingId = R.id.apply_to_all_holder;
                        RelativeLayout applyToAllHolder = (RelativeLayout) ViewBindings.findChildViewById(customizationView, R.id.apply_to_all_holder);
                        if (applyToAllHolder != null) {
                            customizationMissingId = R.id.customization_accent_color;
                            ImageView accentColor = (ImageView) ViewBindings.findChildViewById(customizationView, R.id.customization_accent_color);
                            if (accentColor != null) {
                                customizationMissingId = R.id.customization_accent_color_holder;
                                RelativeLayout accentColorHolder = (RelativeLayout) ViewBindings.findChildViewById(customizationView, R.id.customization_accent_color_holder);
                                if (accentColorHolder != null) {
                                    customizationMissingId = R.id.customization_accent_color_label;
                                    MyTextView accentColorLabel = (MyTextView) ViewBindings.findChildViewById(customizationView, R.id.customization_accent_color_label);
                                    if (accentColorLabel != null) {
                                        customizationMissingId = R.id.customization_app_icon_color;
                                        ImageView appIconColor = (ImageView) ViewBindings.findChildViewById(customizationView, R.id.customization_app_icon_color);
                                        if (appIconColor != null) {
                                            customizationMissingId = R.id.customization_app_icon_color_holder;
                                            RelativeLayout appIconColorHolder = (RelativeLayout) ViewBindings.findChildViewById(customizationView, R.id.customization_app_icon_color_holder);
                                            if (appIconColorHolder != null) {
                                                customizationMissingId = R.id.customization_app_icon_color_label;
                                                MyTextView appIconColorLabel = (MyTextView) ViewBindings.findChildViewById(customizationView, R.id.customization_app_icon_color_label);
                                                if (appIconColorLabel != null) {
                                                    customizationMissingId = R.id.customization_background_color;
                                                    ImageView backgroundColor = (ImageView) ViewBindings.findChildViewById(customizationView, R.id.customization_background_color);
                                                    if (backgroundColor != null) {
                                                        customizationMissingId = R.id.customization_background_color_holder;
                                                        RelativeLayout backgroundColorHolder = (RelativeLayout) ViewBindings.findChildViewById(customizationView, R.id.customization_background_color_holder);
                                                        if (backgroundColorHolder != null) {
                                                            customizationMissingId = R.id.customization_background_color_label;
                                                            MyTextView backgroundColorLabel = (MyTextView) ViewBindings.findChildViewById(customizationView, R.id.customization_background_color_label);
                                                            if (backgroundColorLabel != null) {
                                                                // The root cast sits midway through the chain, after
                                                                // the background color label is found. If any
                                                                // earlier view is missing, the missing-view
                                                                // exception is thrown even when the root is not a
                                                                // CoordinatorLayout; only once these lookups pass
                                                                // does a wrong root type surface here as
                                                                // ClassCastException.
                                                                CoordinatorLayout customizationCoordinator = (CoordinatorLayout) customizationView;
                                                                customizationMissingId = R.id.customization_holder;
                                                                LinearLayout customizationHolder = (LinearLayout) ViewBindings.findChildViewById(customizationView, R.id.customization_holder);
                                                                if (customizationHolder != null) {
                                                                    customizationMissingId = R.id.customization_nested_scrollview;
                                                                    // The nested scroll view must exist for the binding
                                                                    // to be built, but only its presence is tested: the
                                                                    // reference is not kept and is not passed to the
                                                                    // constructor below.
                                                                    if (((NestedScrollView) ViewBindings.findChildViewById(customizationView, R.id.customization_nested_scrollview)) != null) {
                                                                        customizationMissingId = R.id.customization_primary_color;
                                                                        ImageView primaryColor = (ImageView) ViewBindings.findChildViewById(customizationView, R.id.customization_primary_color);
                                                                        if (primaryColor != null) {
                                                                            customizationMissingId = R.id.customization_primary_color_holder;
                                                                            RelativeLayout primaryColorHolder = (RelativeLayout) ViewBindings.findChildViewById(customizationView, R.id.customization_primary_color_holder);
                                                                            if (primaryColorHolder != null) {
                                                                                customizationMissingId = R.id.customization_primary_color_label;
                                                                                MyTextView primaryColorLabel = (MyTextView) ViewBindings.findChildViewById(customizationView, R.id.customization_primary_color_label);
                                                                                if (primaryColorLabel != null) {
                                                                                    customizationMissingId = R.id.customization_text_color;
                                                                                    ImageView textColor = (ImageView) ViewBindings.findChildViewById(customizationView, R.id.customization_text_color);
                                                                                    if (textColor != null) {
                                                                                        customizationMissingId = R.id.customization_text_color_holder;
                                                                                        RelativeLayout textColorHolder = (RelativeLayout) ViewBindings.findChildViewById(customizationView, R.id.customization_text_color_holder);
                                                                                        if (textColorHolder != null) {
                                                                                            customizationMissingId = R.id.customization_text_color_label;
                                                                                            MyTextView textColorLabel = (MyTextView) ViewBindings.findChildViewById(customizationView, R.id.customization_text_color_label);
                                                                                            if (textColorLabel != null) {
                                                                                                customizationMissingId = R.id.customization_theme;
                                                                                                MyTextView theme = (MyTextView) ViewBindings.findChildViewById(customizationView, R.id.customization_theme);
                                                                                                if (theme != null) {
                                                                                                    customizationMissingId = R.id.customization_theme_holder;
                                                                                                    RelativeLayout themeHolder = (RelativeLayout) ViewBindings.findChildViewById(customizationView, R.id.customization_theme_holder);
                                                                                                    if (themeHolder != null) {
                                                                                                        customizationMissingId = R.id.customization_theme_label;
                                                                                                        MyTextView themeLabel = (MyTextView) ViewBindings.findChildViewById(customizationView, R.id.customization_theme_label);
                                                                                                        if (themeLabel != null) {
                                                                                                            customizationMissingId = R.id.customization_toolbar;
                                                                                                            MaterialToolbar customizationToolbar = (MaterialToolbar) ViewBindings.findChildViewById(customizationView, R.id.customization_toolbar);
                                                                                                            if (customizationToolbar != null) {
                                                                                                                // These last two ids carry a settings prefix, yet
                                                                                                                // they are searched under the customization root
                                                                                                                // like the rest, so the customization layout itself
                                                                                                                // must contain views with these ids for the binding
                                                                                                                // to be built.
                                                                                                                customizationMissingId = R.id.settings_all_fossify_apps_label;
                                                                                                                TextView allFossifyAppsLabel = (TextView) ViewBindings.findChildViewById(customizationView, R.id.settings_all_fossify_apps_label);
                                                                                                                if (allFossifyAppsLabel != null) {
                                                                                                                    customizationMissingId = R.id.settings_theme_and_colors_label;
                                                                                                                    TextView themeAndColorsLabel = (TextView) ViewBindings.findChildViewById(customizationView, R.id.settings_theme_and_colors_label);
                                                                                                                    if (themeAndColorsLabel != null) {
                                                                                                                        // The same CoordinatorLayout is passed twice, first
                                                                                                                        // as the binding's root and again in the position
                                                                                                                        // after the background color label, so both binding
                                                                                                                        // members refer to one object. The argument order
                                                                                                                        // must match the binding constructor's parameter
                                                                                                                        // order exactly; many arguments share a type, such
                                                                                                                        // as the ImageView, RelativeLayout and MyTextView
                                                                                                                        // values, so swapping two of them would still
                                                                                                                        // compile while binding the wrong views.
                                                                                                                        return new ActivityCustomizationBinding(customizationCoordinator, applyToAll, applyToAllDividerWrapper, applyToAllHolder, accentColor, accentColorHolder, accentColorLabel, appIconColor, appIconColorHolder, appIconColorLabel, backgroundColor, backgroundColorHolder, backgroundColorLabel, customizationCoordinator, customizationHolder, primaryColor, primaryColorHolder, primaryColorLabel, textColor, textColorHolder, textColorLabel, theme, themeHolder, themeLabel, customizationToolbar, allFossifyAppsLabel, themeAndColorsLabel);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup in the nest returned null, since the single
                // success path returns. getResourceName turns the int id into its full resource
                // name in the form package:id/entry, so if customization_theme_label were the
                // first view absent, the message would be the fixed prefix followed by that
                // label's full name.
                throw new NullPointerException("Missing required view with ID: ".concat(customizationView.getResources().getResourceName(customizationMissingId)));
            case 2:
                // No layout is inflated in this case. The host is returned after a cast, so the
                // caller receives the very object given to the constructor, and a host that is not
                // a Spanned throws ClassCastException here.
                return (Spanned)host;
            case 3:
                View mainView = ((MainActivity) host).getLayoutInflater().inflate(R.layout.activity_main, null, false);
                // Tracks the pending lookup for the throw at the end of this case. The order
                // checked is change_keyboard, its holder, main_holder, the nested scroll view, the
                // toolbar, and then the four edit fields; the first one missing is the one
                // reported.
                int mainMissingId = R.id.change_keyboard;
                TextView changeKeyboard = (TextView) ViewBindings.findChildViewById(mainView, R.id.change_keyboard);
                if (changeKeyboard != null) {
                    mainMissingId = R.id.change_keyboard_holder;
                    RelativeLayout changeKeyboardHolder = (RelativeLayout) ViewBindings.findChildViewById(mainView, R.id.change_keyboard_holder);
                    if (changeKeyboardHolder != null) {
                        // The cast to CoordinatorLayout happens only after the first two lookups
                        // succeed, so a missing change_keyboard or change_keyboard_holder is
                        // reported before a wrong root type could show up as ClassCastException.
                        CoordinatorLayout mainCoordinator = (CoordinatorLayout) mainView;
                        mainMissingId = R.id.main_holder;
                        RelativeLayout mainHolder = (RelativeLayout) ViewBindings.findChildViewById(mainView, R.id.main_holder);
                        if (mainHolder != null) {
                            mainMissingId = R.id.main_nested_scrollview;
                            NestedScrollView mainNestedScrollview = (NestedScrollView) ViewBindings.findChildViewById(mainView, R.id.main_nested_scrollview);
                            if (mainNestedScrollview != null) {
                                mainMissingId = R.id.main_toolbar;
                                MaterialToolbar mainToolbar = (MaterialToolbar) ViewBindings.findChildViewById(mainView, R.id.main_toolbar);
                                if (mainToolbar != null) {
                                    mainMissingId = R.id.text_editemail;
                                    // The four edit fields from text_editemail to text_edittext
                                    // must be present, but each is only tested against null and
                                    // then dropped, so none of them reaches ActivityMainBinding.
                                    // With every earlier view present and text_editphone absent,
                                    // mainMissingId was set to text_editphone just before its
                                    // lookup, the test fails, control leaves the nest, and the
                                    // throw names text_editphone.
                                    if (((MyEditText) ViewBindings.findChildViewById(mainView, R.id.text_editemail)) != null) {
                                        mainMissingId = R.id.text_editpassword;
                                        if (((MyEditText) ViewBindings.findChildViewById(mainView, R.id.text_editpassword)) != null) {
                                            mainMissingId = R.id.text_editphone;
                                            if (((MyEditText) ViewBindings.findChildViewById(mainView, R.id.text_editphone)) != null) {
                                                mainMissingId = R.id.text_edittext;
                                                if (((MyEditText) ViewBindings.findChildViewById(mainView, R.id.text_edittext)) != null) {
                                                    // mainCoordinator fills both the root slot and a
                                                    // separate member, so both refer to the inflated
                                                    // root. The remaining arguments are the views kept
                                                    // from the chain above, in the order they were
                                                    // found, which is the order the constructor takes
                                                    // them.
                                                    return new ActivityMainBinding(mainCoordinator, changeKeyboard, changeKeyboardHolder, mainCoordinator, mainHolder, mainNestedScrollview, mainToolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Only a failed null check leads here, and the id carried is the last one assigned
                // before control left the nest, which is the view that was not found.
                throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(mainMissingId)));
            case 4:
                // Inflates the clipboard items layout from a ManageClipboardItemsActivity host,
                // unattached, as in the other cases.
                View clipboardView = ((ManageClipboardItemsActivity) host).getLayoutInflater().inflate(R.layout.activity_manage_clipboard_items, null, false);
                // Unlike the other inflating cases, this branch casts the root before any lookup.
                // A layout whose root is not a CoordinatorLayout therefore fails with
                // ClassCastException even if child views are also missing, and the missing-view
                // exception can only come once this cast has passed.
                CoordinatorLayout clipboardCoordinator = (CoordinatorLayout) clipboardView;
                int clipboardMissingId = R.id.clipboard_items_list;
                MyRecyclerView clipboardItemsList = (MyRecyclerView) ViewBindings.findChildViewById(clipboardView, R.id.clipboard_items_list);
                if (clipboardItemsList != null) {
                    clipboardMissingId = R.id.clipboard_items_placeholder;
                    MyTextView clipboardItemsPlaceholder = (MyTextView) ViewBindings.findChildViewById(clipboardView, R.id.clipboard_items_placeholder);
                    if (clipboardItemsPlaceholder != null) {
                        // placeholder and placeholder_2 are separate ids, each required on its own
                        // and each kept in the binding.
                        clipboardMissingId = R.id.clipboard_items_placeholder_2;
                        MyTextView clipboardItemsPlaceholder2 = (MyTextView) ViewBindings.findChildViewById(clipboardView, R.id.clipboard_items_placeholder_2);
                        if (clipboardItemsPlaceholder2 != null) {
                            clipboardMissingId = R.id.clipboard_nested_scrollview;
                            NestedScrollView clipboardNestedScrollview = (NestedScrollView) ViewBindings.findChildViewById(clipboardView, R.id.clipboard_nested_scrollview);
                            if (clipboardNestedScrollview != null) {
                                clipboardMissingId = R.id.clipboard_toolbar;
                                MaterialToolbar clipboardToolbar = (MaterialToolbar) ViewBindings.findChildViewById(clipboardView, R.id.clipboard_toolbar);
                                if (clipboardToolbar != null) {
                                    clipboardMissingId = R.id.suggestions_items_holder;
                                    RelativeLayout suggestionsItemsHolder = (RelativeLayout) ViewBindings.findChildViewById(clipboardView, R.id.suggestions_items_holder);
                                    if (suggestionsItemsHolder != null) {
                                        // clipboardCoordinator again fills both the root slot and
                                        // a second member. All six views found in this branch are
                                        // passed on; none of them is only checked for presence.
                                        return new ActivityManageClipboardItemsBinding(clipboardCoordinator, clipboardCoordinator, clipboardItemsList, clipboardItemsPlaceholder, clipboardItemsPlaceholder2, clipboardNestedScrollview, clipboardToolbar, suggestionsItemsHolder);
                                    }
                                }
                            }
                        }
                    }
                }
                // Carries the first missing id among the six lookups, taken in the order list,
                // placeholder, second placeholder, nested scroll view, toolbar and suggestions
                // holder. A layout without clipboard_toolbar yields a message naming
                // clipboard_toolbar even if suggestions_items_holder is missing too, because the
                // chain stops at the first null.
                throw new NullPointerException("Missing required view with ID: ".concat(clipboardView.getResources().getResourceName(clipboardMissingId)));
            default:
                // Used for every viewType that no case above handles. The host is cast to
                // SettingsActivity before anything is inflated, so a host of another type fails
                // here whatever the layout contains.
                View settingsView = ((SettingsActivity) host).getLayoutInflater().inflate(R.layout.activity_settings, null, false);
                // This branch has the longest chain. Some lookups, such as the three dividers,
                // several labels, the purchase thank-you text and the voice input method text, are
                // checked for presence only and never stored, while the holders, switches and
                // value views that sit beside them are kept for the binding.
                int settingsMissingId = R.id.settings_clipboard_settings_label;
                TextView clipboardSettingsLabel = (TextView) ViewBindings.findChildViewById(settingsView, R.id.settings_clipboard_settings_label);
                if (clipboardSettingsLabel != null) {
                    settingsMissingId = R.id.settings_color_customization_divider;
                    // The divider result is not cast to any class, so any View under that id
                    // satisfies the check; a missing divider still stops the chain and is reported
                    // by its id.
                    if (ViewBindings.findChildViewById(settingsView, R.id.settings_color_customization_divider) != null) {
                        settingsMissingId = R.id.settings_color_customization_holder;
                        // The color customization holder is cast to ConstraintLayout, unlike the
                        // RelativeLayout holders elsewhere in this layout; a view of another class
                        // under this id throws ClassCastException instead of being reported as
                        // missing.
                        ConstraintLayout colorCustomizationHolder = (ConstraintLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_color_customization_holder);
                        if (colorCustomizationHolder != null) {
                            settingsMissingId = R.id.settings_color_customization_label;
                            MyTextView colorCustomizationLabel = (MyTextView) ViewBindings.findChildViewById(settingsView, R.id.settings_color_customization_label);
                            if (colorCustomizationLabel != null) {
                                settingsMissingId = R.id.settings_color_customization_section_label;
                                TextView colorCustomizationSectionLabel = (TextView) ViewBindings.findChildViewById(settingsView, R.id.settings_color_customization_section_label);
                                if (colorCustomizationSectionLabel != null) {
                                    // The root cast comes after the first five lookups. A root of
                                    // another type only throws ClassCastException here once those
                                    // views are found; if one of them is missing, the missing-view
                                    // exception comes first.
                                    CoordinatorLayout settingsCoordinator = (CoordinatorLayout) settingsView;
                                    settingsMissingId = R.id.settings_general_divider;
                                    if (ViewBindings.findChildViewById(settingsView, R.id.settings_general_divider) != null) {
                                        settingsMissingId = R.id.settings_general_settings_label;
                                        TextView generalSettingsLabel = (TextView) ViewBindings.findChildViewById(settingsView, R.id.settings_general_settings_label);
                                        if (generalSettingsLabel != null) {
                                            settingsMissingId = R.id.settings_holder;
                                            LinearLayout settingsHolder = (LinearLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_holder);
                                            if (settingsHolder != null) {
                                                settingsMissingId = R.id.settings_keyboard_divider;
                                                if (ViewBindings.findChildViewById(settingsView, R.id.settings_keyboard_divider) != null) {
                                                    settingsMissingId = R.id.settings_keyboard_height_multiplier;
                                                    MyTextView keyboardHeightMultiplier = (MyTextView) ViewBindings.findChildViewById(settingsView, R.id.settings_keyboard_height_multiplier);
                                                    if (keyboardHeightMultiplier != null) {
                                                        settingsMissingId = R.id.settings_keyboard_height_multiplier_holder;
                                                        RelativeLayout keyboardHeightMultiplierHolder = (RelativeLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_keyboard_height_multiplier_holder);
                                                        if (keyboardHeightMultiplierHolder != null) {
                                                            settingsMissingId = R.id.settings_keyboard_height_multiplier_label;
                                                            // This label is required but only tested; the
                                                            // binding keeps the multiplier view and its holder,
                                                            // not the label. The same pattern repeats below for
                                                            // the keyboard language, language and manage
                                                            // clipboard items labels.
                                                            if (((MyTextView) ViewBindings.findChildViewById(settingsView, R.id.settings_keyboard_height_multiplier_label)) != null) {
                                                                settingsMissingId = R.id.settings_keyboard_language;
                                                                MyTextView keyboardLanguage = (MyTextView) ViewBindings.findChildViewById(settingsView, R.id.settings_keyboard_language);
                                                                if (keyboardLanguage != null) {
                                                                    settingsMissingId = R.id.settings_keyboard_language_holder;
                                                                    RelativeLayout keyboardLanguageHolder = (RelativeLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_keyboard_language_holder);
                                                                    if (keyboardLanguageHolder != null) {
                                                                        settingsMissingId = R.id.settings_keyboard_language_label;
                                                                        if (((MyTextView) ViewBindings.findChildViewById(settingsView, R.id.settings_keyboard_language_label)) != null) {
                                                                            settingsMissingId = R.id.settings_keyboard_settings_label;
                                                                            TextView keyboardSettingsLabel = (TextView) ViewBindings.findChildViewById(settingsView, R.id.settings_keyboard_settings_label);
                                                                            if (keyboardSettingsLabel != null) {
                                                                                settingsMissingId = R.id.settings_language;
                                                                                MyTextView language = (MyTextView) ViewBindings.findChildViewById(settingsView, R.id.settings_language);
                                                                                if (language != null) {
                                                                                    settingsMissingId = R.id.settings_language_holder;
                                                                                    RelativeLayout languageHolder = (RelativeLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_language_holder);
                                                                                    if (languageHolder != null) {
                                                                                        settingsMissingId = R.id.settings_language_label;
                                                                                        if (((MyTextView) ViewBindings.findChildViewById(settingsView, R.id.settings_language_label)) != null) {
                                                                                            settingsMissingId = R.id.settings_manage_clipboard_items_holder;
                                                                                            RelativeLayout manageClipboardItemsHolder = (RelativeLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_manage_clipboard_items_holder);
                                                                                            if (manageClipboardItemsHolder != null) {
                                                                                                settingsMissingId = R.id.settings_manage_clipboard_items_label;
                                                                                                if (((MyTextView) ViewBindings.findChildViewById(settingsView, R.id.settings_manage_clipboard_items_label)) != null) {
                                                                                                    settingsMissingId = R.id.settings_manage_keyboard_languages;
                                                                                                    if (((MyTextView) ViewBindings.findChildViewById(settingsView, R.id.settings_manage_keyboard_languages)) != null) {
                                                                                                        settingsMissingId = R.id.settings_manage_keyboard_languages_holder;
                                                                                                        RelativeLayout manageKeyboardLanguagesHolder = (RelativeLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_manage_keyboard_languages_holder);
                                                                                                        if (manageKeyboardLanguagesHolder != null) {
                                                                                                            settingsMissingId = R.id.settings_nested_scrollview;
                                                                                                            NestedScrollView settingsNestedScrollview = (NestedScrollView) ViewBindings.findChildViewById(settingsView, R.id.settings_nested_scrollview);
                                                                                                            if (settingsNestedScrollview != null) {
                                                                                                                settingsMissingId = R.id.settings_purchase_thank_you;
                                                                                                                // The thank-you text view must be present even
                                                                                                                // though only its holder is passed to the binding.
                                                                                                                if (((MyTextView) ViewBindings.findChildViewById(settingsView, R.id.settings_purchase_thank_you)) != null) {
                                                                                                                    settingsMissingId = R.id.settings_purchase_thank_you_holder;
                                                                                                                    RelativeLayout purchaseThankYouHolder = (RelativeLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_purchase_thank_you_holder);
                                                                                                                    if (purchaseThankYouHolder != null) {
                                                                                                                        settingsMissingId = R.id.settings_show_clipboard_content;
                                                                                                                        // Each switch from here on is paired with a holder,
                                                                                                                        // and both the switch and its holder are required
                                                                                                                        // and kept. A missing holder ends the chain even
                                                                                                                        // when its switch was found, and the message then
                                                                                                                        // names the holder.
                                                                                                                        MyMaterialSwitch showClipboardContent = (MyMaterialSwitch) ViewBindings.findChildViewById(settingsView, R.id.settings_show_clipboard_content);
                                                                                                                        if (showClipboardContent != null) {
                                                                                                                            settingsMissingId = R.id.settings_show_clipboard_content_holder;
                                                                                                                            RelativeLayout showClipboardContentHolder = (RelativeLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_show_clipboard_content_holder);
                                                                                                                            if (showClipboardContentHolder != null) {
                                                                                                                                settingsMissingId = R.id.settings_show_key_borders;
                                                                                                                                MyMaterialSwitch showKeyBorders = (MyMaterialSwitch) ViewBindings.findChildViewById(settingsView, R.id.settings_show_key_borders);
                                                                                                                                if (showKeyBorders != null) {
                                                                                                                                    settingsMissingId = R.id.settings_show_key_borders_holder;
                                                                                                                                    RelativeLayout showKeyBordersHolder = (RelativeLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_show_key_borders_holder);
                                                                                                                                    if (showKeyBordersHolder != null) {
                                                                                                                                        settingsMissingId = R.id.settings_show_numbers_row;
                                                                                                                                        MyMaterialSwitch showNumbersRow = (MyMaterialSwitch) ViewBindings.findChildViewById(settingsView, R.id.settings_show_numbers_row);
                                                                                                                                        if (showNumbersRow != null) {
                                                                                                                                            settingsMissingId = R.id.settings_show_numbers_row_holder;
                                                                                                                                            RelativeLayout showNumbersRowHolder = (RelativeLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_show_numbers_row_holder);
                                                                                                                                            if (showNumbersRowHolder != null) {
                                                                                                                                                settingsMissingId = R.id.settings_show_popup_on_keypress;
                                                                                                                                                MyMaterialSwitch showPopupOnKeypress = (MyMaterialSwitch) ViewBindings.findChildViewById(settingsView, R.id.settings_show_popup_on_keypress);
                                                                                                                                                if (showPopupOnKeypress != null) {
                                                                                                                                                    settingsMissingId = R.id.settings_show_popup_on_keypress_holder;
                                                                                                                                                    RelativeLayout showPopupOnKeypressHolder = (RelativeLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_show_popup_on_keypress_holder);
                                                                                                                                                    if (showPopupOnKeypressHolder != null) {
                                                                                                                                                        settingsMissingId = R.id.settings_start_sentences_capitalized;
                                                                                                                                                        MyMaterialSwitch startSentencesCapitalized = (MyMaterialSwitch) ViewBindings.findChildViewById(settingsView, R.id.settings_start_sentences_capitalized);
                                                                                                                                                        if (startSentencesCapitalized != null) {
                                                                                                                                                            settingsMissingId = R.id.settings_start_sentences_capitalized_holder;
                                                                                                                                                            RelativeLayout startSentencesCapitalizedHolder = (RelativeLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_start_sentences_capitalized_holder);
                                                                                                                                                            if (startSentencesCapitalizedHolder != null) {
                                                                                                                                                                settingsMissingId = R.id.settings_toolbar;
                                                                                                                                                                MaterialToolbar settingsToolbar = (MaterialToolbar) ViewBindings.findChildViewById(settingsView, R.id.settings_toolbar);
                                                                                                                                                                if (settingsToolbar != null) {
                                                                                                                                                                    settingsMissingId = R.id.settings_use_english;
                                                                                                                                                                    MyMaterialSwitch useEnglish = (MyMaterialSwitch) ViewBindings.findChildViewById(settingsView, R.id.settings_use_english);
                                                                                                                                                                    if (useEnglish != null) {
                                                                                                                                                                        settingsMissingId = R.id.settings_use_english_holder;
                                                                                                                                                                        RelativeLayout useEnglishHolder = (RelativeLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_use_english_holder);
                                                                                                                                                                        if (useEnglishHolder != null) {
                                                                                                                                                                            settingsMissingId = R.id.settings_vibrate_on_keypress;
                                                                                                                                                                            MyMaterialSwitch vibrateOnKeypress = (MyMaterialSwitch) ViewBindings.findChildViewById(settingsView, R.id.settings_vibrate_on_keypress);
                                                                                                                                                                            if (vibrateOnKeypress != null) {
                                                                                                                                                                                settingsMissingId = R.id.settings_vibrate_on_keypress_holder;
                                                                                                                                                                                RelativeLayout vibrateOnKeypressHolder = (RelativeLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_vibrate_on_keypress_holder);
                                                                                                                                                                                if (vibrateOnKeypressHolder != null) {
                                                                                                                                                                                    settingsMissingId = R.id.settings_voice_input_method;
                                                                                                                                                                                    // The voice input method text is checked for
                                                                                                                                                                                    // presence only; its holder and its value view, the
                                                                                                                                                                                    // last two lookups in the chain, are the ones kept.
                                                                                                                                                                                    if (((MyTextView) ViewBindings.findChildViewById(settingsView, R.id.settings_voice_input_method)) != null) {
                                                                                                                                                                                        settingsMissingId = R.id.settings_voice_input_method_holder;
                                                                                                                                                                                        RelativeLayout voiceInputMethodHolder = (RelativeLayout) ViewBindings.findChildViewById(settingsView, R.id.settings_voice_input_method_holder);
                                                                                                                                                                                        if (voiceInputMethodHolder != null) {
                                                                                                                                                                                            settingsMissingId = R.id.settings_voice_input_method_value;
                                                                                                                                                                                            MyTextView voiceInputMethodValue = (MyTextView) ViewBindings.findChildViewById(settingsView, R.id.settings_voice_input_method_value);
                                                                                                                                                                                            if (voiceInputMethodValue != null) {
                                                                                                                                                                                                // settingsCoordinator fills both the root slot and
                                                                                                                                                                                                // the member after the color customization section
                                                                                                                                                                                                // label. The arguments follow the order in which the
                                                                                                                                                                                                // views were looked up, leaving out the
                                                                                                                                                                                                // presence-only ones, and they must line up with the
                                                                                                                                                                                                // constructor's parameter order; many share types
                                                                                                                                                                                                // such as RelativeLayout and MyMaterialSwitch, so a
                                                                                                                                                                                                // swap would compile and bind the wrong views.
                                                                                                                                                                                                return new ActivitySettingsBinding(settingsCoordinator, clipboardSettingsLabel, colorCustomizationHolder, colorCustomizationLabel, colorCustomizationSectionLabel, settingsCoordinator, generalSettingsLabel, settingsHolder, keyboardHeightMultiplier, keyboardHeightMultiplierHolder, keyboardLanguage, keyboardLanguageHolder, keyboardSettingsLabel, language, languageHolder, manageClipboardItemsHolder, manageKeyboardLanguagesHolder, settingsNestedScrollview, purchaseThankYouHolder, showClipboardContent, showClipboardContentHolder, showKeyBorders, showKeyBordersHolder, showNumbersRow, showNumbersRowHolder, showPopupOnKeypress, showPopupOnKeypressHolder, startSentencesCapitalized, startSentencesCapitalizedHolder, settingsToolbar, useEnglish, useEnglishHolder, vibrateOnKeypress, vibrateOnKeypressHolder, voiceInputMethodHolder, voiceInputMethodValue);
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // As in the other branches, only a failed check reaches this line. With every view
                // present except settings_use_english_holder, settingsMissingId was last set to
                // that id at its lookup, the check fails, and the exception names
                // settings_use_english_holder.
                throw new NullPointerException("Missing required view with ID: ".concat(settingsView.getResources().getResourceName(settingsMissingId)));
        }
    }
}
