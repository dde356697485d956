/*
 * One click listener serves three buttons, chosen by mode. Mode 0 validates a folder name and
 * creates the folder: it tries storage-access creation first, then requests a document or tree
 * permission, then calls mkdirs. Mode 1 wraps the typed text in a ValueEntry and saves it on a
 * background thread. Any other mode opens a file picker that starts at the current path. The three
 * untyped fields are cast differently in each branch, so a caller must pass objects that match the
 * mode. Folder creation ends in creator.onCreated, in a permission request whose
 * FolderCreatedCallback carries on, or in a toast.
 */
package dialog;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.text.EditTextExtensions;

import base.BackgroundTask;
import base.BaseActivity;

import com.google.android.material.textfield.TextInputEditText;

import creation.CreateItemDialog;

import entities.ValueEntry;

import helpers.AppHelpers;

import holders.ValueHolder;

import java.io.File;

import org.fossify.keyboard.R;

import pickers.PathPicker;

import state.DialogState;

import tasks.ContextExtensions;
import tasks.DocumentExtensions;
import tasks.StorageExtensions;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Mode 0 expects a ValueHolder, a CreateItemDialog and an AlertDialog in holder, target and
     * owner. Mode 1 expects a ValueHolder, a DialogState and an AlertDialog. Other modes expect a
     * PathPicker, an ObjectRef holding the path, and a DialogState.
     */
    public final int mode;

    public final Object holder;
    public final Object target;
    public final Object owner;

    public ActionClickListener(Object holder, Object target, Object owner, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {

                ValueHolder nameInput = (ValueHolder) this.holder;
                CreateItemDialog creator = (CreateItemDialog) this.target;

                String name = EditTextExtensions.getValue((TextInputEditText) nameInput.value);

                // The empty, invalid and taken checks run in this order, and each returns early
                // with its own toast, so nothing is created.
                if (name.length() == 0) {
                    ContextExtensions.showToast(creator.activity, R.string.empty_name, Toast.LENGTH_SHORT);
                    return;
                }

                if (!com.bumptech.glide.PathExtensions.isValidFilename(name)) {
                    ContextExtensions.showToast(creator.activity, R.string.invalid_name, Toast.LENGTH_SHORT);
                    return;
                }

                // Example: path "/storage/emulated/0" and name "Docs" give a File for
                // "/storage/emulated/0/Docs", which is rejected if it already exists.
                File newDir = new File(creator.path, name);
                if (newDir.exists()) {
                    ContextExtensions.showToast(creator.activity, R.string.name_taken, Toast.LENGTH_SHORT);
                    return;
                }

                // Names the same location as newDir, but as a string, because the permission and
                // storage helpers below take path strings.
                String newPath = creator.path + "/" + name;

                try {
                    boolean needsSaf = StorageExtensions.needsSafAccess(creator.activity, newPath);
                    AlertDialog dialog = (AlertDialog) this.owner;
                    // Creation succeeds here only when storage access is needed and
                    // createSafFolder returns true. If access is not needed, or that creation
                    // fails, the fallbacks run in order: document permission, then tree
                    // permission, then a plain mkdirs.
                    if (!needsSaf || !StorageExtensions.createSafFolder(creator.activity, newPath)) {
                        if (DocumentExtensions.needsDocumentPermission(creator.activity, newPath)) {
                            // Both permission branches end after the request, and the
                            // FolderCreatedCallback, which holds creator, path and dialog,
                            // continues once the request completes.
                            creator.activity.requestDocumentPermission(newPath, true, new FolderCreatedCallback(creator, newPath, dialog, 0));
                        } else if (StorageExtensions.needsTreePermission(creator.activity, newPath)) {
                            creator.activity.requestTreePermission(newPath, new FolderCreatedCallback(creator, newPath, dialog, 1));
                        } else {
                            // mkdirs also creates any missing parents, and it returns false when
                            // the folder could not be made.
                            if (new File(newPath).mkdirs()) {
								creator.onCreated(dialog, newPath);
								return;
							} else if (AppHelpers.isModernStorage()) {
								String parentPath = com.bumptech.glide.AppExtensions.getParentPath(newPath);
								String basePath = kotlin.text.StringsKt.trimEnd(parentPath, '/');
								if (basePath.length() == 0 || basePath.equalsIgnoreCase(ContextExtensions.getInternalStoragePath(creator.activity))
										|| basePath.equalsIgnoreCase(ContextExtensions.getSdCardPath(creator.activity)) || basePath.equalsIgnoreCase(ContextExtensions.getOtgPath(creator.activity))) {
									creator.activity.requestFolderCreationPermission(newPath, new FolderCreatedCallback(creator, dialog, newPath));
									return;
								}
							}
							// Reached when mkdirs failed and no permission request applied.
							String folderName = com.bumptech.glide.AppExtensions.getFilenameFromPath(newPath);
							String message = creator.activity.getString(R.string.could_not_create_folder, folderName);
							ContextExtensions.showToastMessage(Toast.LENGTH_SHORT, creator.activity, message);
						}
					} else {
						creator.onCreated(dialog, newPath);
					}
                } catch (Exception e) {
					// Any exception from the storage helpers or from mkdirs becomes an error toast
					// instead of escaping the click handler.
					ContextExtensions.showErrorToast(creator.activity, e);
				}
                break;
            }
            case 1: {
                ValueHolder valueInput = (ValueHolder) this.holder;
                DialogState state = (DialogState) this.target;

                String text = String.valueOf(((TextInputEditText) valueInput.value).getText());
                if (text.length() == 0) {
                    ContextExtensions.showToast(state.activity, R.string.value_cannot_be_empty, Toast.LENGTH_SHORT);
                } else {
                    // When state.currentEntry is set, the new entry takes its id; otherwise the id
                    // stays as the constructor left it.
                    ValueEntry entry = new ValueEntry(null, text);
                    ValueEntry existingEntry = state.currentEntry;
                    if (existingEntry != null) {
                        entry.id = existingEntry.id;
                    }

                    AlertDialog dialog = (AlertDialog) this.owner;
                    // BackgroundTask mode 7 receives the state, the entry and the dialog, and
                    // runInBackground runs it off the click.
                    AppHelpers.runInBackground(new BackgroundTask(state, entry, dialog, 7));
                }
                break;
            }
            default: {
                // selectedPath is an ObjectRef rather than a String, so the picker callback can
                // replace the value that the caller holds too.
                PathPicker picker = (PathPicker) this.holder;
                kotlin.jvm.internal.Ref.ObjectRef selectedPath = (kotlin.jvm.internal.Ref.ObjectRef) this.target;

                BaseActivity activity = picker.activity;
                String initialPath = (String) selectedPath.element;
                // The picker starts at selectedPath.element. ContactsLoader mode 4 falls to its default
                // branch, which writes the chosen path back to selectedPath.element and updates the path text.
                new FilePickerDialog(activity, initialPath, new ContactsLoader((DialogState) this.owner, picker, selectedPath, 4), 1000);
            }
        }
    }
}
