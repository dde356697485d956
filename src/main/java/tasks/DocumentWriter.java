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

/**
 * Callback run with the outcome of a permission request. When access is granted, it opens an
 * output stream for fileInfo and hands it, or null on failure, to callback. When access is
 * refused, callback is never called.
 */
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
  public final Object invoke(Object obj) {
    try {
      boolean granted = (Boolean) obj;
      // Mode 0 works through DocumentHandle objects. Every other mode builds document URIs from
      // the tree.
      switch (mode) {
        case 0:
          if (granted) {
            FileInfo fileInfo1 = fileInfo;
            Context context2 = activity;
            String str3 = fileInfo1.path;
            DocumentHandle documentHandle = DocumentUtils.getDocumentFile(context2, str3);
            if (documentHandle == null) {
              // When the file itself has no handle, the parent folder's handle is used, so the
              // file can be created inside it.
              documentHandle = DocumentUtils.getDocumentFile(context2, AppExtensions.getParentPath(str3));
            }
            ResultCallback resultCallback = callback;
            if (documentHandle == null) {
              // Neither the file nor its parent resolves: the missing document is reported, and
              // callback gets null.
              DocumentUtils.reportMissingDocument(context2, str3);
              resultCallback.invoke(null);
            } else {
              if (!DocumentUtils.documentExists(context2, str3)) {
                DocumentHandle existing = DocumentUtils.getDocumentFile(context2, str3);
                if (existing == null) {
                  String str4 = fileInfo1.name;
                  switch (documentHandle.type) {
                    case 0:
                      // A handle of type 0 cannot create a child document, so creation is refused
                      // with an exception.
                      throw new UnsupportedOperationException();
                    default: {
                      Uri uri4 = documentHandle.uri;
                      Context context4 = documentHandle.context;
                      Uri uri5 = null;
                      try {
                        // Any failure here is swallowed, and uri5 stays null, so the
                        // missing-document report below runs instead.
                        uri5 = DocumentsContract.createDocument(context4.getContentResolver(), uri4, "", str4);
                      } catch (Exception exception1) {
                      }
                      documentHandle = uri5 != null ? new DocumentHandle(context4, uri5) : null;
                      break;
                    }
                  }
                } else {
                  documentHandle = existing;
                }
              }
              if (documentHandle != null && documentHandle.isValid()) {
                try {
                  // Mode "wt" opens for writing and truncates, so old bytes past the new end do
                  // not remain.
                  OutputStream outputStream = context2.getApplicationContext().getContentResolver().openOutputStream(documentHandle.outputUri(), "wt");
                  resultCallback.invoke(outputStream);
                } catch (FileNotFoundException fileNotFoundException) {
                  ContextExtensions.showErrorToast(context2, fileNotFoundException);
                  resultCallback.invoke(null);
                }
              } else {
                DocumentUtils.reportMissingDocument(context2, str3);
                resultCallback.invoke(null);
              }
            }
          }
          return Unit.INSTANCE;
        default:
          if (granted) {
            FileInfo fileInfo1 = fileInfo;
            Context baseActivity = activity;
            String str2 = fileInfo1.path;
            Uri uri2 = DocumentUtils.getDocumentUri(baseActivity, str2);
            // Only a missing file is created, with its parent folder made first when that is
            // missing too. An existing file is left for truncation by the open below.
            if (!DocumentUtils.documentExists(baseActivity, str2)) {
              try {
                Uri uri5 = Uri.parse(DocumentUtils.getTreeUri(baseActivity, str2));
                String str = AppExtensions.getParentPath(str2);
                if (!DocumentUtils.documentExists(baseActivity, str)) {
                  StorageExtensions.createSafFolder(baseActivity, str);
                }
                Uri uri7 = DocumentsContract.buildDocumentUriUsingTree(uri5, DocumentUtils.getDocumentId(baseActivity, AppExtensions.getParentPath(str2)));
                DocumentsContract.createDocument(baseActivity.getContentResolver(), uri7, AppExtensions.getMimeType(str2), AppExtensions.getFilenameFromPath(str2));
              } catch (IllegalStateException illegalStateException) {
                // The error is shown, but the stream is still opened afterwards. Other exceptions
                // propagate out of invoke.
                ContextExtensions.showErrorToast(baseActivity, illegalStateException);
              }
            }
            OutputStream outputStream = baseActivity.getApplicationContext().getContentResolver().openOutputStream(uri2, "wt");
            callback.invoke(outputStream);
          }
          return Unit.INSTANCE;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
