package dialog;

import android.view.View;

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

/**
 * The mode fixes the field types. Mode 0 creates a folder, mode 1 saves a value entry, and other
 * modes open a path picker.
 */
public final class ActionClickListener implements View.OnClickListener {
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

                ValueHolder dialogHolder = (ValueHolder) this.holder;
                CreateItemDialog callback = (CreateItemDialog) this.target;

                String name = EditTextExtensions.getValue((TextInputEditText) dialogHolder.value);

                // An empty name is rejected before the validity check and before any filesystem
                // access.
                if (name.length() == 0) {
                    ContextExtensions.showToast((BaseActivity) callback.activity, R.string.empty_name, 0);
                    return;
                }

                if (!com.bumptech.glide.PathExtensions.isValidFilename(name)) {
                    ContextExtensions.showToast((BaseActivity) callback.activity, R.string.invalid_name, 0);
                    return;
                }

                File newDir = new File((String) callback.path, name);
                // Catches either a file or a folder already using the name.
                if (newDir.exists()) {
                    ContextExtensions.showToast((BaseActivity) callback.activity, R.string.name_taken, 0);
                    return;
                }

                String newPath = (String) callback.path + "/" + name;

                try {
                    // SAF creation is tried first only when the path needs it. If SAF is not
                    // needed, or SAF creation fails, the permission checks below run.
                    boolean canIO = StorageExtensions.needsSafAccess((BaseActivity) callback.activity, newPath);
                    AlertDialog dialog = (AlertDialog) this.owner;
                    if (!canIO || !StorageExtensions.createSafFolder((BaseActivity) callback.activity, newPath)) {
                        // A permission request carries the path and dialog in
                        // FolderCreatedCallback, so the flow can go on once access is granted.
                        if (DocumentExtensions.needsDocumentPermission((BaseActivity) callback.activity, newPath)) {
                            ((BaseActivity) callback.activity).requestDocumentPermission(newPath, true, new FolderCreatedCallback(callback, newPath, dialog, 0));
                        } else if (StorageExtensions.needsTreePermission((BaseActivity) callback.activity, newPath)) {
                            ((BaseActivity) callback.activity).requestTreePermission(newPath, new FolderCreatedCallback(callback, newPath, dialog, 1));
                        } else {
                            // mkdirs also creates missing parents. On success the error toast
                            // below is skipped.
                            if (new File(newPath).mkdirs()) {
								callback.onCreated(dialog, newPath);
								return;
							} else if (AppHelpers.isModernStorage()) {
								// On modern storage, a failed mkdirs whose base path is empty or
								// is a storage root asks for folder-creation permission instead of
								// reporting an error.
								String extSdkPath = com.bumptech.glide.AppExtensions.getParentPath(newPath);
								String basePath = kotlin.text.StringsKt.trimEnd(extSdkPath, '/');
								if (basePath.length() == 0 || basePath.equalsIgnoreCase(ContextExtensions.getInternalStoragePath((BaseActivity) callback.activity))
										|| basePath.equalsIgnoreCase(ContextExtensions.getSdCardPath((BaseActivity) callback.activity)) || basePath.equalsIgnoreCase(ContextExtensions.getOtgPath((BaseActivity) callback.activity))) {
									((BaseActivity) callback.activity).requestFolderCreationPermission(newPath, new FolderCreatedCallback(callback, dialog, newPath));
									return;
								}
							}
							// Every other failure ends in a toast that names the path.
							String errorPath = com.bumptech.glide.AppExtensions.getFilenameFromPath(newPath);
							String errorString = ((BaseActivity) callback.activity).getString(R.string.could_not_create_folder, errorPath);
							ContextExtensions.showToastMessage(0, (BaseActivity) callback.activity, errorString);
						}
					} else {
						callback.onCreated(dialog, newPath);
					}
                } catch (Exception e) {
					// Storage exceptions become an error toast instead of escaping the click
					// handler.
					ContextExtensions.showErrorToast((BaseActivity) callback.activity, e);
				}
                break;
            }
            case 1: {
                ValueHolder holder = (ValueHolder) this.holder;
                DialogState viewCallback = (DialogState) this.target;

                String text = String.valueOf(((TextInputEditText) holder.value).getText());
                // An empty value is refused and nothing is saved.
                if (text.length() == 0) {
                    ContextExtensions.showToast((BaseActivity) viewCallback.activity, R.string.value_cannot_be_empty, 0);
                } else {
                    ValueEntry template = new ValueEntry(null, text);
                    ValueEntry existingEntry = (ValueEntry) viewCallback.currentEntry;
                    // When editing, the new entry takes the current entry's id. Otherwise the id
                    // stays as the constructor set it.
                    if (existingEntry != null) {
                        template.id = existingEntry.id;
                    }

                    AlertDialog dialogBox = (AlertDialog) this.owner;
                    // The save runs through AppHelpers.runInBackground with task mode 7.
                    AppHelpers.runInBackground(new BackgroundTask(viewCallback, template, dialogBox, 7));
                }
                break;
            }
            default: {
                PathPicker bindingHolder = (PathPicker) this.holder;
                kotlin.jvm.internal.Ref.ObjectRef target = (kotlin.jvm.internal.Ref.ObjectRef) this.target;

                BaseActivity activity = (BaseActivity) bindingHolder.activity;
                String initialInput = (String) target.element;
                // The picker starts at target.element. ContactsLoader mode 4 falls to its default
                // branch, which writes the chosen path back to target.element and updates the path text.
                new FilePickerDialog(activity, initialInput, new ContactsLoader((DialogState) this.owner, bindingHolder, target, 4), 1000);
            }
        }
    }
}
