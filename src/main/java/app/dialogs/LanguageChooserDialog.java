/*
 * Builds and shows, from inside the keyboard view, a dialog that lists every layout item as a
 * radio button and checks the one whose id matches the configured keyboard language. All the work
 * happens in the constructor. It inflates the list, picks a builder by theme, attaches the dialog
 * to the keyboard view's window, shows it and gives it a themed background. Item clicks go to
 * ClickAction with the item's index, the positive button goes to ButtonAction, and a layout action
 * is scheduled only when some item matched.
 */
package app.dialogs;

import app.activities.LayoutAction;
import app.common.ButtonAction;
import app.common.ClickAction;
import tasks.ContextExtensions;
import app.extensions.ThemeExtensions;
import app.items.RadioButtonBinding;
import app.keyboard.KeyboardController;
import app.layouts.LanguagesDialogBinding;
import models.LanguageItem;
import settings.Config;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import app.utils.KeyboardUtils;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import org.fossify.commons.views.MyCompatRadioButton;
import org.fossify.keyboard.R;
import org.fossify.keyboard.views.MyKeyboardView;

import androidx.core.content.res.ResourcesCompat;

import extensions.ThemeExtensionsKt;

public final class LanguageChooserDialog {
    public final MyKeyboardView keyboardView;
    public final KeyboardController controller;
    public final ContextThemeWrapper themedContext;
    public final Config config;
    public final ArrayList languages;
    public final LayoutInflater inflater;
    public final AlertDialog dialog;
    /**
     * Index into languages of the item whose id equals the keyboard language, or -1 if none
     * matches; if several match, the last one wins.
     */
    public int checkedIndex;
    /**
     * Set only as the constructor's last step, after the dialog is shown and any layout action is
     * scheduled.
     */
    public final boolean created;

