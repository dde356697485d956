/*
 * Each time the system asks for an input view, it builds a fresh MyKeyboardView and sets this
 * service as the view's action listener, so the view's actions come back here.
 */
package org.fossify.keyboard.services;

import android.inputmethodservice.InputMethodService;
import android.view.View;

import interfaces.KeyboardActionListener;

import org.fossify.keyboard.views.MyKeyboardView;

/**
 * The input method service: its input view is a MyKeyboardView that types into it.
 */
public final class SimpleKeyboardIME extends InputMethodService implements KeyboardActionListener {
    @Override
    public View onCreateInputView() {
        MyKeyboardView keyboardView = new MyKeyboardView(this, null);
        keyboardView.actionListener = this;
        return keyboardView;
    }
}
