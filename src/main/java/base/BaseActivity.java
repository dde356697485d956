/*
 * Each request method first asks a helper whether the path needs a storage grant; if not, the
 * callback runs at once with true. If it does, post stores the callback in the static
 * pendingCallback and posts a task built for that path to the main looper. onActivityResult then
 * takes that callback, clears it, records a granted tree URI and calls it with the outcome. The
 * field is static and single, so only one request can wait at a time.
 */
package base;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.ResultCallback;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import models.FileInfo;

import tasks.ActionHandler;
import tasks.ContextExtensions;
import tasks.DelayedTask;
import tasks.DocumentExtensions;
import tasks.DocumentUtils;
import tasks.DocumentWriter;
import tasks.FileTask;
import tasks.StorageExtensions;

/**
 * Base of the app's activities. The request methods ask for storage access only when the path
 * needs it; the waiting callback then gets the outcome from onActivityResult.
 */
public class BaseActivity extends AppCompatActivity {
    // The callback of the request in progress; a new request replaces it.
    public static Function1<Boolean, Unit> pendingCallback;

    // Android/data and Android/obb folders on modern storage: a tree for that folder is asked for.
    public void requestDocumentPermission(String path, boolean create, Function1<Boolean, Unit> callback) {
        // create is passed on to FileTask only when a grant is actually needed.
        if (DocumentExtensions.needsDocumentPermission(this, path)) {
            post(new FileTask(this, create, path), callback);
        } else {
            callback.invoke(true);
        }
    }

    // SD card and OTG folders: a tree of the whole storage is asked for.
    public void requestTreePermission(String path, Function1<Boolean, Unit> callback) {
        if (StorageExtensions.needsTreePermission(this, path)) {
            String otgPath = ContextExtensions.getOtgPath(this);
            // The length test matters: every path starts with an empty string, so with no OTG path
            // set every path would otherwise count as OTG. DelayedTask gets mode 0 for OTG and 1
            // otherwise.
            boolean onOtg = otgPath.length() > 0 && path.startsWith(otgPath);
            post(new DelayedTask(this, path, onOtg ? 0 : 1), callback);
        } else {
            callback.invoke(true);
        }
    }

    // On modern storage a folder right under a storage root (its caller checks that) is made by the
    // system picker.
    public void requestFolderCreationPermission(String path, Function1<Boolean, Unit> callback) {
        // Unlike the other two requests, this one always posts a task and never calls back at
        // once.
        post(new DelayedTask(this, path, 2), callback);
    }

    // The one way to write a file, as the export does: the access its storage needs is asked for
    // first. callback gets the stream, or null when it cannot be opened; after a refusal, nothing.
    public void getFileOutputStream(FileInfo fileInfo, ResultCallback callback) {
        String path = fileInfo.path;
        // Restricted folders are tested before the general SAF case, so they get a folder-level
        // request rather than a whole-storage tree.
        if (DocumentExtensions.inRestrictedFolder(this, path)) {
            requestDocumentPermission(path, true, new DocumentWriter(this, fileInfo, callback, 1));
        } else if (StorageExtensions.needsSafAccess(this, path)) {
            requestTreePermission(path, new DocumentWriter(this, fileInfo, callback, 0));
        } else {
            // Through a tree granted for the storage when there is one, else as a plain file.
            new ActionHandler(callback, this, fileInfo, new File(path), 0).invoke(true);
        }
    }

    private void post(Runnable task, Function1<Boolean, Unit> callback) {
        // Set before posting, so the callback is in place before the posted task can start
        // anything.
        pendingCallback = callback;
        new Handler(Looper.getMainLooper()).post(task);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its requestCode, consumes the pending callback.
        Function1<Boolean, Unit> callback = pendingCallback;
        if (callback == null) {
            return;
        }
        // Cleared before the callback runs, so a callback that starts another request keeps its
        // new pendingCallback.
        pendingCallback = null;
        Uri uri = data == null ? null : data.getData();
        // Cancel, a failure result code or a missing URI all count as refused.
        boolean granted = resultCode == RESULT_OK && uri != null;
        if (granted && DocumentsContract.isTreeUri(uri)) {
            // Persisting the read and write grant lets it outlive the app process; only tree URIs
            // are kept.
            getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            String key = DocumentUtils.getTreeKey(DocumentsContract.getTreeDocumentId(uri));
            // The URI string is saved under a key derived from the tree's document id, so later
            // lookups for that storage can find it.
            ContextExtensions.getConfig(this).prefs.edit().putString(key, uri.toString()).apply();
        }
        callback.invoke(granted);
    }
}
