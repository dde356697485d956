/*
 * Inflates the one-radio-button layout and keeps its root typed as MyCompatRadioButton.
 */
package app.items;

import android.view.LayoutInflater;

import org.fossify.commons.views.MyCompatRadioButton;
import org.fossify.keyboard.R;

/**
 * The view of layout radio_button: one radio button, which is the root.
 */
public final class RadioButtonBinding {
    public final MyCompatRadioButton button;

    public RadioButtonBinding(MyCompatRadioButton button) {
        this.button = button;
    }

    public static RadioButtonBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller adds it to a group; the cast throws
        // ClassCastException if the layout root is another view type.
        return new RadioButtonBinding((MyCompatRadioButton) inflater.inflate(R.layout.radio_button, null, false));
    }
}
