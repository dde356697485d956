/*
 * Builds the settings layout from ViewBindingFactory selector 5 and wires each row. Customization
 * and clip management open their screens. The language row opens ManageLanguagesDialog, which is
 * given showKeyboardLanguage as its callback. The voice row opens a single-choice list. Two rows
 * are switches stored in shared preferences, and onCreate fills the language and voice labels from
 * KeyboardUtils.
 */
package org.fossify.keyboard.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodSubtype;

import androidx.appcompat.app.AlertDialog;

import app.languages.ManageLanguagesDialog;
import app.utils.KeyboardUtils;

import base.BaseActivity;

import bindings.ViewBindingFactory;

import dialog.ContactsLoader;

import java.util.ArrayList;

import keyboardbinding.ActivitySettingsBinding;

import kotlin.Pair;

import org.fossify.commons.activities.CustomizationActivity;
import org.fossify.commons.views.MyMaterialSwitch;
import org.fossify.keyboard.R;

/**
 * The keyboard settings screen.
 */
public final class SettingsActivity extends BaseActivity {
    /**
     * Assigned in onCreate; showKeyboardLanguage and the voice dialog read it, so neither may run
     * earlier.
     */
    private ActivitySettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySettingsBinding) new ViewBindingFactory(5, this).invoke();
        setContentView(binding.root);
        setSupportActionBar(binding.settingsToolbar);
        binding.colorCustomizationHolder.setOnClickListener(view -> startActivity(new Intent(this, CustomizationActivity.class)));
        binding.manageClipboardItemsHolder.setOnClickListener(view -> startActivity(new Intent(this, ManageClipboardItemsActivity.class)));
        binding.manageKeyboardLanguagesHolder.setOnClickListener(view -> new ManageLanguagesDialog(this, this::showKeyboardLanguage));
        binding.voiceInputMethodHolder.setOnClickListener(view -> chooseVoiceInputMethod());
        setupSwitch(binding.showKeyBorders, binding.showKeyBordersHolder, "show_key_borders");
        setupSwitch(binding.vibrateOnKeypress, binding.vibrateOnKeypressHolder, "vibrate_on_keypress");
        showKeyboardLanguage();
        Pair<InputMethodInfo, InputMethodSubtype> current = KeyboardUtils.findVoiceInputMethod(this, KeyboardUtils.getEnabledVoiceInputMethods(this));
        // Same rule as the dialog: when no matching method is found, the none text shows.
        binding.voiceInputMethodValue.setText(current != null ? current.getFirst().loadLabel(getPackageManager()) : getString(R.string.none));
    }

    // Shows the stored setting (on by default, as its reader takes it); a tap on the row or switch flips and stores it.
    private void setupSwitch(MyMaterialSwitch toggle, View holder, String key) {
        SharedPreferences prefs = KeyboardUtils.getPreferences(this).prefs;
        toggle.setChecked(prefs.getBoolean(key, true));
        // toggle() fires this same listener, so a row tap is stored without a write of its own;
        // apply saves asynchronously.
        toggle.setOnCheckedChangeListener((view, checked) -> prefs.edit().putBoolean(key, checked).apply());
        holder.setOnClickListener(view -> toggle.toggle());
    }

    private void showKeyboardLanguage() {
        binding.keyboardLanguage.setText(KeyboardUtils.getLayoutName(this, KeyboardUtils.getPreferences(this).getKeyboardLanguage()));
    }

    // One entry per enabled voice input method, then "none" (an index past the methods).
    private void chooseVoiceInputMethod() {
        ArrayList<Pair<InputMethodInfo, InputMethodSubtype>> methods = KeyboardUtils.getEnabledVoiceInputMethods(this);
        // One slot more than there are methods; with two methods labels has three entries, and
        // none sits at index 2.
        CharSequence[] labels = new CharSequence[methods.size() + 1];
        for (int i = 0; i < methods.size(); i++) {
            labels[i] = methods.get(i).getFirst().loadLabel(getPackageManager());
        }
        labels[methods.size()] = getString(R.string.none);
        Pair<InputMethodInfo, InputMethodSubtype> current = KeyboardUtils.findVoiceInputMethod(this, methods);
        // With no current method, the none entry at index methods.size() starts checked.
        int checked = current != null ? methods.indexOf(current) : methods.size();
        new AlertDialog.Builder(this, R.style.MyKeyboard_Alert).setTitle(R.string.voice_input_method)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    // ContactsLoader in mode 3 gets the method list, the binding and the tapped
                    // index, so an index equal to methods.size() reaches it as the none choice.
                    new ContactsLoader(this, methods, binding, 3).invoke(which);
                    // The dialog closes right after a choice, so one tap both picks and confirms.
                    dialog.dismiss();
                }).show();
    }
}