    public LanguageChooserDialog(MyKeyboardView keyboardView, KeyboardController controller) {
        this.keyboardView = keyboardView;
        this.controller = controller;
        Context context = keyboardView.getContext();
        Context storageContext = KeyboardUtils.getStorageContext(context);
        // Preferences, layout items and the inflater all come from this styled wrapper around the
        // storage context.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(storageContext, R.style.MyKeyboard_Alert);
        this.themedContext = themedContext;
        this.config = KeyboardUtils.getPreferences(themedContext);
        this.languages = KeyboardUtils.getLayoutItems(themedContext);
        this.inflater = LayoutInflater.from(themedContext);
        this.checkedIndex = -1;
        LanguagesDialogBinding binding = LanguagesDialogBinding.inflate(this.inflater);
        int currentLanguage = this.config.getKeyboardLanguage();
        int size = this.languages.size();
        for (int i = 0; i < size; i++) {
            RadioButtonBinding itemBinding = RadioButtonBinding.inflate(this.inflater);
            MyCompatRadioButton button = itemBinding.button;
            button.setText(((LanguageItem) this.languages.get(i)).name);
            button.setChecked(((LanguageItem) this.languages.get(i)).id == currentLanguage);
            // The button's id is its list position, so an id read back from the radio group is an
            // index into languages.
            button.setId(i);
            // Each listener gets this dialog and the item's index.
            button.setOnClickListener(new ClickAction(this, i, 2));
            if (((LanguageItem) this.languages.get(i)).id == currentLanguage) {
                this.checkedIndex = i;
            }
            binding.radioGroup.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The dynamic (system) theme selects DynamicThemeDialogBuilder. Everything below branches on
        // which builder type was chosen.
        AlertDialog.Builder builder = ThemeExtensionsKt.isDynamicTheme(KeyboardUtils.getStorageContext(themedContext)) ? new DynamicThemeDialogBuilder(themedContext, R.style.MyKeyboard_Alert) : new AlertDialog.Builder(themedContext, R.style.MyKeyboard_Alert);
        builder.setPositiveButton(R.string.manage_keyboard_languages, new ButtonAction(8, builder));
        // Colors and theme checks below use the builder's context rather than themedContext.
        Context dialogContext = builder.getContext();
        // This token ties the dialog to the keyboard view's window; getWindowToken returns null
        // while the view is detached.
        IBinder windowToken = this.keyboardView.getWindowToken();
        ScrollView scrollView = binding.root;
        int buttonTextColor = ThemeExtensions.getTextColor(dialogContext);
        int dialogButtonColor = ThemeExtensions.getDialogButtonColor(dialogContext);
        int backgroundColor = ThemeExtensionsKt.getBackgroundColor(dialogContext);
        ThemeExtensions.updateDialogBackgroundColor(dialogContext, scrollView);
        // Only the other branch requests no title, clears the custom title and colors the buttons;
        // this branch leaves those to the builder.
        if (builder instanceof DynamicThemeDialogBuilder) {
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            // getWindow may return null, so every use of the window is checked again.
            WindowManager.LayoutParams attrs = window != null ? window.getAttributes() : null;
            if (attrs != null) {
                attrs.token = windowToken;
            }
            if (attrs != null) {
                // A sub-window of the token above. Both must be in place before show().
                attrs.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            }
            Window attrsWindow = dialog.getWindow();
            if (attrsWindow != null) {
                // The edited token and type take effect through setAttributes.
                attrsWindow.setAttributes(attrs);
            }
            Window flagsWindow = dialog.getWindow();
            if (flagsWindow != null) {
                // The flag inverts the window's input-method focusability, so the dialog does not
                // take the keyboard's input focus.
                flagsWindow.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            // The content view is set after create() and before show().
            dialog.setView(scrollView);
            dialog.setCancelable(true);
            dialog.show();
            // The background is chosen after show(). The order of preference is black-and-white,
            // then the dynamic (system) theme, then dialog_bg tinted with the configured background color.
            Drawable background = ThemeExtensions.isBlackAndWhiteTheme(dialogContext) ? ResourcesCompat.getDrawable(dialogContext.getResources(), R.drawable.black_dialog_background, dialogContext.getTheme()) : ThemeExtensionsKt.isDynamicTheme(dialogContext) ? ResourcesCompat.getDrawable(dialogContext.getResources(), R.drawable.dialog_you_background, dialogContext.getTheme()) : com.bumptech.glide.DrawableExtensions.getColoredDrawable(dialogContext.getResources(), R.drawable.dialog_bg, ContextExtensions.getConfig(dialogContext).getBackgroundColor());
            Window backgroundWindow = dialog.getWindow();
            if (backgroundWindow != null) {
                backgroundWindow.setBackgroundDrawable(background);
            }
            // The final field is assigned in both branches.
            this.dialog = dialog;
        } else {
            // The buttons take the dialog button color, or the text color where that would not
            // show on the configured background.
            if (dialogButtonColor != ContextExtensions.getConfig(dialogContext).getBackgroundColor()) {
                buttonTextColor = dialogButtonColor;
            }
            AlertDialog dialog = builder.create();
            dialog.setView(scrollView);
            // The feature has to be requested before show() adds the content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Clearing the custom title together with the no-title feature leaves only the list
            // and buttons.
            dialog.setCustomTitle(null);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attrs = window != null ? window.getAttributes() : null;
            if (attrs != null) {
                attrs.token = windowToken;
            }
            if (attrs != null) {
                attrs.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            }
            Window attrsWindow = dialog.getWindow();
            if (attrsWindow != null) {
                attrsWindow.setAttributes(attrs);
            }
            Window flagsWindow = dialog.getWindow();
            if (flagsWindow != null) {
                flagsWindow.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            // This branch closes on an outside touch, while the other branch only sets
            // cancelable.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // The buttons exist only after show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(buttonTextColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(buttonTextColor);
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(buttonTextColor);
            // The same background choice as in the other branch, made after show().
            Drawable background = ThemeExtensions.isBlackAndWhiteTheme(dialogContext) ? ResourcesCompat.getDrawable(dialogContext.getResources(), R.drawable.black_dialog_background, dialogContext.getTheme()) : ThemeExtensionsKt.isDynamicTheme(dialogContext) ? ResourcesCompat.getDrawable(dialogContext.getResources(), R.drawable.dialog_you_background, dialogContext.getTheme()) : com.bumptech.glide.DrawableExtensions.getColoredDrawable(dialogContext.getResources(), R.drawable.dialog_bg, ContextExtensions.getConfig(dialogContext).getBackgroundColor());
            Window backgroundWindow = dialog.getWindow();
            if (backgroundWindow != null) {
                backgroundWindow.setBackgroundDrawable(background);
            }
            this.dialog = dialog;
        }
        // The action receives the scroll holder, the binding and this dialog, whose checkedIndex
        // it can read once the list has a layout.
        if (this.checkedIndex != -1) {
            ScrollView scrollHolder = binding.scrollHolder;
            ThemeExtensions.onGlobalLayout(scrollHolder, new LayoutAction(scrollHolder, binding, this, 8));
        }
        this.created = true;
    }
}
