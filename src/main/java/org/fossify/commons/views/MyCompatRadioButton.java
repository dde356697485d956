/*
 * Forwards context and layout attributes to AppCompatRadioButton; the two-argument constructor is
 * the one layout XML inflation calls.
 */
package org.fossify.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A radio button of the app's lists.
 */
public class MyCompatRadioButton extends AppCompatRadioButton {
    public MyCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
