/*
 * Runs after a storage permission answer and, when it is granted, gives the ResultCallback an
 * output stream that truncates the document at the FileInfo path, creating the document first if
 * it is missing; when it is not granted, the callback is never called. Mode 0 works through
 * DocumentHandle lookups and reports null on most failures, while any other mode builds document
 * uris from the tree directly and lets stream errors propagate.
 */
package tasks;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.bumptech.glide.AppExtensions;

import java.io.FileNotFoundException;
import java.io.OutputStream;

import base.BaseActivity;
import callbacks.ResultCallback;
import documents.DocumentHandle;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import models.FileInfo;

public final class DocumentWriter implements Function1 {
  public final int mode;

  public final BaseActivity activity;

  public final FileInfo fileInfo;

  public final ResultCallback callback;

  public DocumentWriter(BaseActivity activity, FileInfo fileInfo, ResultCallback callback, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.fileInfo = fileInfo;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object result) {
    try {
      // A null result throws on unboxing before either mode runs.
      boolean granted = (Boolean) result;
      switch (mode) {
        case 0:
          if (granted) {
            Context context = activity;
            String path = fileInfo.path;
            DocumentHandle documentHandle = DocumentUtils.getDocumentFile(context, path);
            if (documentHandle == null) {
              // Falls back to the parent's handle so that a missing file can be created inside it.
              documentHandle = DocumentUtils.getDocumentFile(context, AppExtensions.getParentPath(path));
            }
            if (documentHandle == null) {
              // Neither the file nor its parent resolves, so the callback gets null.
              DocumentUtils.reportMissingDocument(context, path);
              callback.invoke(null);
            } else {
              if (!DocumentUtils.documentExists(context, path)) {
                // A second lookup; if it finds the file, that handle replaces the parent's.
                DocumentHandle existing = DocumentUtils.getDocumentFile(context, path);
                if (existing == null) {
                  String name = fileInfo.name;
                  switch (documentHandle.type) {
                    case 0:
                      // Handles of type 0 cannot create children; the exception leaves through
                      // sneakyThrow and the callback is not called.
                      throw new UnsupportedOperationException();
                    default: {
                      Uri parentUri = documentHandle.uri;
                      Context handleContext = documentHandle.context;
                      Uri createdUri = null;
                      try {
                        // Any failure here is swallowed, and createdUri stays null, so the
                        // missing-document report below runs instead.
                        createdUri = DocumentsContract.createDocument(handleContext.getContentResolver(), parentUri, "", name);
                      } catch (Exception ignored) {
                      }
                      // The new handle reuses the parent's context and points at the created child
                      // uri.
                      documentHandle = createdUri != null ? new DocumentHandle(handleContext, createdUri) : null;
                      break;
                    }
                  }
                } else {
                  documentHandle = existing;
                }
              }
              // A null or invalid handle is reported like a missing file, and the callback
              // receives null.
              if (documentHandle != null && documentHandle.isValid()) {
                try {
                  // outputUri() supplies the target; "wt" truncates any existing content.
                  OutputStream outputStream = context.getApplicationContext().getContentResolver().openOutputStream(documentHandle.outputUri(), "wt");
                  callback.invoke(outputStream);
                } catch (FileNotFoundException e) {
                  // A target that cannot be opened still reaches the callback, as null, after a
                  // toast.
                  ContextExtensions.showErrorToast(context, e);
                  callback.invoke(null);
                }
              } else {
                DocumentUtils.reportMissingDocument(context, path);
                callback.invoke(null);
              }
            }
          }
          return Unit.INSTANCE;
        default:
          if (granted) {
            Context context = activity;
            String path = fileInfo.path;
            Uri documentUri = DocumentUtils.getDocumentUri(context, path);
            // Only a missing document is created, parent folder first, with a mime type and name
            // taken from the path.
            if (!DocumentUtils.documentExists(context, path)) {
              try {
                Uri treeUri = Uri.parse(DocumentUtils.getTreeUri(context, path));
                String parentPath = AppExtensions.getParentPath(path);
                if (!DocumentUtils.documentExists(context, parentPath)) {
                  StorageExtensions.createSafFolder(context, parentPath);
                }
                Uri parentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentUtils.getDocumentId(context, parentPath));
                DocumentsContract.createDocument(context.getContentResolver(), parentUri, AppExtensions.getMimeType(path), AppExtensions.getFilenameFromPath(path));
              } catch (IllegalStateException e) {
                // A failed creation only shows a toast; the stream is still opened on the
                // precomputed uri, and a FileNotFoundException there reaches the caller.
                ContextExtensions.showErrorToast(context, e);
              }
            }
            OutputStream outputStream = context.getApplicationContext().getContentResolver().openOutputStream(documentUri, "wt");
            callback.invoke(outputStream);
          }
          return Unit.INSTANCE;
      }
    } catch (Throwable thrown) {
      // Checked exceptions such as FileNotFoundException are rethrown unchanged, since invoke
      // cannot declare them.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
