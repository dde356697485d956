/*
 * An immutable holder that a dialog's builder passes to its click listener, as showClipDialog
 * hands it to ActionClickListener; its fields are fixed at construction and may be null.
 */
package state;

import base.BaseActivity;

import entities.ValueEntry;

import org.fossify.commons.views.MyTextView;

/**
 * What a clip or export dialog works on: its activity, the clip being edited (null for a new one)
 * and the view showing the chosen folder.
 */
public final class DialogState {
    public final BaseActivity activity;
    public final ValueEntry currentEntry;
    public final MyTextView pathText;

    public DialogState(BaseActivity activity, ValueEntry currentEntry, MyTextView pathText) {
        this.activity = activity;
        this.currentEntry = currentEntry;
        this.pathText = pathText;
    }
}
