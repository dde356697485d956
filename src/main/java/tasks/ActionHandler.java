/*
 * A single Function1 callback that does one of three jobs chosen by mode, with the four Object
 * fields and the argument read as different types in each job. Mode 0 runs after a storage
 * permission answer: when it is granted, it makes sure a document exists at the FileInfo path,
 * opens it for truncating writes and hands the stream to a ResultCallback, falling back to a
 * stream on the given File. Mode 1 runs once an export dialog is shown, focusing the filename
 * input and attaching a click handler to its positive button. Any other mode types a picked emoji
 * into the input field, records it as most recent and refreshes the emoji list.
 */
package tasks;

import android.content.Context;
import android.content.DialogInterface;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.bumptech.glide.AppExtensions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import adapters.EmojisAdapter;
import androidx.appcompat.app.AlertDialog;
import base.BaseActivity;
import callbacks.ResultCallback;
import kotlin.collections.CollectionsKt;
import app.binding.ExportDialogBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import helpers.Emoji;
import settings.Config;
import interfaces.KeyboardActionListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;
import app.dialogs.ExportNameClickListener;
import models.FileInfo;
import app.export.ExportClipsDialog;
import recycler.ItemAdapter;

import org.fossify.commons.views.MyRecyclerView;
import org.fossify.keyboard.services.SimpleKeyboardIME;
import org.fossify.keyboard.views.MyKeyboardView;

public final class ActionHandler implements Function1 {

    /**
     * Only 0 and 1 are matched explicitly; every other value takes the emoji branch.
     */
    public final int mode;
    /**
     * Mode 0 expects a ResultCallback here, mode 1 an ExportDialogBinding and other modes a
     * MyKeyboardView; a wrong type fails with ClassCastException inside invoke.
     */
    public final Object target;
    /**
     * A BaseActivity in mode 0, an ExportClipsDialog in mode 1, a MyRecyclerView otherwise.
     */
    public final Object view;
    /**
     * A FileInfo in mode 0; in mode 1 an ObjectRef shared with the click listener; otherwise an
     * ObjectRef that receives the rebuilt emoji items.
     */
    public final Object state;
    /**
     * A fallback File in mode 0, the Function2 passed to the click listener in mode 1, otherwise
     * the List given to prepareEmojis.
     */
    public final Object extra;

    public ActionHandler(Object target, Object view, Object state, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.view = view;
        this.state = state;
        this.extra = extra;
    }


