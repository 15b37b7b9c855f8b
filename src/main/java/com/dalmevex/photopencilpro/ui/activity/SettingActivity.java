/*
 * Settings screen that shows the installed version name and, from its rows, opens the save-path
 * dialog, the policy page, the tips screen and a rating dialog. The handlers are independent of
 * each other, and the bound version text is the only state the activity touches.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.base.BaseActivity;

import unnamed.RateDialog;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    public TextView mTextVersion;

    @Override
    protected Object getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Flags 0 fetch basic package info only; versionName is formatted into the
            // st_version_sum string, and a lookup failure is only logged, leaving the text as laid
            // out.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            String version = packageInfo.versionName;
            mTextVersion.setText(getString(R.string.st_version_sum, version));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_close)
    public void doClose() {
        finish();
    }

    @OnClick(R.id.layout_path)
    public void doShowPath() {
        showSavePathDialog(this);
    }

    @OnClick(R.id.view_policy)
    public void doOpenPolicy() {
        Intent intent = new Intent(this, PolicyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.view_tips)
    public void doOpenTips() {
        // The tips screen is started with the boolean extra "first" set to false.
        Intent intent = new Intent(this, UserTipActivity.class).putExtra("first", false);
        startActivity(intent);
    }

    @OnClick(R.id.view_rate)
    public void doRate() {
        new RateDialog(this).show(false);
    }

    private void showSavePathDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        View view = inflater.inflate(R.layout.dialog_show_path_save, null);
        TextView button = view.findViewById(R.id.btn_ok);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();

        // Outside touches do not close the dialog; the OK button dismisses it, and since the
        // dialog stays cancelable, back still closes it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // A transparent window background means only the inflated layout draws a background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
