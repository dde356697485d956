/*
 * The constructor builds one of two dialogs for the main activity, chosen by mode. Mode 1 builds
 * an upgrade message with upgrade, more-info and later buttons. Any other mode builds a donation
 * dialog with a tinted image, HTML text with clickable links, and purchase and later buttons. The
 * button and click listeners receive this instance and reach the activity through its field.
 */
package dialog;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.viewbinding.ViewBindings;

import base.DialogCallback;

import listeners.ClickHandler;

import org.fossify.commons.views.MyTextView;
import org.fossify.keyboard.R;
import org.fossify.keyboard.activities.MainActivity;

import tasks.ColorExtensions;
import tasks.ContextExtensions;

import util.CommonExtensions;

public final class UpgradeDialogs {
    /**
     * Assigned first in each branch, so it is set before any listener is built from this instance
     * and before the missing-view exception can be thrown.
     */
    public final MainActivity activity;

    public UpgradeDialogs(MainActivity activity, int mode) {
        switch (mode) {
            case 1: {
                this.activity = activity;
                View view = activity.getLayoutInflater().inflate(R.layout.dialog_upgrade_to_pro, null, false);
                // A null inflation result is reported as a missing root view. In this layout the
                // root itself is the message text view.
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                MyTextView dialogUpgradeToProMessage = (MyTextView) view;
                dialogUpgradeToProMessage.setText(activity.getString(R.string.upgrade_to_pro_long));

                AlertDialog.Builder builder = ContextExtensions.getDialogBuilder(activity).setPositiveButton(R.string.upgrade, new DialogButtonListener(6, this))
                       .setNeutralButton(R.string.more_info, null).setNegativeButton(R.string.later, null);

                ContextExtensions.setupDialog(activity, dialogUpgradeToProMessage, builder, R.string.upgrade_to_pro, null, false, new DialogCallback(16, this), 8);
                break;
            }
            default: {
                this.activity = activity;
                View view = activity.getLayoutInflater().inflate(R.layout.dialog_donate, null, false);
                RelativeLayout root = (RelativeLayout) view;
                // viewId always holds the id about to be looked up, so the exception below names
                // whichever view was missing. Example: if the image is found but the text is
                // missing, viewId is R.id.dialog_donate_text.
                int viewId = R.id.dialog_donate_image;
                ImageView dialogImage;
                TextView dialogText;

                dialogImage = (ImageView) ViewBindings.findChildViewById(view, R.id.dialog_donate_image);
                if (dialogImage != null) {
                    viewId = R.id.dialog_donate_text;
                    
                    dialogText = (MyTextView) ViewBindings.findChildViewById(view, R.id.dialog_donate_text);
                    if (dialogText != null) {
                        CommonExtensions.applyTint(dialogImage, ColorExtensions.getPrimaryColorList(activity));

                        String rawText = activity.getString(R.string.donate_short);
                        // Html.fromHtml turns the string's markup into spans, and
                        // LinkMovementMethod makes the links respond to taps.
                        dialogText.setText(Html.fromHtml(rawText));
                        dialogText.setMovementMethod(LinkMovementMethod.getInstance());

                        dialogImage.setOnClickListener(new ClickHandler(7, this));

                        AlertDialog.Builder builder = ContextExtensions.getDialogBuilder(activity).setPositiveButton(R.string.purchase, new DialogButtonListener(2, this)).setNegativeButton(R.string.later, null);

                        ContextExtensions.setupDialog(activity, root, builder, 0, null, false, null, 44);
                        return;
                    }
                }

                // Reached only when one of the two child views is missing. The message appends
                // that id's full resource name.
                String resourceName = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
