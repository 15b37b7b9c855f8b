package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A dialog whose content is the view createView() builds. The boolean of show/showDialog says
 * whether the dialog may be cancelled with back or a tap outside; setCancelable(false) before
 * showing keeps it from being cancelled either way.
 */
public abstract class BaseDialog {
    private final Context context;
    private Dialog dialog;
    private boolean cancelable = true;

    public BaseDialog(Context context) {
        this.context = context;
    }

    protected abstract View createView();

    protected Context getDialogContext() {
        return context;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show(boolean cancelable) {
        showDialog(cancelable);
    }

    public void showDialog(boolean cancelable) {
        dialog = new AlertDialog.Builder(context)
                .setView(createView())
                .setCancelable(cancelable && this.cancelable)
                .create();
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
