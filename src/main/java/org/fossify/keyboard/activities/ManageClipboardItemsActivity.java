/*
 * Lists the clips stored in the Room database and lets the user add, edit and export them.
 * updateClips reads every clip on a background thread and installs a new adapter on the UI thread.
 * It runs on create and on every close of the clip dialog, so the list follows the database after
 * each edit. Export first asks ExportClipsDialog for a path and name, then exportClips writes the
 * JSON from a worker thread.
 */
package org.fossify.keyboard.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.export.ExportClipsDialog;
import app.utils.KeyboardUtils;

import base.BaseActivity;

import bindings.ViewBindingFactory;

import com.bumptech.glide.AppExtensions;
import com.google.android.material.textfield.TextInputEditText;

import dialog.ActionClickListener;

import entities.ValueEntry;

import helpers.AppHelpers;

import holders.ValueHolder;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import keyboardbinding.ActivityManageClipboardItemsBinding;

import kotlin.Unit;

import models.FileInfo;

import org.fossify.keyboard.R;
import org.json.JSONArray;

import recycler.ItemAdapter;

import state.DialogState;

import tasks.ContextExtensions;

/**
 * The screen listing the stored clipboard items. Its menu adds a clip or exports them all; a tap on
 * a clip edits it.
 */
public final class ManageClipboardItemsActivity extends BaseActivity {
    /**
     * Assigned in onCreate before updateClips runs; the UI callback in updateClips dereferences
     * it.
     */
    public ActivityManageClipboardItemsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityManageClipboardItemsBinding) new ViewBindingFactory(4, this).invoke();
        setContentView(binding.root);
        setSupportActionBar(binding.clipboardToolbar);
        binding.clipboardItemsList.setLayoutManager(new LinearLayoutManager(this));
        updateClips();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_manage_clipboard_items, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.add_clip) {
            showClipDialog(null);
        } else if (id == R.id.export_clips) {
            // The folder dialog starts at internal storage. Its Kotlin callback receives path and
            // name as Object, so they are cast to String, and it must return Unit.
            new ExportClipsDialog(this, ContextExtensions.getInternalStoragePath(this), false, (path, name) -> {
                exportClips(new FileInfo((String) path, (String) name));
                return Unit.INSTANCE;
            });
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // Room refuses the main thread, so the clips are read on a worker and shown on the main thread;
    // with none, the placeholder texts show instead.
    public void updateClips() {
        AppHelpers.runInBackground(() -> {
            List<ValueEntry> clips = KeyboardUtils.getClipsDao(this).getClips();
            runOnUiThread(() -> {
                // Both placeholders share one value: VISIBLE when the database holds no clips,
                // GONE otherwise. The list still gets an adapter, even when it is empty.
                int placeholders = clips.isEmpty() ? View.VISIBLE : View.GONE;
                binding.clipboardItemsPlaceholder.setVisibility(placeholders);
                binding.clipboardItemsPlaceholder2.setVisibility(placeholders);
                // Each call makes a new adapter over a copy of the DAO result, so the adapter's
                // items are independent of that list.
                binding.clipboardItemsList.setAdapter(new ClipsAdapter(new ArrayList<>(clips)));
            });
        });
    }

    // Adds a clip, or edits clip when it is given. OK saves through ActionClickListener mode 1,
    // which closes the dialog once saved; the list is read again whenever the dialog closes.
    public void showClipDialog(ValueEntry clip) {
        TextInputEditText input = new TextInputEditText(this);
        // ValueHolder hands the input field to the ActionClickListener built below.
        ValueHolder holder = new ValueHolder();
        holder.value = input;
        if (clip != null) {
            input.setText(clip.value);
        }
        // currentEntry is the clip, or null for a new one; pathText is null because this dialog
        // shows no folder.
        DialogState state = new DialogState(this, clip, null);
        // The null listeners are replaced on the positive button inside the setup callback, so OK
        // runs ActionClickListener instead of AlertDialog's automatic dismiss.
        AlertDialog.Builder builder = ContextExtensions.getDialogBuilder(this).setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null);
        ContextExtensions.setupDialog(this, input, builder, clip == null ? R.string.add_clip : R.string.edit_clip, null, false, dialog -> {
            AppExtensions.showKeyboard(dialog, input);
            dialog.setOnDismissListener(d -> updateClips());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(holder, state, dialog, 1));
            return Unit.INSTANCE;
        }, 0);
    }

    // Writes the texts of all clips to the file as a JSON array.
    public void exportClips(FileInfo file) {
        // With a null stream nothing is written and no toast appears.
        getFileOutputStream(file, stream -> {
            if (stream != null) {
                AppHelpers.runInBackground(() -> {
                    JSONArray texts = new JSONArray();
                    // Only each clip's text goes in, in DAO order; clips "a" and "b" produce the
                    // file content ["a","b"].
                    for (ValueEntry clip : KeyboardUtils.getClipsDao(this).getClips()) {
                        texts.put(clip.value);
                    }
                    // Try-with-resources closes the stream after writing or on failure; an
                    // IOException shows the error toast instead of the success toast.
                    try (OutputStream out = (OutputStream) stream) {
                        out.write(texts.toString().getBytes(StandardCharsets.UTF_8));
                        ContextExtensions.showToast(this, R.string.clips_exported, Toast.LENGTH_SHORT);
                    } catch (IOException e) {
                        ContextExtensions.showErrorToast(this, e);
                    }
                });
            }
        });
    }

    // One text row per clip; a tap opens the clip for editing.
    public final class ClipsAdapter extends ItemAdapter<RecyclerView.ViewHolder> {
        /**
         * Takes a raw ArrayList; onBindViewHolder casts every entry to ValueEntry, so only clips
         * may be put in it.
         */
        public ClipsAdapter(ArrayList items) {
            super(items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(48, 32, 48, 32);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ValueEntry clip = (ValueEntry) items.get(position);
            ((TextView) holder.itemView).setText(clip.value);
            // The listener is set on every bind, so a recycled row opens the clip now bound to it,
            // not the one it showed before.
            holder.itemView.setOnClickListener(view -> showClipDialog(clip));
        }
    }
}
