/*
 * Fills the picker from a finished listing. It copies the listed items and adds the other storage
 * roots when the current path is a root. It then sorts the copy, stores parentPath and items on
 * the picker, and rebuilds the adapter and the title. Adapter rows follow items in order, after an
 * optional ".." row.
 */
package dialog;

import com.bumptech.glide.AppExtensions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import models.FileDirItem;

import sort.ChainComparator;

import tasks.StorageExtensions;

/**
 * Shows a listed folder in the file picker on the main thread: folders first, then by name.
 */
public final class ShowItemsTask implements Runnable {
    public final FilePickerDialog owner;
    public final int mode;
    public final List list;

    public ShowItemsTask(FilePickerDialog owner, int mode, List list) {
        this.owner = owner;
        this.mode = mode;
        this.list = list;
    }

    @Override
    public void run() {
        FilePickerDialog picker = owner;
        // The copy means the added roots and the sort never change the list that was passed in.
        ArrayList<FileDirItem> items = new ArrayList<>(list);
        // A storage root has no ".." row; it lists the other mounted storages as folders, named as
        // the title names them.
        boolean isRoot = picker.currentPath.equals(com.bumptech.glide.PathExtensions.getStorageRoot(picker.activity, picker.currentPath));
        if (isRoot) {
            for (String root : StorageExtensions.scanStoragePaths(picker.activity)) {
                if (!root.equals(picker.currentPath)) {
                    items.add(new FileDirItem(root, StorageExtensions.humanizePath(picker.activity, root), true, 0, 0L, 0L));
                }
            }
        }
        // The first key is false for folders and true for files. The second key lower-cases names
        // with Locale.ROOT, so "b" and "B" give the same key.
        items.sort(new ChainComparator(new Function1[]{item -> !((FileDirItem) item).isDirectory,
                item -> ((FileDirItem) item).name.toLowerCase(Locale.ROOT)}));
        picker.parentPath = isRoot ? null : AppExtensions.getParentPath(picker.currentPath);
        picker.items = items;
        picker.adapter.clear();
        // With a parent, row 0 is ".." and row n+1 shows items[n]; at a root, row n shows
        // items[n].
        if (picker.parentPath != null) {
            picker.adapter.add("..");
        }
        for (FileDirItem item : items) {
            picker.adapter.add(item.isDirectory ? item.name + "/" : item.name);
        }
        picker.dialog.setTitle(StorageExtensions.humanizePath(picker.activity, picker.currentPath));
    }
}
