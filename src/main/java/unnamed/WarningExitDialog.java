package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalmevex.photopencilpro.R;

/**
 * Asks the user to confirm leaving. One button just dismisses; the other calls the ExitCallback,
 * if one was set, and then dismisses. Set the callback before the confirm button is pressed, or
 * confirming only closes the dialog.
 */
public class WarningExitDialog extends BaseDialog {
  private Context context;
  private ExitCallback callback;

  public WarningExitDialog(Context context) {
    super(context);
    this.context = context;
  }

  public void setCallback(ExitCallback callback) {
    this.callback = callback;
  }

  @Override protected View createView() {
    View rootView = LayoutInflater.from(getDialogContext()).inflate(R.layout.dialog_warning_exit, null, false);
    rootView.findViewById(R.id.btn_later).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismissDialog();
      }
    });

    rootView.findViewById(R.id.btn_allow).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // With no callback set, confirming just closes the dialog.
        if (callback != null) {
          callback.onExit();
        }
        // The callback runs first, and the dialog is dismissed after it returns.
        dismissDialog();
      }
    });
    return rootView;
  }

  public interface ExitCallback {
    void onExit();
  }
}
