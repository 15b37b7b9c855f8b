/*
 * Checks Firebase Remote Config for a newer app version and, when one is found, shows a dialog
 * offering to open the store page. The check starts in the constructor, only when a network is
 * available, and runs asynchronously. Its completion callback compares the "app_version" value
 * with the installed version code and posts showDialog to the handler's thread. The dialog's
 * buttons open the store for this package or just dismiss.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dalmevex.photopencilpro.R;

public class UpdateDialog extends BaseDialog {
    private Handler handler;

    public UpdateDialog(Context context) {
        super(context);
        // The no-argument Handler binds to the constructing thread's Looper, so construction must
        // happen on a thread that has one, normally the main thread.
        handler = new Handler();
        try {
            // Without a network, no fetch is made and the dialog never appears on its own.
            if (AppUtils.isNetworkAvailable(context)) {
                checkRemoteConfig();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void checkRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        // 28800 seconds is eight hours, so within that window fetch returns cached values rather
        // than contacting the server.
        long cacheExpiration = 28800;
        // The zero expiry applies only when the active settings report developer mode, and the
        // settings applied just above switch it off.
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                try {
                    // Fetched values become active only after a successful fetch; after a failure,
                    // the comparison below uses whatever values were already active or the
                    // defaults.
                    if (task.isSuccessful()) {
                        remoteConfig.activateFetched();
                    }
                    // Show the dialog when the remote config reports a newer version than the installed one
                    if (remoteConfig.getLong("app_version") > AppUtils.getVersionCode(getDialogContext())) {
                        // Posting moves showDialog from the fetch callback onto the handler's
                        // thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showDialog(false);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected View createView() {
        View rootView = LayoutInflater.from(getDialogContext()).inflate(R.layout.dialog_update, null, false);
        rootView.findViewById(R.id.bt_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the app's own package name, so the store opens this app's listing.
                AppUtils.openAppInStore(getDialogContext(), getDialogContext().getPackageName());
                dismissDialog();
            }
        });
        rootView.findViewById(R.id.bt_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        return rootView;
    }
}
