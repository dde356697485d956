/*
 * A Kotlin Function1 used as a permission callback: on true it hands the FileDirItem's path to a
 * FileListCallback for the same picker.
 */
package base;

import dialog.FileListCallback;
import dialog.FilePickerDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import models.FileDirItem;

/**
 * Opens the tapped folder of a file picker once access to it is settled; a refusal leaves the
 * picker where it is.
 */
public final class PathCallback implements Function1<Boolean, Unit> {
    public final FilePickerDialog owner;
    public final int mode;
    public final Object item;

    public PathCallback(FilePickerDialog owner, int mode, Object item) {
        this.owner = owner;
        this.mode = mode;
        this.item = item;
    }

    @Override
    public Unit invoke(Boolean granted) {
        if (granted) {
            // item must be a FileDirItem or the cast throws; FileListCallback is built with mode 3
            // for this path.
            new FileListCallback(owner, 3).invoke(((FileDirItem) item).path);
        }
        return Unit.INSTANCE;
    }
}
