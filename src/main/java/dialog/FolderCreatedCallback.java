/*
 * Completes a folder creation that waited on a storage-access request. On a grant it accepts a
 * folder that already exists, or else makes one through the storage access framework, and then
 * passes the dialog and path to the creator's onCreated. If creation fails it shows a toast. A
 * refusal does nothing. The creator's activity supplies every toast and string.
 */
package dialog;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.AppExtensions;

import creation.CreateItemDialog;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.fossify.keyboard.R;

import tasks.ContextExtensions;
import tasks.StorageExtensions;

/**
 * Finishes a folder creation that waited for storage access: mode 0 for a document permission,
 * 1 for a tree permission, 2 for a folder-creation permission.
 */
public final class FolderCreatedCallback implements Function1<Boolean, Unit> {
    public final CreateItemDialog creator;
    public final String path;
    public final AlertDialog dialog;
    public final int mode;

    public FolderCreatedCallback(CreateItemDialog creator, String path, AlertDialog dialog, int mode) {
        this.creator = creator;
        this.path = path;
        this.dialog = dialog;
        this.mode = mode;
    }

    /**
     * Takes dialog before path, the reverse of the four-argument constructor, and always uses mode
     * 2.
     */
    public FolderCreatedCallback(CreateItemDialog creator, AlertDialog dialog, String path) {
        this(creator, path, dialog, 2);
    }

    @Override
    public Unit invoke(Boolean granted) {
        if (granted) {
            try {
                // The system picker of a folder-creation request may have made the folder already;
                // otherwise it is made through the granted tree.
                if (new File(path).exists() || StorageExtensions.createSafFolder(creator.activity, path)) {
                    creator.onCreated(dialog, path);
                } else {
                    ContextExtensions.showToastMessage(Toast.LENGTH_SHORT, creator.activity, creator.activity.getString(R.string.could_not_create_folder, AppExtensions.getFilenameFromPath(path)));
                }
            } catch (Exception e) {
                // Any exception from the existence check, the folder creation or onCreated becomes
                // an error toast here instead of reaching the caller of invoke.
                ContextExtensions.showErrorToast(creator.activity, e);
            }
        }
        return Unit.INSTANCE;
    }
}
