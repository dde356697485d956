/*
 * Writes the chosen language's id into the keyboard_language preference, asks the keyboard's
 * controller to rebuild the keys, then dismisses the chooser. All three steps go through fields of
 * the LanguageChooserDialog it was built with.
 */
package app.common;

import android.view.View;

import app.dialogs.LanguageChooserDialog;
import app.helpers.CommonCalls;

import models.LanguageItem;

/**
 * A tap on a language of the keyboard's language chooser: makes languages[index] the keyboard
 * language, has the keyboard reloaded and closes the chooser. mode is the caller's variant number
 * (2).
 */
public final class ClickAction implements View.OnClickListener {
    public final LanguageChooserDialog chooser;
    public final int index;
    public final int mode;

    public ClickAction(LanguageChooserDialog chooser, int index, int mode) {
        this.chooser = chooser;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // index must be a valid position in chooser.languages, or get throws. apply updates the
        // in-memory preferences at once, so the reload that follows already sees the new id.
        CommonCalls.putInt(chooser.config.prefs, "keyboard_language", ((LanguageItem) chooser.languages.get(index)).id);
        chooser.controller.reloadKeyboard();
        // Dismissed last, after the keyboard has been told to reload.
        chooser.dialog.dismiss();
    }
}
