/*
 * Holds what a deferred scroll needs. When run, it finds the radio button whose id is the
 * chooser's checkedIndex and scrolls the scroll view to that button's top edge.
 */
package app.activities;

import android.view.View;
import android.widget.ScrollView;

import app.dialogs.LanguageChooserDialog;
import app.layouts.LanguagesDialogBinding;

/**
 * Run after the language chooser's first layout: scrolls so the checked language is at the top.
 * mode is the caller's variant number (8).
 */
public final class LayoutAction implements Runnable {
    public final ScrollView scrollView;
    public final LanguagesDialogBinding binding;
    public final LanguageChooserDialog chooser;
    public final int mode;

    public LayoutAction(ScrollView scrollView, LanguagesDialogBinding binding, LanguageChooserDialog chooser, int mode) {
        this.scrollView = scrollView;
        this.binding = binding;
        this.chooser = chooser;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The radio buttons' ids are their list positions.
        View checked = binding.radioGroup.findViewById(chooser.checkedIndex);
        // findViewById returns null when no button has that id, for example when nothing is
        // checked; the scroll position is then left alone.
        if (checked != null) {
            // getTop is measured inside the radio group and is 0 for every button until layout has
            // placed them, so this only lines up after layout.
            scrollView.scrollTo(0, checked.getTop());
        }
    }
}
