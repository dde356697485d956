/*
 * Dispatches the file picker's callbacks by mode. The modes deliver a chosen path and close the
 * picker, post a loaded list to the UI thread, handle a tapped item, reload a folder, remember the
 * picker's dialog, and confirm a checked path. Each mode reads or writes fields of the owning
 * FilePickerDialog, such as currentPath and dialog. The order of calls therefore decides what
 * verifyPath, sendSuccess and the dismiss in mode 0 see.
 */
package dialog;

import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;
import base.PathCallback;

import helpers.BaseConfig;

import java.util.List;

import models.FileDirItem;

import tasks.ContextExtensions;
import tasks.DialogResultHandler;
import tasks.DocumentUtils;

import util.CommonExtensions;

public final class FileListCallback implements kotlin.jvm.functions.Function1 {
    public final FilePickerDialog owner;
	public final int mode;

    
    public FileListCallback(FilePickerDialog owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

    @Override
	public Object invoke(Object param) {
		kotlin.Unit result = kotlin.Unit.INSTANCE;
		
		switch (this.mode) {
			case 0: {
				String path = (String) param;

				// The owner's callback receives the path before the picker dialog is dismissed.
				owner.callback.invoke(path);
				AlertDialog existingDialog = owner.dialog;
				if (existingDialog != null) {
					existingDialog.dismiss();
				}
				break;
			}
			case 1: {
				List list = (List) param;
				// runOnUiThread lets the list arrive from any thread, and ShowItemsTask mode 1
				// receives it.
				owner.activity.runOnUiThread(new ShowItemsTask(owner, 1, list));
				break;
			}
			case 2: {
				FileDirItem item = (FileDirItem) param;
				boolean isDirectory = item.isDirectory;
				String path = item.path;
				// Directories go to PathCallback mode 5, invoked with true either directly or
				// through SecurityDialog. A tapped file counts only when files are being picked;
				// it then becomes currentPath and is verified.
				if (isDirectory) {
					BaseActivity activity = owner.activity;
					PathCallback callback = new PathCallback(owner, 5, param);

					BaseConfig config = ContextExtensions.getConfig(activity);
					String configKey = "protected_folder_type_".concat(path);
					// A folder counts as protected when "protected_folder_type_" plus its path
					// holds a value other than -1. Example: "/sdcard/Private" is checked under
					// "protected_folder_type_/sdcard/Private", and its hash is read from
					// "protected_folder_hash_/sdcard/Private".
					if (config.prefs.getInt(configKey, -1) != -1) {
						android.content.SharedPreferences prefs = config.prefs;
						String key = "protected_folder_hash_".concat(path);
						String hash = prefs.getString(key, "");
						if (hash == null) {
							hash = "";
						}

						int protectionType = config.prefs.getInt(configKey, -1);

						DialogResultHandler dialogResultHandler = new DialogResultHandler(callback, 1);

						new SecurityDialog(activity, hash, protectionType, dialogResultHandler);
					} else {
						callback.invoke(true);
					}
				} else if (owner.pickFile) {
					owner.currentPath = path;
					owner.verifyPath();
				}
				break;
			}
			case 3: {
				String path = (String) param;

				owner.updateItems(path);
				break;
			}
			case 4: {
				AlertDialog alertDialog = (AlertDialog) param;
				// Stored so that mode 0 can dismiss this dialog later. Until this runs,
				// owner.dialog may be null, and mode 0 then skips the dismiss.
				owner.dialog = alertDialog;
				break;
			}
			case 5: {
				Boolean exists = (Boolean) param;
				// In file mode, a type such as "text/plain" passes, while the directory type or an
				// empty or missing type sends nothing. In folder mode only the directory type
				// passes.
				if (exists.booleanValue()) {
					BaseActivity activity = owner.activity;
					String path = owner.currentPath;
					Uri documentUri = DocumentUtils.getDocumentUri(activity, path);
					boolean pickFile = owner.pickFile;
					// A picked file must not be a folder, a picked folder must be one
					if (pickFile) {
						String mimeType = CommonExtensions.queryStringColumn(activity, documentUri, "mime_type");
						if (!"vnd.android.document/directory".equals(mimeType) && !TextUtils.isEmpty(mimeType)) {
							owner.sendSuccess();
						}
					} else if ("vnd.android.document/directory".equals(CommonExtensions.queryStringColumn(activity, documentUri, "mime_type"))) {
						owner.sendSuccess();
					}
				}
				break;
			}
			default:
				owner.currentPath = (String) param;
				owner.verifyPath();
				return result;
		}
		return result;
	}
}
