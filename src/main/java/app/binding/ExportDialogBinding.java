/*
 * Inflates the export dialog layout and keeps the two views the export reads and writes: the
 * folder label and the file name input.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

import org.fossify.commons.views.MyTextView;
import org.fossify.keyboard.R;

/**
 * The views of layout export_dialog: the target folder and the file name input.
 */
public final class ExportDialogBinding {
    public final LinearLayout root;
    public final MyTextView folderValue;
    public final TextInputEditText filenameInput;

    public ExportDialogBinding(LinearLayout root, MyTextView folderValue, TextInputEditText filenameInput) {
        this.root = root;
        this.folderValue = folderValue;
        this.filenameInput = filenameInput;
    }

    public static ExportDialogBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root carries no container layout params and can be
        // handed to a dialog with setView.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.export_dialog, null, false);
        // Both views are looked up by id inside root; each is null if the layout lacks that id.
        return new ExportDialogBinding(root, root.findViewById(R.id.folder_value), root.findViewById(R.id.filename_input));
    }
}
