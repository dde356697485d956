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
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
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

/**
 * Builds and shows the language chooser over the keyboard, all inside the constructor. There is
 * one radio button per layout item, and the current keyboard language is checked.
 */
public final class LanguageChooserDialog {
    public final MyKeyboardView keyboardView;
    public final KeyboardController controller;
    public final ContextThemeWrapper themedContext;
    public final Config config;
    public final ArrayList languages;
    public final LayoutInflater inflater;
    public final AlertDialog dialog;
    public int checkedIndex;
    public final boolean created;

    public LanguageChooserDialog(MyKeyboardView keyboardView, KeyboardController controller) {
        this.keyboardView = keyboardView;
        this.controller = controller;
        Context context = keyboardView.getContext();
        Context storageContext = KeyboardUtils.getStorageContext(context);
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(storageContext, R.style.MyKeyboard_Alert);
        this.themedContext = contextThemeWrapper;
        this.config = KeyboardUtils.getPreferences(contextThemeWrapper);
        this.languages = KeyboardUtils.getLayoutItems(contextThemeWrapper);
        this.inflater = LayoutInflater.from(contextThemeWrapper);
        // -1 means no item matched the current language. In that case the scroll-to-checked step
        // below is skipped.
        this.checkedIndex = -1;
        LanguagesDialogBinding binding = LanguagesDialogBinding.inflate(this.inflater);
        int currentLanguage = this.config.getKeyboardLanguage();
        int size = this.languages.size();
        for (int i = 0; i < size; i++) {
            RadioButtonBinding itemBinding = RadioButtonBinding.inflate(this.inflater);
            String str = ((LanguageItem) this.languages.get(i)).name;
            MyCompatRadioButton myCompatRadioButton = (MyCompatRadioButton) itemBinding.button;
            myCompatRadioButton.setText(str);
            myCompatRadioButton.setChecked(((LanguageItem) this.languages.get(i)).id == currentLanguage);
            // The button id and the ClickAction index are both the list position, so they stay
            // aligned with languages.
            myCompatRadioButton.setId(i);
            myCompatRadioButton.setOnClickListener(new ClickAction(this, i, 2));
            if (((LanguageItem) this.languages.get(i)).id == currentLanguage) {
                this.checkedIndex = i;
            }
            ((RadioGroup) binding.radioGroup).addView(myCompatRadioButton, new RadioGroup.LayoutParams(-1, -2));
        }
        ContextThemeWrapper contextThemeWrapper2 = this.themedContext;
        // The dynamic (system) theme selects DynamicThemeDialogBuilder. Everything below branches on which builder type was
        // chosen.
        AlertDialog.Builder AlertDialogBuilder = ThemeExtensionsKt.isDynamicTheme(KeyboardUtils.getStorageContext(contextThemeWrapper2)) ? new DynamicThemeDialogBuilder(contextThemeWrapper2, R.style.MyKeyboard_Alert) : new AlertDialog.Builder(contextThemeWrapper2, R.style.MyKeyboard_Alert);
        AlertDialogBuilder.setPositiveButton(R.string.manage_keyboard_languages, new ButtonAction(8, AlertDialogBuilder));
        Context context2 = AlertDialogBuilder.getContext();
        // The keyboard view's window token is the parent for the dialog window, set below together
        // with the window type.
        IBinder iBinder = this.keyboardView.getWindowToken();
        ScrollView scrollView = (ScrollView) binding.root;
        int text_color = ThemeExtensions.getTextColor(context2);
        int dialogButtonColor = ThemeExtensions.getDialogButtonColor(context2);
        int backgroundColor = ThemeExtensionsKt.getBackgroundColor(context2);
        ThemeExtensions.updateDialogBackgroundColor(context2, scrollView);
        if (AlertDialogBuilder instanceof DynamicThemeDialogBuilder) {
            DynamicThemeDialogBuilder MaterialAlertDialogBuilder = (DynamicThemeDialogBuilder) AlertDialogBuilder;
            AlertDialog create = MaterialAlertDialogBuilder.create();
            Window window = create.getWindow();
            WindowManager.LayoutParams attrs = window != null ? window.getAttributes() : null;
            if (attrs != null) {
                attrs.token = iBinder;
            }
            if (attrs != null) {
                // 1003 is TYPE_APPLICATION_ATTACHED_DIALOG, a sub-window of the token above. Both
                // must be in place before show().
                attrs.type = 1003;
            }
            Window window2 = create.getWindow();
            if (window2 != null) {
                window2.setAttributes(attrs);
            }
            Window window3 = create.getWindow();
            if (window3 != null) {
                // 131072 is FLAG_ALT_FOCUSABLE_IM. It inverts the window's input-method
                // focusability, so the dialog does not take the keyboard's input focus.
                window3.addFlags(131072);
            }
            // The scroll view is handed to the dialog before show(), while the content can still
            // be set.
            create.setView(scrollView);
            create.setCancelable(true);
            create.show();
            // The background is chosen after show(). The order of preference is black-and-white,
            // then the dynamic (system) theme, then dialog_bg tinted with the configured background color.
            Drawable background = ThemeExtensions.isBlackAndWhiteTheme(context2) ? ResourcesCompat.getDrawable(context2.getResources(), R.drawable.black_dialog_background, context2.getTheme()) : ThemeExtensionsKt.isDynamicTheme(context2) ? ResourcesCompat.getDrawable(context2.getResources(), R.drawable.dialog_you_background, context2.getTheme()) : com.bumptech.glide.DrawableExtensions.getColoredDrawable(context2.getResources(), R.drawable.dialog_bg, ContextExtensions.getConfig(context2).getBackgroundColor());
            Window window4 = create.getWindow();
            if (window4 != null) {
                window4.setBackgroundDrawable(background);
            }
            this.dialog = create;
        } else {
            // The buttons take the dialog button color, or the text color where that would not
            // show on the configured background.
            if (dialogButtonColor != ContextExtensions.getConfig(context2).getBackgroundColor()) {
                text_color = dialogButtonColor;
            }
            AlertDialog create2 = AlertDialogBuilder.create();
            create2.setView(scrollView);
            // 1 is FEATURE_NO_TITLE. It has to be requested before show() adds the content.
            create2.requestWindowFeature(1);
            create2.setCustomTitle(null);
            Window window5 = create2.getWindow();
            WindowManager.LayoutParams attrs2 = window5 != null ? window5.getAttributes() : null;
            if (attrs2 != null) {
                attrs2.token = iBinder;
            }
            if (attrs2 != null) {
                attrs2.type = 1003;
            }
            Window window6 = create2.getWindow();
            if (window6 != null) {
                window6.setAttributes(attrs2);
            }
            Window window7 = create2.getWindow();
            if (window7 != null) {
                window7.addFlags(131072);
            }
            // This branch closes on an outside touch, while the material branch only sets
            // cancelable.
            create2.setCanceledOnTouchOutside(true);
            create2.show();
            // The buttons exist only after show(). -1, -2 and -3 are the positive, negative and
            // neutral buttons.
            create2.getButton(-1).setTextColor(text_color);
            create2.getButton(-2).setTextColor(text_color);
            create2.getButton(-3).setTextColor(text_color);
            Drawable background2 = ThemeExtensions.isBlackAndWhiteTheme(context2) ? ResourcesCompat.getDrawable(context2.getResources(), R.drawable.black_dialog_background, context2.getTheme()) : ThemeExtensionsKt.isDynamicTheme(context2) ? ResourcesCompat.getDrawable(context2.getResources(), R.drawable.dialog_you_background, context2.getTheme()) : com.bumptech.glide.DrawableExtensions.getColoredDrawable(context2.getResources(), R.drawable.dialog_bg, ContextExtensions.getConfig(context2).getBackgroundColor());
            Window window8 = create2.getWindow();
            if (window8 != null) {
                window8.setBackgroundDrawable(background2);
            }
            this.dialog = create2;
        }
        // Scrolling to the checked button waits for a layout pass, since the child positions are
        // unknown before it.
        if (this.checkedIndex != -1) {
            ScrollView scrollView2 = (ScrollView) binding.scrollHolder;
            ThemeExtensions.onGlobalLayout(scrollView2, new LayoutAction(scrollView2, binding, this, 8));
        }
        this.created = true;
    }
}
