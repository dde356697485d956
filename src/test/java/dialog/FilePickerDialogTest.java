/*
 * Drives FilePickerDialog on a real directory tree in the app's files folder. open fills it with a
 * folder, a hidden folder and a text file, then waits for the listing. The helpers find views in
 * the dialog, type into the latest prompt and press its positive button, or tap a list row, and
 * each follows with settle so that background work and posted UI updates finish. The flags
 * argument selects behaviour: 2 adds hidden entries, and with 1, tapped files are picked and the
 * positive button creates a text file.
 */
package dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.fossify.keyboard.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilePickerDialogTest {
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    private final File root = new File(activity.getFilesDir(), "root");
    private final List<Object> picked = new ArrayList<>();

    private FilePickerDialog open(int flags) throws Exception {
        new File(root, "docs").mkdirs();
        new File(root, ".hidden").mkdirs();
        new File(root, "a.txt").createNewFile();
        // Each picked path is appended to picked. The callback must return Unit for Kotlin.
        FilePickerDialog picker = new FilePickerDialog(activity, root.getPath(), p -> {
            picked.add(p);
            return Unit.INSTANCE;
        }, flags);
        settle();
        return picker;
    }

    public static void settle() throws Exception {
        // The sleeps give background work time to post back, and each idle runs what was posted,
        // about half a second in all.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T> T find(View view, Class<T> type) {
        // A depth-first search that returns the first view of the given type, or null if there is
        // none.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private String enter(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        ((AlertDialog) dialog).getButton(-1).performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    public static void tap(FilePickerDialog picker, int position) throws Exception {
        // Position 0 is the ".." entry, so real entries start at 1.
        find(picker.dialog.getWindow().getDecorView(), ListView.class).performItemClick(null, position, 0);
        settle();
    }

    @Test
    public void listsWithHiddenEntriesOnlyWhenAsked() throws Exception {
        // Rows begin with "..", and folders carry a trailing slash. Dot-entries appear only with
        // flag 2.
        assertEquals("[.., docs/, a.txt]", String.valueOf(names(open(0))));
        assertEquals("[.., .hidden/, docs/, a.txt]", String.valueOf(names(open(2))));
    }

    private static List<String> names(FilePickerDialog picker) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < picker.adapter.getCount(); i++) names.add(picker.adapter.getItem(i));
        return names;
    }

    @Test
    public void createsAFolderAndOpensIt() throws Exception {
        FilePickerDialog picker = open(0);
        // -3 is the neutral button, which prompts for a new folder name.
        picker.dialog.getButton(-3).performClick();
        // Blank names and names containing a colon are refused with a toast. A valid name creates
        // the folder and enters it.
        assertEquals(activity.getString(R.string.empty_name), enter(" "));
        assertEquals(activity.getString(R.string.invalid_name), enter("a:b"));
        enter("new");
        assertTrue(new File(root, "new").isDirectory());
        assertEquals(new File(root, "new").getPath(), picker.currentPath);
        // Tapping ".." returns to root, where the same name is now taken.
        tap(picker, 0);
        picker.dialog.getButton(-3).performClick();
        assertEquals(activity.getString(R.string.name_taken), enter("new"));
    }

    @Test
    public void createsATextFileAndPicksIt() throws Exception {
        FilePickerDialog picker = open(1);
        // With flag 1, the positive button prompts for a file name. ".txt" is appended, the path
        // is picked, and the dialog closes.
        picker.dialog.getButton(-1).performClick();
        enter("notes");
        assertEquals(List.of(new File(root, "notes.txt").getPath()), picked);
        assertFalse(picker.dialog.isShowing());
    }

    @Test
    public void picksATappedFileAndOpensAProtectedFolderOnlyWithTheRightEntry() throws Exception {
        String docs = new File(root, "docs").getPath();
        // Marks docs as protected with type 1 and a stored hash of the accepted entry.
        activity.getSharedPreferences("Prefs", 0).edit().putInt("protected_folder_type_" + docs, 1)
                .putString("protected_folder_hash_" + docs, "03ac674216f3e15c761ee1a5e255f067953623c8b388b4459e13f978d7c846f4").commit();
        FilePickerDialog picker = open(1);
        tap(picker, 1);
        // A wrong entry shows a toast and the picker stays in root; the right entry opens docs.
        assertEquals(activity.getString(R.string.wrong_password), enter("0000"));
        assertEquals(root.getPath(), picker.currentPath);
        enter("1234");
        assertEquals(docs, picker.currentPath);
        tap(picker, 0);
        // Back in root, row 2 is a.txt, and tapping a file picks it.
        tap(picker, 2);
        assertEquals(List.of(new File(root, "a.txt").getPath()), picked);
    }
}
