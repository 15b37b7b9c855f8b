package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dalmevex.photopencilpro.R;

/**
 * Explains a permission in a dialog before the app uses or asks for it. Allow reports onGranted,
 * Deny reports onDenied.
 */
public class PermissionHelper {
    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void showRationale(int messageRes, final PermissionCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onGranted();
                    }
                })
                .setNegativeButton(R.string.permission_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onDenied();
                    }
                })
                .show();
    }

    /** Explains that the app needs its permissions; onGranted then lets the caller ask the system. */
    public void requestPermission(PermissionCallback callback) {
        showRationale(R.string.permission_request, callback);
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
