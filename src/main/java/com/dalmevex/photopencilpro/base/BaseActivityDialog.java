package com.dalmevex.photopencilpro.base;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.ConfigHelper;

public abstract class BaseActivityDialog extends AppCompatActivity {
    public Point screenSize;
    public ConfigHelper configHelper;
    private FirebaseAnalytics analytics;

    protected abstract Object getContentView();

    /**
     * Unlike BaseActivity, the error message names this activity's class rather than the returned
     * object's type, and the view binding happens here right after the content is set.
     */
    private void setupContentView() {
        Object contentView = getContentView();
        try {
            if (contentView instanceof Integer) {
                setContentView((Integer) contentView);
            } else {
                setContentView((View) contentView);
            }
        } catch (Exception e) {
            throw new UnsupportedOperationException("Unsupported: " + getClass().getName());
        }
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setupContentView installs the content,
        // which is why it comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            analytics = FirebaseAnalytics.getInstance(this);
            // Only getInstance is called, so configHelper is whatever instance already exists; no
            // new one is created here.
            configHelper = ConfigHelper.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupContentView();
        Display display = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
