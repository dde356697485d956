/*
 * Drives MainActivity's storage-access flows against a document provider built in the test. Docs
 * maps document ids of the form "<storage>:<path>" to files under a shared cache directory. mount
 * registers Docs and fakes mounted SD and USB volumes. The helpers then answer the confirmation
 * dialog and feed a chosen tree or document URI back as the system picker's result. Writes go
 * through the granted tree and are read back from disk, so each test checks where the bytes landed
 * and what the permission callback received.
 */
package base;

import static android.app.AlertDialog.*;
import static android.provider.DocumentsContract.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.os.storage.StorageManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import dialog.*;
import java.io.*;
import java.nio.file.Files;
import models.FileInfo;
import org.fossify.keyboard.R;
import org.fossify.keyboard.activities.MainActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import tasks.ContextExtensions;

/**
 * JUnit makes a fresh instance for each test, so each test builds its own MainActivity through the
 * field initialisers.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageAccessTest {
    // Documents "<storage>:<path>" as files below base.
    public static class Docs extends ContentProvider {
        // As Android's, a tree serves only the documents below it.
        static File file(Uri uri) {
            // id is the document asked for. tree is the root it must lie under for a tree URI, and
            // a plain document URI is checked against itself.
            String id = getDocumentId(uri), tree = isTreeUri(uri) ? getTreeDocumentId(uri) : id;
            // A root id ending in ":" is used as the prefix as it is; any other root gets a "/"
            // added. The id also gets a trailing "/" so the root itself passes. For example,
            // "primary:Android/obb/c/" does not start with "primary:Android/data/", so that tree
            // is refused.
            if (!(id + "/").startsWith(tree.endsWith(":") ? tree : tree + "/")) throw new SecurityException(id + " is not in " + tree);
            // The colon becomes a path separator, so "SD:c" is stored at base/SD/c.
            return new File(base, id.replace(':', '/'));
        }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        // A document's own row; a folder lists no children.
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            // The children check keeps every folder listing empty. A missing file gives an empty
            // cursor rather than an error.
            if (file(uri).exists() && !uri.getPath().endsWith("/children"))
                c.newRow().add("document_id", getDocumentId(uri)).add("mime_type", file(uri).isDirectory() ? Document.MIME_TYPE_DIR : "text/plain");
            return c;
        }
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }
        public Bundle call(String method, String arg, Bundle in) {
            // Creates a document under the parent URI in the bundle, whatever method name is
            // passed.
            Uri parent = in.getParcelable(EXTRA_URI);
            String id = getDocumentId(parent);
            // The new id is the parent id plus the display name, with a "/" between them only when
            // the parent is not a storage root. For example, "primary:" and "New" give
            // "primary:New".
            Uri uri = buildDocumentUriUsingTree(parent, id + (id.endsWith(":") ? "" : "/") + in.getString("_display_name"));
            Bundle out = new Bundle();
            out.putParcelable(EXTRA_URI, uri);
            try {
                // mkdir and createNewFile return false when the entry already exists, and that,
                // like an IOException, ends in a null result.
                if (in.getString("mime_type").endsWith("directory") ? file(uri).mkdir() : file(uri).createNewFile()) return out;
            } catch (IOException ignored) {
            }
            return null;
        }
    }

    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    String internal = ContextExtensions.getInternalStoragePath(activity);
    /**
     * The last value a callback delivered: either the output stream from getFileOutputStream or
     * the Boolean from keep.
     */
    Object result;
    /**
     * Static because Robolectric creates Docs itself, and Docs must find the directory that mount
     * chose.
     */
    public static File base;
    String SD = "/storage/SD/a";
    /**
     * Stores whether access was granted into result, and returns null to satisfy the Kotlin
     * function type.
     */
    kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> keep = g -> { result = g; return null; };

    @Before
    public void setUp() {
        mount(activity);
    }

    // Docs serves the files below base, and an SD card and a USB drive are mounted.
    public static void mount(Context activity) {
        // Public and static so other tests can give their own activity the same provider and
        // volumes. Docs is registered under the authority "docs", and the SD folder and
        // primary/Android/data are created up front so that documents made there have a parent.
        Robolectric.setupContentProvider(Docs.class, "docs");
        base = activity.getCacheDir();
        new File(base, "SD").mkdir();
        new File(base, "primary/Android/data").mkdirs();
        // Each volume is mounted at /storage/<id>, matching paths such as /storage/SD/a that the
        // tests request.
        for (String id : new String[]{"SD", "USB"})
            shadowOf(activity.getSystemService(StorageManager.class)).addStorageVolume(
                    new StorageVolumeBuilder(id, new File("/storage/" + id), id, Binder.getCallingUserHandle(), "mounted").build());
    }

    /**
     * Runs everything queued on the main looper, so posted dialog and picker work happens before
     * the next assertion.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Returns the latest dialog's message and presses the given button. Idling first makes sure
     * the dialog is showing, and idling afterwards lets the click's work run.
     */
    public static String dialog(int button) {
        idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = "" + ((TextView) d.findViewById(android.R.id.message)).getText();
        d.getButton(button).performClick();
        idle();
        return message;
    }

    public static Intent pick(Activity activity, int code, Uri uri) {
        // Takes the intent the activity started for the system picker and answers it with the
        // given result code and URI; -1 is RESULT_OK and 0 is RESULT_CANCELED. The intent is
        // returned so callers can inspect it.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, code, new Intent().setData(uri));
        return picker;
    }

    String write(String path, String treeId, String file) throws IOException {
        // The output stream arrives through the callback into result.
        activity.getFileOutputStream(new FileInfo(path, "c"), s -> result = s);
        // A null treeId means access is already granted and no dialog is expected.
        if (treeId != null) {
            dialog(BUTTON_POSITIVE);
            pick(activity, -1, buildTreeDocumentUri("docs", treeId));
        }
        // Closing the stream before reading back flushes the bytes into the Docs file.
        try (OutputStream out = (OutputStream) result) {
            out.write("hi".getBytes());
        }
        // file is the path, relative to base, that the document id maps to.
        return new String(Files.readAllBytes(new File(base, file).toPath()));
    }

    @Test
    public void grantedTreesTakeTheBytes() throws Exception {
        // The SD path is served by the whole "SD:" root, while the Android/data path needs a tree
        // of its own.
        assertEquals("hi", write("/storage/SD/c", "SD:", "SD/c"));
        assertEquals("hi", write(internal + "/Android/data/x/c", "primary:Android/data", "primary/Android/data/x/c"));
        // Android/obb asks for a tree of its own; a refusal leaves the picker where it is.
        String obb = internal + "/Android/obb";
        // Both the provider-side folder and the real folder are made. The picker lists the real
        // one, while Docs needs its counterpart to exist.
        new File(base, "primary/Android/obb").mkdirs();
        new File(obb).mkdirs();
        FilePickerDialog picker = new FilePickerDialog(activity, internal + "/Android", keep, 0);
        FilePickerDialogTest.settle();
        // Neither answer moves the picker. A refusal keeps the path, and approval only launches
        // the system picker, whose result arrives later.
        for (int button : new int[]{BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            FilePickerDialogTest.tap(picker, 1);
            assertEquals(activity.getString(R.string.confirm_folder_access, obb), dialog(button));
            assertEquals(internal + "/Android", picker.currentPath);
        }
        // Once the tree is delivered the picker enters obb, and a later write there needs no
        // dialog.
        pick(activity, -1, buildTreeDocumentUri("docs", "primary:Android/obb"));
        assertEquals(obb, picker.currentPath);
        assertEquals("hi", write(obb + "/c", null, "primary/Android/obb/c"));
    }

    @Test
    public void refusalsGiveFalseAndDestroyedShowsNoDialog() {
        for (int button : new int[]{BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            // Cleared so that a value left from the previous round could not pass the assertion.
            result = null;
            activity.requestTreePermission(SD, keep);
            dialog(button);
            // After approval, a cancelled picker result still ends in false.
            if (button == BUTTON_POSITIVE) pick(activity, 0, null);
            assertEquals(false, result);
        }
        ShadowDialog.reset();
        activity.requestTreePermission(SD, keep);
        // The request is still queued when the activity is destroyed, and the idle afterwards must
        // not show a dialog.
        controller.destroy();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachDelayedTaskModeOpensItsDialog() {
        activity.requestTreePermission(SD, keep);
        // The volume a path belongs to decides the message: the SD volume asks for SD card access,
        // and the USB volume asks for OTG access.
        assertEquals(activity.getString(R.string.confirm_sd_card_access), dialog(BUTTON_NEGATIVE));
        activity.requestTreePermission("/storage/USB/a", keep);
        assertEquals(activity.getString(R.string.confirm_otg_access), dialog(BUTTON_NEGATIVE));
        // Creating a folder on internal storage asks to create a document. The picker intent must
        // request the directory type, and the returned document URI grants access.
        activity.requestFolderCreationPermission(internal + "/New", keep);
        assertEquals(activity.getString(R.string.confirm_create_document), dialog(BUTTON_POSITIVE));
        assertEquals(Document.MIME_TYPE_DIR, pick(activity, -1, buildDocumentUri("docs", "primary:New")).getType());
        assertEquals(true, result);
    }
}
