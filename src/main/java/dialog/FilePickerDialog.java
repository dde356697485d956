/*
 * Runs a folder browser inside one dialog. The constructor builds the list and buttons, shows the
 * dialog and loads the first folder. updateItems lists a folder in the background and asks for
 * document access first when the path needs it. Every result goes to FileListCallback with a mode
 * that marks its source: 0 pick, 1 listing, 2 tapped item, 3 path to open, 4 shown dialog, 5
 * existence check, 6 new file. currentPath is the shared state that the listings, create dialogs
 * and verifyPath read.
 */
package dialog;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;

import creation.CreateItemDialog;

import helpers.AppHelpers;

import holders.ValueHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import models.FileDirItem;

import org.fossify.keyboard.R;

import tasks.ContextExtensions;
import tasks.DocumentExtensions;
import tasks.DocumentUtils;
import tasks.StorageExtensions;

/**
 * Lets the user browse folders and pick a folder (or, with flag bit 0, a file); bit 1 of flags
 * shows hidden entries. The picked path goes to callback. Folders that need the storage access
 * framework are listed through ContactsLoader mode 1, the others through java.io.File.
 */
public final class FilePickerDialog {
    public final BaseActivity activity;
    public final Function1 callback;
    public final boolean pickFile;
    public final boolean showHidden;
    /**
     * Changes only when a folder is actually opened, so after a refused grant it still names the
     * folder on screen.
     */
    public String currentPath;
    /**
     * Used right after setupDialog returns, so it must be set by then; this class does not assign
     * it itself.
     */
    public AlertDialog dialog;
    // The list shows ".." first when parentPath is set, then items.
    public List<FileDirItem> items = new ArrayList<>();
    /**
     * When non-null, list positions shift by one.
     */
    public String parentPath;
    public final ArrayAdapter<String> adapter;
    /**
     * Shared with CreateItemDialog, which stores its open dialog here.
     */
    public final ValueHolder createDialog = new ValueHolder();

    public FilePickerDialog(BaseActivity activity, String currentPath, Function1 callback, int flags) {
        this.activity = activity;
        this.currentPath = currentPath;
        this.callback = callback;
        // Example: flags 3 sets both pickFile and showHidden; flags 2 picks folders with hidden
        // entries shown.
        this.pickFile = (flags & 1) != 0;
        this.showHidden = (flags & 2) != 0;
        this.adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is the ".." row only while parentPath is set.
            if (parentPath != null && position == 0) {
                new FileListCallback(this, 3).invoke(parentPath);
            } else {
                // Subtracting one skips the ".." row so the index matches items.
                new FileListCallback(this, 2).invoke(items.get(parentPath != null ? position - 1 : position));
            }
        });
        // OK picks the folder; in file mode a tapped file is picked and this button makes a new one.
        AlertDialog.Builder builder = ContextExtensions.getDialogBuilder(activity).setPositiveButton(pickFile ? R.string.create_new_file : android.R.string.ok, null)
                .setNeutralButton(R.string.create_new_folder, null).setNegativeButton(android.R.string.cancel, null);
        // The title is the readable form of the starting path.
        ContextExtensions.setupDialog(activity, list, builder, 0, StorageExtensions.humanizePath(activity, currentPath), false, new FileListCallback(this, 4), 0);
        // Closing the picker closes a create dialog it left open.
        dialog.setOnDismissListener(new DismissListener(createDialog));
        // Listeners set after show keep the picker open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (pickFile) {
                create(true);
            } else {
                verifyPath();
            }
        });
        // The neutral button makes a folder in both modes.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> create(false));
        // The first listing loads only after the buttons are wired.
        updateItems(currentPath);
    }

    // A new folder is opened, a new file is picked.
    private void create(boolean textFile) {
        // textFile picks the callback mode: 6 for a new file, 3 to open a new folder.
        new CreateItemDialog(activity, currentPath, textFile, createDialog, path -> new FileListCallback(this, textFile ? 6 : 3).invoke(path));
    }

    // Opens path; a refusal of the access it needs leaves the picker at the folder it shows.
    public void updateItems(String path) {
        if (StorageExtensions.needsSafAccess(activity, path)) {
            // Without a granted tree the user is asked for one first.
            Function1<Boolean, Unit> list = granted -> {
                if (granted) {
                    currentPath = path;
                    // ContactsLoader mode 1 does the listing and hands it to FileListCallback mode
                    // 1, the same as the File branch.
                    AppHelpers.runInBackground(() -> new ContactsLoader(this, path, new FileListCallback(this, 1), 1).invoke(null));
                }
                return Unit.INSTANCE;
            };
            // Restricted folders go through document permission and all others through tree
            // permission; both report the outcome to list.
            if (DocumentExtensions.inRestrictedFolder(activity, path)) {
                activity.requestDocumentPermission(path, true, list);
            } else {
                activity.requestTreePermission(path, list);
            }
        } else {
            currentPath = path;
            AppHelpers.runInBackground(() -> {
                ArrayList<FileDirItem> found = new ArrayList<>();
                // listFiles gives null for a missing or unreadable folder, which is treated here
                // as an empty one.
                File[] files = new File(path).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    // Entries whose names start with "." count as hidden.
                    if (showHidden || !file.getName().startsWith(".")) {
                        // file.list() is null for plain files, so a file counts 0 children.
                        String[] children = file.list();
                        found.add(new FileDirItem(file.getPath(), file.getName(), file.isDirectory(),
                                children == null ? 0 : children.length, file.length(), file.lastModified()));
                    }
                }
                new FileListCallback(this, 1).invoke(found);
            });
        }
    }

    // Reports currentPath when it exists and is a file when picking files, a folder otherwise.
    public void verifyPath() {
        if (StorageExtensions.needsSafAccess(activity, currentPath)) {
            // In this branch only whether the document exists is passed on.
            new FileListCallback(this, 5).invoke(DocumentUtils.documentExists(activity, currentPath));
        } else {
            File file = new File(currentPath);
            // With pickFile false a folder is wanted (isDirectory true); with pickFile true, a
            // file. A mismatch or missing path does nothing, so the dialog stays open.
            if (file.exists() && file.isDirectory() != pickFile) {
                sendSuccess();
            }
        }
    }

    public void sendSuccess() {
        // Mode 0 receives currentPath as the picked path.
        new FileListCallback(this, 0).invoke(currentPath);
    }
}
