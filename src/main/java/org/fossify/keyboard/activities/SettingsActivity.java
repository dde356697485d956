package org.fossify.keyboard.activities;

import android.content.Intent;
import android.os.Bundle;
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
import org.fossify.keyboard.R;

/**
 * The keyboard settings screen.
 */
public final class SettingsActivity extends BaseActivity {
    // A class-level marker the settings code reads; it holds no setting and stays 0.
    public static int classMarker;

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
        showKeyboardLanguage();
        Pair<InputMethodInfo, InputMethodSubtype> current = KeyboardUtils.findVoiceInputMethod(this, KeyboardUtils.getEnabledVoiceInputMethods(this));
        binding.voiceInputMethodValue.setText(current != null ? current.getFirst().loadLabel(getPackageManager()) : getString(R.string.none));
    }

    private void showKeyboardLanguage() {
        binding.keyboardLanguage.setText(KeyboardUtils.getLayoutName(this, KeyboardUtils.getPreferences(this).getKeyboardLanguage()));
    }

    // One entry per enabled voice input method, then "none" (an index past the methods).
    private void chooseVoiceInputMethod() {
        ArrayList<Pair<InputMethodInfo, InputMethodSubtype>> methods = KeyboardUtils.getEnabledVoiceInputMethods(this);
        CharSequence[] labels = new CharSequence[methods.size() + 1];
        for (int i = 0; i < methods.size(); i++) {
            labels[i] = methods.get(i).getFirst().loadLabel(getPackageManager());
        }
        labels[methods.size()] = getString(R.string.none);
        Pair<InputMethodInfo, InputMethodSubtype> current = KeyboardUtils.findVoiceInputMethod(this, methods);
        int checked = current != null ? methods.indexOf(current) : methods.size();
        new AlertDialog.Builder(this, R.style.MyKeyboard_Alert).setTitle(R.string.voice_input_method)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    new ContactsLoader(this, methods, binding, 3).invoke(which);
                    dialog.dismiss();
                }).show();
    }
}
