package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.dalmevex.photopencilpro.R;

import java.io.File;
import java.io.IOException;

public class DeletePhotoDialog extends BaseDialog {
  private Context context;
  private String filePath;
  private DeleteCallback listener;

  public DeletePhotoDialog(Context context, String path) {
    super(context);
    this.context = context;
    this.filePath = path;
  }

  public void setListener(DeleteCallback listener) {
    this.listener = listener;
  }

  @Override protected View createView() {
    View rootView = LayoutInflater.from(getDialogContext()).inflate(R.layout.dialog_delete_photo, null, false);
    rootView.findViewById(R.id.btn_later).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismissDialog();
      }
    });

    // Deletes the file, then rescans its path so the media store drops the entry. The listener
    // fires only when that scan completes, and not when the file could not be deleted.
    rootView.findViewById(R.id.btn_allow).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        try {
          File file = new File(filePath);
          // A file still there was not deleted: no scan, and the listener is not told.
          if (!file.delete() && file.exists()) {
            throw new IOException("Could not delete " + filePath);
          }
          MediaScannerConnection.scanFile(context,
              new String[] { file.getPath() }, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override public void onMediaScannerConnected() {

                }

                @Override public void onScanCompleted(String path, Uri uri) {
                  if (listener != null) {
                    listener.onDeleted();
                  }
                }
              });
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Runs right after the scan is requested, and also after an exception, so the dialog
        // closes before onDeleted can arrive.
        dismissDialog();
      }
    });
    return rootView;
  }

  public interface DeleteCallback {
    void onDeleted();
  }
}
