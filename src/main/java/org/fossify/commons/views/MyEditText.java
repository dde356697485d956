/*
 * Forwards context and layout attributes to AppCompatEditText, so layout XML can inflate it.
 */
package org.fossify.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text input of the app's screens.
 */
public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
