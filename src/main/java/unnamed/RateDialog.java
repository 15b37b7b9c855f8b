/*
 * Shows a rating prompt with two buttons: one just closes the dialog, the other opens this app's
 * own store page through AppUtils and then closes it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalmevex.photopencilpro.R;

public class RateDialog extends BaseDialog {

  public RateDialog(Context context) {
    super(context);
  }

  @Override protected View createView() {
    View rootView = LayoutInflater.from(getDialogContext()).inflate(R.layout.dialog_rate, null, false);
    rootView.findViewById(R.id.btn_later).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismissDialog();
      }
    });

    rootView.findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // dismissDialog sits inside the try, so if opening the store throws, the stack trace is
        // printed and the dialog stays open.
        try {
          AppUtils.openAppInStore(getDialogContext(), getDialogContext().getPackageName());
          dismissDialog();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    return rootView;
  }
}
