/*
 * One Function1 serves five jobs, picked by mode. They are: wiring a name dialog's positive
 * button, listing a folder's children through the document provider, turning a contact data row
 * into a Contact, saving the chosen voice input method, and storing a picked path. Results leave
 * through side effects. Mode 1 hands its list to a FileListCallback, mode 2 fills a SparseArray,
 * mode 3 writes preferences and a label, and the default mode writes an ObjectRef. The untyped
 * fields must match each mode's casts.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.utils.KeyboardUtils;

import base.CreationCallback;

import com.google.android.material.textfield.TextInputEditText;

import contacts.Contact;
import contacts.TextPair;

import creation.CreateItemDialog;

import keyboardbinding.ActivitySettingsBinding;

import helpers.BaseConfig;
import helpers.CursorHelpers;

import holders.ValueHolder;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

import models.FileDirItem;

import org.fossify.keyboard.R;
import org.fossify.keyboard.activities.SettingsActivity;

import pickers.PathPicker;

import state.DialogState;

import tasks.ContextExtensions;
import tasks.DocumentUtils;
import tasks.StorageExtensions;

/**
 * The mode picks the work and what owner, input and output hold. Every mode returns the same shared
 * result object.
 */
public final class ContactsLoader implements kotlin.jvm.functions.Function1 {

	public final int mode;
	/**
	 * Mode 0 expects a name ValueHolder here, mode 1 a FilePickerDialog, mode 2 a HashSet of
	 * account keys to skip, mode 3 a SettingsActivity, and other modes a DialogState.
	 */
	public final Object owner;
	/**
	 * Mode 0 expects a CreateItemDialog, mode 1 the folder path, mode 2 the row's MIME type, mode
	 * 3 an ArrayList of pairs, and other modes a PathPicker.
	 */
	public final Object input;
	/**
	 * Mode 0 expects a CreationCallback, mode 1 a FileListCallback, mode 2 a SparseArray, mode 3
	 * an ActivitySettingsBinding, and other modes an ObjectRef.
	 */
	public final Object output;
	
	public ContactsLoader(Object owner, Object input, Object output, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.input = input;
		this.output = output;
	}