    @Override
    public final Object invoke(Object progress) {
        // Holds the output stream in mode 0; in the emoji branch it only flags that an
        // EmojisAdapter was found.
        Object obj = null;

        switch (mode) {

            case 0: {
                BaseActivity activity = (BaseActivity) view;
                FileInfo fileInfo = (FileInfo) state;
                // A null Boolean throws on unboxing; false skips the whole branch, so the callback
                // is never called.
                boolean granted = ((Boolean) progress).booleanValue();

                if (granted) {
                    try {
                        Context context = activity;
                        String path = fileInfo.path;
                        Uri uri = DocumentUtils.getDocumentUri(activity, path);

                        // Only a missing document is created: the parent folder first if it is
                        // absent, then the file with a mime type and name taken from the path.
                        boolean exists = DocumentUtils.documentExists(context, path);
                        if (exists == false) {
                            try {
                                Uri treeUri = TreeDocumentUtils.getTreeUri(activity, path);
                                String parentPath = AppExtensions.getParentPath(path);
                                if (!DocumentUtils.documentExists(activity, parentPath)) {
                                    StorageExtensions.createSafFolder(activity, parentPath);
                                }
                                Uri folderUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentUtils.getDocumentId(activity, parentPath));
                                DocumentsContract.createDocument(context.getContentResolver(), folderUri, AppExtensions.getMimeType(path), AppExtensions.getFilenameFromPath(path));
                            } catch (IllegalStateException e) {
                                // A failed creation only shows a toast; the stream is still tried
                                // on the uri computed earlier.
                                ContextExtensions.showErrorToast(activity, e);
                            }
                        }

                        // The "wt" mode opens for writing and truncates existing content; any
                        // exception here leaves obj null.
                        obj = context.getApplicationContext().getContentResolver().openOutputStream(uri, "wt");
                    } catch (Exception ignored) {
                    }

                    // When the content resolver gave nothing, a plain file stream on the extra
                    // File is used before the result is handed on.
                    if (obj == null) obj = ActivityExtensions.getFileOutputStream(activity, (File) extra);
                    ((ResultCallback) target).invoke(obj);
                }
                break;
            }

            case 1: {
                AlertDialog dialog = (AlertDialog) progress;
                ExportDialogBinding binding = (ExportDialogBinding) target;
                ExportClipsDialog owner;
                AppExtensions.showKeyboard(dialog, binding.filenameInput);
                View button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                ObjectRef ref = (ObjectRef) state;
                Function2 callback = (Function2) extra;
                owner = (ExportClipsDialog) view;
                // The listener receives the binding, owner, shared ref, callback and dialog, so
                // the name handling and closing happen there; setting it straight on the button
                // replaces the handler the dialog put on that button.
                button.setOnClickListener(new ExportNameClickListener(binding, owner, ref, callback, dialog));
                break;
            }

            // Runs after an emoji has been picked
            default: {
                Emoji emoji = (Emoji) progress;
                Intrinsics.checkNotNullParameter(emoji, "emoji");

                MyKeyboardView keyboard = (MyKeyboardView) target;

                // Throws NullPointerException if the keyboard has no action listener, and the next
                // cast fails unless that listener is the SimpleKeyboardIME.
                KeyboardActionListener listener = Objects.requireNonNull(keyboard.actionListener);
                InputMethodService service = (SimpleKeyboardIME) listener;
                String text = emoji.text;
                Intrinsics.checkNotNullParameter(text, "text");
                InputConnection inputConnection = service.getCurrentInputConnection();
                // Without a connected input field the emoji is not typed, but it is still recorded
                // as recent below.
                if (inputConnection != null) {
                    // The 1 puts the cursor right after the inserted text.
                    inputConnection.commitText(text, 1);
                }
                keyboard.onKeyCommitted();

                MyRecyclerView recyclerView = (MyRecyclerView) view;
                Context context = recyclerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                Config config = ContextExtensions.getConfig(context);
                List recentEmojis = CollectionsKt.toMutableList(config.getRecentlyUsedEmojis());

                // Moves the emoji to the front: remove drops its first earlier occurrence, then it
                // is inserted at index 0, so [a, b, c] with b picked becomes [b, a, c].
                recentEmojis.remove(text);
                recentEmojis.add(0, text);

                // Only the 36 most recent are kept; they are saved as one string joined by "|"
                // with no prefix, suffix or limit, and apply() writes without blocking.
                List keptEmojis = CollectionsKt.take(recentEmojis, 36);
                config.prefs.edit().putString("recently_used_emojis", CollectionsKt.joinToString(keptEmojis, "|", "", "", -1, "...", null)).apply();

                ItemAdapter adapter = recyclerView.getAdapter();
                EmojisAdapter emojisAdapter = null;
                // The list on screen is refreshed only when the recycler's adapter is an
                // EmojisAdapter.
                if (adapter instanceof EmojisAdapter) {
                    emojisAdapter = (EmojisAdapter) adapter;
                    obj = emojisAdapter;
                }

                if (obj != null) {
                    // The rebuilt items go into both the shared ObjectRef and the adapter, and
                    // then the whole list is redrawn.
                    ArrayList emojis = MyKeyboardView.toEmojiItems(keyboard.prepareEmojis((List) extra));
                    ((ObjectRef) state).element = emojis;
                    emojisAdapter.items = emojis;
                    emojisAdapter.notifyDataSetChanged();
                }
            }
        } // switch

        // Every mode returns Unit; results leave only through the callbacks.
        return Unit.INSTANCE;
    }

}
