/*
 * Builds, fills and shows the dialog entirely in its constructor and keeps no fields, so creating
 * an instance is the whole call.
 */
package app.common;

import base.BaseActivity;

import org.fossify.keyboard.R;

import androidx.appcompat.app.AlertDialog;

import tasks.ContextExtensions;

/**
 * Asks a yes/no question; yes runs callback. The message is message, or the text of messageId when
 * message is empty. Bits of mask take the default instead of the given id: 4 the message, 8 the yes
 * label, 16 the no label.
 */
public final class ConfirmationDialog {
    public ConfirmationDialog(BaseActivity activity, String message, int messageId, int positiveId, int negativeId, Runnable callback, int mask) {
        // Example: mask 4 picks proceed_question whatever messageId is, but that text only shows
        // if message is empty; with mask 0, messageId is used.
        int textId = (mask & 4) != 0 ? R.string.proceed_question : messageId;
        // The no button has a null listener, so it only closes the dialog; only yes runs callback.
        AlertDialog dialog = ContextExtensions.getDialogBuilder(activity)
                .setPositiveButton((mask & 8) != 0 ? R.string.yes : positiveId, (d, which) -> callback.run())
                .setNegativeButton((mask & 16) != 0 ? R.string.no : negativeId, null).create();
        // The string message wins whenever it has any characters; textId is read only when message
        // is empty.
        dialog.setMessage(message.length() > 0 ? message : activity.getString(textId));
        dialog.show();
    }
}