	@Override
	public Object invoke(Object param) {
		kotlin.Unit result = kotlin.Unit.INSTANCE;
		
		switch (this.mode) {
			case 0:
				AlertDialog dialog = (AlertDialog) param;

				ValueHolder nameInputHolder = (ValueHolder) owner;
				TextInputEditText nameInput = (TextInputEditText) nameInputHolder.value;
				com.bumptech.glide.AppExtensions.showKeyboard(dialog, nameInput);

				// Setting the listener on the positive button
				// routes its clicks through CreateTxtFileClickListener.
				View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

				CreationCallback callback = (CreationCallback) output;
				CreateItemDialog creator = (CreateItemDialog) input;

				positiveButton.setOnClickListener(new CreateTxtFileClickListener(nameInputHolder, creator, callback, dialog));
				return result;
			case 1: {
				FilePickerDialog picker = (FilePickerDialog) owner;
				Context context = picker.activity;
				boolean showHiddenFiles = picker.showHidden;
				String path = (String) input;
				ArrayList items = new ArrayList<>();
				String storageId = StorageExtensions.getStorageId(context, path);
				String storageRoot = com.bumptech.glide.PathExtensions.getStorageRoot(context, path);
				Uri treeUri = Uri.parse(DocumentUtils.getTreeUri(context, path));
				String documentId = DocumentUtils.getDocumentId(context, path);
				Uri childrenUri;
				// If building the children URI throws, the error is shown, the stored tree URI for
				// this path is reset to an empty string, and the callback still receives the empty
				// list.
				try {
					childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, documentId);
				} catch (Exception e) {
					ContextExtensions.showErrorToast(context, e);
					StorageExtensions.setTreeUri(context, path, "");
					childrenUri = null;
				}
				FileListCallback fileListCallback = (FileListCallback) output;
				if (childrenUri == null) {
					fileListCallback.invoke(items);
				} else {
					String[] projection = {"document_id", "_display_name", "mime_type", "last_modified"};
					try {
						// A null cursor fails checkNotNull, and the resulting exception lands in
						// the outer catch. A failure partway through the loop also lands there and
						// keeps the entries added so far.
						Cursor rawCursor = context.getContentResolver().query(childrenUri, projection, null, null);
						Intrinsics.checkNotNull(rawCursor);
						Cursor cursor = CursorHelpers.wrapCursor(storageId, childrenUri, rawCursor);
						try {
							if (cursor.moveToFirst()) {
								// A continue inside this do-while jumps to the moveToNext
								// condition, so skipping a hidden entry still advances the cursor.
								do {
									String childDocumentId = KeyboardUtils.getStringColumn(cursor, "document_id");
									String name = KeyboardUtils.getStringColumn(cursor, "_display_name");
									String mimeType = KeyboardUtils.getStringColumn(cursor, "mime_type");
									long lastModified = KeyboardUtils.getLongColumn(cursor, "last_modified");
									// Directories are recognised only by the provider's directory
									// MIME type. Only directories get a child count; files get 0.
									boolean isDirectory = Intrinsics.areEqual(mimeType, "vnd.android.document/directory");
									Intrinsics.checkNotNull(childDocumentId);
									// Example: with storage id "primary" and child document id
									// "primary:Music/a%20b", the prefix "primary:" is cut off and
									// the rest is URL-decoded, giving storageRoot + "/Music/a b".
									String relativePath = childDocumentId.substring((storageId + ":").length());
									// Hidden entries are skipped unless they should be shown
									if (!showHiddenFiles) {
										Intrinsics.checkNotNull(name);
										if (kotlin.text.StringsKt.startsWith(name, ".", false)) {
											continue;
										}
									}
									String childPath = storageRoot + "/"
											+ URLDecoder.decode(relativePath, "UTF-8");
									// Size and, for directories, child count come from separate
									// helper calls made for each row. showHiddenFiles is passed on
									// to the child count.
									long size = StorageExtensions.getFileSize(context, treeUri, childDocumentId);
									int childCount = isDirectory ? StorageExtensions.getChildrenCount(context, storageId, treeUri, childDocumentId, showHiddenFiles) : 0;
									Intrinsics.checkNotNull(name);
									items.add(new FileDirItem(childPath, name, isDirectory, childCount, size, lastModified));
								} while (cursor.moveToNext());
							}
						} catch (Throwable t) {
							// Close the cursor while keeping the original failure
							KeyboardUtils.closeFinally(cursor, t);
							// Rethrowing skips the plain close below, so the cursor is closed once
							// on either path. An Exception then reaches the outer catch.
							throw t;
						}
						cursor.close();
					} catch (Exception e) {
						ContextExtensions.showErrorToast(context, e);
					}
					// Called after the try, so the callback gets a partial list when a failure
					// happened midway.
					fileListCallback.invoke(items);
				}
				return result;
			}
			case 2:
				Cursor cursor = (Cursor) param;
				// Provide a default value if the result is null
				String rawAccountName = KeyboardUtils.getStringColumn(cursor, "account_name");
				String accountName = rawAccountName != null ? rawAccountName : "";
				String rawAccountType = KeyboardUtils.getStringColumn(cursor, "account_type");
				String accountType = rawAccountType != null ? rawAccountType : "";
				// Use the non-nullable accountName and accountType in the string concatenation
				String accountKey = accountName + ":" + accountType;
				// Perform the contains check
				if (!((HashSet) owner).contains(accountKey)) {
					// Rows whose account key is in the owner set are dropped. Example: account
					// name "work" with type "local" gives the key "work:local", and a row with
					// neither value gives ":".
					int rawContactId = KeyboardUtils.getIntColumn(cursor, "raw_contact_id");
					String firstName = "";
					String middleName = "";
					String surname = "";
					String prefix = "";
					String suffix = "";
					// For any other MIME type the five name parts stay empty strings. For the name
					// type, data2 to data6 fill them, and each null becomes an empty string.
					String mimetype = (String) input;
					// Check if the mimetype is a Name type
					if (Intrinsics.areEqual(mimetype, "vnd.android.cursor.item/name")) {

						String rawPrefix = KeyboardUtils.getStringColumn(cursor, "data4");
						if (rawPrefix == null) {
							rawPrefix = "";
						}
						prefix = rawPrefix;

						String rawFirstName = KeyboardUtils.getStringColumn(cursor, "data2");
						if (rawFirstName == null) {
							rawFirstName = "";
						}
						firstName = rawFirstName;

						String rawMiddleName = KeyboardUtils.getStringColumn(cursor, "data5");
						if (rawMiddleName == null) {
							rawMiddleName = "";
						}
						middleName = rawMiddleName;
						
						String rawSurname = KeyboardUtils.getStringColumn(cursor, "data3");
						if (rawSurname == null) {
							rawSurname = "";
						}
						surname = rawSurname;
						
						String rawSuffix = KeyboardUtils.getStringColumn(cursor, "data6");
						if (rawSuffix == null) {
							rawSuffix = "";
						}
						suffix = rawSuffix;
					}
					String phoneNumber = "";
					String photoUri = KeyboardUtils.getStringColumn(cursor, "photo_uri");
					if (photoUri == null) {
						photoUri = "";
					}
					int starred = KeyboardUtils.getIntColumn(cursor, "starred");
					int contactId = KeyboardUtils.getIntColumn(cursor, "contact_id");
					String thumbnailUri = KeyboardUtils.getStringColumn(cursor, "photo_thumb_uri");
					if (thumbnailUri == null) {
						thumbnailUri = "";
					}
					// Unlike the other string columns here, customRingtone stays null when the
					// column is null. phoneNumber stays empty, and the collections start empty.
					String customRingtone = KeyboardUtils.getStringColumn(cursor, "custom_ringtone");
					ArrayList phoneNumbers = new ArrayList();
					ArrayList emails = new ArrayList();
					ArrayList addresses = new ArrayList();
					ArrayList websites = new ArrayList();
					ArrayList events = new ArrayList();
					TextPair notes = new TextPair("", "");
					ArrayList ims = new ArrayList();
					ArrayList organizations = new ArrayList();
					// The Contact is stored under rawContactId, so a later row with the same raw
					// contact id replaces this one in the SparseArray.
					Contact contact = new Contact(rawContactId, prefix, firstName, middleName, surname, suffix, phoneNumber, photoUri, phoneNumbers, emails, addresses, websites, accountName, starred, contactId, thumbnailUri, null, "", events, notes, ims, organizations, mimetype, customRingtone);

					((SparseArray) output).put(rawContactId, contact);
				}
				return result;
				
			case 3: {
				Context context = (SettingsActivity) owner;
				BaseConfig config = KeyboardUtils.getPreferences(context);
				// param is the chosen position in input, a list of pairs whose first element is an
				// InputMethodInfo.
				int index = (Integer) param;
				ArrayList list = (ArrayList) input;
				// getOrNull returns null for an out-of-range index. A bad position, a null pair or
				// a null first element therefore saves "" as the method id; for example, index 3
				// in a three-item list saves "".
				kotlin.Pair selected = (kotlin.Pair) kotlin.collections.CollectionsKt.getOrNull(list, index);
				InputMethodInfo inputMethod;
				String id;
				if (selected != null && (inputMethod = (InputMethodInfo) selected.getFirst()) != null) {
					id = inputMethod.getId();
				} else {
					id = null;
				}
				String methodId = id != null ? id : "";
				// apply writes to disk asynchronously but updates the in-memory preferences at
				// once.
				config.prefs.edit().putString("voice_input_method", methodId).apply();
				TextView view = ((ActivitySettingsBinding) output).voiceInputMethodValue;
				// The label is looked up again with findVoiceInputMethod on the same list rather
				// than taken from the picked pair. If nothing is found or the label is null, the
				// "none" string is shown.
				kotlin.Pair current = KeyboardUtils.findVoiceInputMethod(context, list);
				InputMethodInfo currentMethod;
				CharSequence label;
				if (current == null || (currentMethod = (InputMethodInfo) current.getFirst()) == null
						|| (label = currentMethod.loadLabel(context.getPackageManager())) == null) {
					label = context.getString(R.string.none);
				}
				view.setText(label);
				return result;
			}
				
			default:
				// Stores the picked path in output.element and shows a humanized form of it.
				String pickedPath = (String) param;
				((DialogState) owner).pathText.setText(StorageExtensions.humanizePath(((PathPicker) input).activity, pickedPath));
				((kotlin.jvm.internal.Ref.ObjectRef) output).element = pickedPath;
				return result;
		}
	}
}
