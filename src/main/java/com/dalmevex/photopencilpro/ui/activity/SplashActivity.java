/*
 * Splash screen that checks permissions through Perm on every resume and closes if any requested
 * permission is denied. On first run it shows a policy checkbox and a start button; accepting
 * stores the is_firt_run_app flag and opens UserTipActivity with first set to true. On later runs
 * both are hidden and MainActivity opens after a 4744 ms delay posted to handler, and onDestroy
 * removes anything still pending on that handler.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevex.photopencilpro.AdMedia;
import com.dalmevex.photopencilpro.Perm;
import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.base.BaseActivity;

import unnamed.SettingsPreferences;

public class SplashActivity  extends BaseActivity {

    @BindView(R.id.cb_policy)
    public CheckBox mCheckPolicy;

    @BindView(R.id.tv_policy)
    public TextView mTextPolicy;

    @BindView(R.id.btn_start)
    public View mBtnStart;

    @BindView(R.id.layout_policy)
    public View mLayoutPolicy;

    private SettingsPreferences preferences;

    private Handler handler;

    @Override
    protected void onResume() {
        super.onResume();
        Perm.checkPermissions(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            // Only Perm's request code is handled. A single denied permission closes the splash.
            // When all are granted, the check runs again.
            case Perm.REQUEST_CODE:
                for (int i = 0; i < permissions.length; i++) {
                    // grantResults lines up index by index with permissions.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(this, "Please Allow Permissions", Toast.LENGTH_SHORT).show();
                        SplashActivity.this.finish();
                        return;
                    }
                }
                Perm.checkPermissions(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the delay opens nothing later.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected Object getContentView() {
        return R.layout.activity_splash;
    }

    @OnClick(R.id.layout_policy)
    public void doPolicy() {
        Intent intent = new Intent(SplashActivity.this, PolicyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_start)
    public void doStartApp() {
        // Start works only with the policy box ticked; otherwise a toast asks for it.
        if (mCheckPolicy.isChecked()) {
            // The key is spelled exactly as onCreate reads it; true marks the policy as accepted.
            preferences.putSetting("is_firt_run_app", true);
            Intent intent = new Intent(SplashActivity.this, UserTipActivity.class).putExtra("first", true);
            startActivity(intent);
            SplashActivity.this.finish();
        } else {
            Toast.makeText(this, getResources().getString(R.string.splash_uncheck_notify), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdMedia.loadAd(this,"s");
        preferences = SettingsPreferences.getInstance(this);
        handler = new Handler();

        // True once doStartApp has stored the flag on an earlier run.
        boolean isNotFirstRun = preferences.getSetting("is_firt_run_app", false);
        if (isNotFirstRun) {
            mLayoutPolicy.setVisibility(View.GONE);
            mBtnStart.setVisibility(View.GONE);
            // Returns right after posting, so the policy text below is set only on first run, when
            // the policy layout is visible.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this,MainActivity.class));
                    finish();
                }
            },4744);
            return;
        }

        // The policy summary string is HTML, rendered into styled text by Html.fromHtml.
        mTextPolicy.setText(Html.fromHtml(getResources().getString(R.string.policy_sum)));


    }
}
