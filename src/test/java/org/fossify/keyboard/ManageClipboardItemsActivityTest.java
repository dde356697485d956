/*
 * Tests the clipboard management screen: adding and editing clips, refusing empty input, and
 * exporting clips as JSON into a folder chosen in a picker dialog, both in a temporary folder and
 * on an SD card mounted by StorageAccessTest. Database work happens off the main thread, so
 * await() polls a condition while sleeping and idling the main looper, and clips() uses the DAO on
 * a worker thread. The dialog helpers take the latest dialog, fill its first EditText and press
 * the positive button (-1).
 */
package org.fossify.keyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.utils.KeyboardUtils;
import base.StorageAccessTest;
import entities.ValueEntry;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.fossify.keyboard.activities.ManageClipboardItemsActivity;
import org.fossify.keyboard.databases.ClipsDatabase;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageClipboardItemsActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ManageClipboardItemsActivity activity;

    @Before
    public void open() {
        // The static database handle is cleared before each activity starts, so no handle from an
        // earlier test carries over.
        ClipsDatabase.db = null;
        activity = Robolectric.buildActivity(ManageClipboardItemsActivity.class).setup().get();
    }

    @Test
    public void addsAndEditsClipsAndRefusesAnEmptyOne() throws Exception {
        RecyclerView list = activity.binding.clipboardItemsList;
        // The adapter appears only after loading completes, so the test waits for it.
        await(() -> list.getAdapter() != null);
        // The placeholder is visible while there are no clips.
        assertEquals(View.VISIBLE, activity.binding.clipboardItemsPlaceholder.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.add_clip);
        submit(dialog(), "first");
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.binding.clipboardItemsPlaceholder.getVisibility());
        Long id = clips().get(0).id;
        // A holder is created and bound directly to read the row's text and click it.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("first", ((TextView) row.itemView).getText().toString());
        row.itemView.performClick();
        AlertDialog edit = dialog();
        assertEquals("first", find(edit.getWindow().getDecorView(), EditText.class).getText().toString());
        submit(edit, "second");
        await(() -> !edit.isShowing());
        // The edit keeps the same id, so it updated the clip instead of adding one.
        assertEquals(id, clips().get(0).id);
        assertEquals("second", clips().get(0).value);
        shadowOf(activity).clickMenuItem(R.id.add_clip);
        // An empty value shows a toast, keeps the dialog open and adds nothing, so the count stays
        // at one.
        refused(dialog(), "", R.string.value_cannot_be_empty);
        assertEquals(1, clips().size());
    }

    @Test
    public void exportsClipsToThePickedFolder() throws Exception {
        clips("one", "two");
        var sub = tmp.newFolder("sub");
        var out = sub.toPath().resolve("clips.json");
        // A file named clips.json that already holds "old" makes the export ask before
        // overwriting. It also shows that nothing is written before that answer.
        Files.writeString(out, "old");
        var prefs = KeyboardUtils.getPreferences(activity).prefs;
        // The stored folder is where the picker opens, so the temporary root lists "sub/".
        prefs.edit().putString("last_exported_clips_folder", tmp.getRoot().getPath()).commit();
        shadowOf(activity).clickMenuItem(R.id.export_clips);
        AlertDialog export = dialog();
        TextView folder = export.findViewById(R.id.folder_value);
        folder.performClick();
        AlertDialog picker = dialog();
        ListView rows = find(picker.getWindow().getDecorView(), ListView.class);
        var names = (ArrayAdapter<String>) rows.getAdapter();
        await(() -> names.getPosition("sub/") >= 0);
        rows.performItemClick(null, names.getPosition("sub/"), 0);
        // Once the picker has entered sub, which is empty, the "sub/" entry is no longer listed.
        await(() -> names.getPosition("sub/") < 0);
        picker.getButton(-1).performClick();
        assertTrue(folder.getText().toString().endsWith("/sub"));
        refused(export, "", R.string.filename_cannot_be_empty);
        refused(export, "a:b", R.string.filename_invalid_characters);
        // Neither refused name created a file; sub still holds only the old clips.json.
        assertEquals(1, sub.list().length);
        submit(export, "clips.json");
        // Submitting stores the chosen folder as the new default even before the overwrite is
        // confirmed.
        assertEquals(sub.getPath(), prefs.getString("last_exported_clips_folder", ""));
        assertEquals("old", Files.readString(out));
        AlertDialog confirm = dialog();
        // Because the file exists, a separate confirmation dialog appears, and the file is
        // untouched until it is accepted.
        assertNotSame(export, confirm);
        confirm.getButton(-1).performClick();
        // "old" is 3 bytes, and the two-clip JSON array is longer than 5 bytes, so a length above
        // 5 shows the write has happened.
        await(() -> out.toFile().length() > 5);
        // Clips are written as a JSON array of their values in insertion order.
        assertEquals("[\"one\",\"two\"]", Files.readString(out));
    }

    @Test
    public void exportsClipsToTheSdCardFromTheInternalRoot() throws Exception {
        clips("one");
        StorageAccessTest.mount(activity);
        shadowOf(activity).clickMenuItem(R.id.export_clips);
        AlertDialog export = dialog();
        export.findViewById(R.id.folder_value).performClick();
        AlertDialog picker = dialog();
        ListView rows = find(picker.getWindow().getDecorView(), ListView.class);
        var names = (ArrayAdapter<String>) rows.getAdapter();
        // The SD card appears under its label with a trailing slash, like a folder.
        String sd = activity.getString(R.string.sd_card) + "/";
        await(() -> names.getPosition(sd) >= 0);
        rows.performItemClick(null, names.getPosition(sd), 0);
        // Entering the SD card first asks for access with the confirm_sd_card_access message.
        assertEquals(activity.getString(R.string.confirm_sd_card_access), StorageAccessTest.dialog(-1));
        // Answers the folder request with the tree uri of the SD root on the "docs" authority.
        StorageAccessTest.pick(activity, -1, DocumentsContract.buildTreeDocumentUri("docs", "SD:"));
        picker.getButton(-1).performClick();
        submit(export, "clips.json");
        // The export lands in the SD directory under StorageAccessTest.base.
        var out = new File(StorageAccessTest.base, "SD/clips.json");
        await(() -> out.length() > 0);
        assertEquals("[\"one\"]", Files.readString(out.toPath()));
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Submits text and expects the given toast while the dialog stays open.
     */
    private void refused(AlertDialog dialog, String text, int message) {
        submit(dialog, text);
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    /**
     * Fills the first EditText found in the dialog and presses the positive button.
     */
    private static void submit(AlertDialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(-1).performClick();
    }

    private static void await(BooleanSupplier done) throws Exception {
        // The condition is checked before each wait, so one that is already true returns at once.
        // Otherwise the loop gives up after 500 rounds of 10 ms sleep plus a looper idle.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 500);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Room refuses the main thread.
    private List<ValueEntry> clips(String... added) throws Exception {
        // The array carries the worker thread's result back out of the lambda.
        List<?>[] found = new List[1];
        Thread worker = new Thread(() -> {
            for (String value : added) {
                // A null id lets the database assign one, so each value becomes a new row.
                KeyboardUtils.getClipsDao(activity).insertOrUpdate(new ValueEntry(null, value));
            }
            found[0] = KeyboardUtils.getClipsDao(activity).getClips();
        });
        worker.start();
        // join waits until the worker has finished, so found[0] is set before it is read.
        worker.join();
        return (List<ValueEntry>) found[0];
    }

    /**
     * Depth-first search that tries the children in order before the view itself, returning the
     * first match or null.
     */
    private static <T> T find(View view, Class<T> type) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(view) ? type.cast(view) : null;
    }
}
