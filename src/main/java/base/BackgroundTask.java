/*
 * A Runnable meant for a worker thread; only the dismiss is sent back to the main thread.
 */
package base;

import androidx.appcompat.app.AlertDialog;

import app.utils.KeyboardUtils;

import entities.ValueEntry;

import state.DialogState;

/**
 * Saves a clip through the clips DAO off the main thread, then closes the clip dialog.
 */
public final class BackgroundTask implements Runnable {
    public final DialogState state;
    public final ValueEntry entry;
    public final AlertDialog dialog;
    public final int mode;

    public BackgroundTask(DialogState state, ValueEntry entry, AlertDialog dialog, int mode) {
        this.state = state;
        this.entry = entry;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Runs on whatever thread calls run, and the DAO call completes before the dismiss is
        // posted.
        KeyboardUtils.getClipsDao(state.activity).insertOrUpdate(entry);
        // Dialogs must be touched on the main thread, so the dismiss is posted there rather than
        // called here.
        state.activity.runOnUiThread(dialog::dismiss);
    }
}
