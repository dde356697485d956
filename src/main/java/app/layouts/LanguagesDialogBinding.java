/*
 * Inflates the language chooser layout and exposes its scroll view and radio group.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import org.fossify.keyboard.R;

/**
 * The views of layout languages_dialog: a scroll view (the root, id scroll_holder) around a radio
 * group.
 */
public final class LanguagesDialogBinding {
    public final ScrollView root;
    public final RadioGroup radioGroup;
    public final ScrollView scrollHolder;

    public LanguagesDialogBinding(ScrollView root, RadioGroup radioGroup, ScrollView scrollHolder) {
        this.root = root;
        this.radioGroup = radioGroup;
        this.scrollHolder = scrollHolder;
    }

    public static LanguagesDialogBinding inflate(LayoutInflater inflater) {
        ScrollView root = (ScrollView) inflater.inflate(R.layout.languages_dialog, null, false);
        // root is passed twice, so root and scrollHolder are the same ScrollView object.
        return new LanguagesDialogBinding(root, root.findViewById(R.id.radio_group), root);
    }
}
