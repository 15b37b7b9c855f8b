/*
 * Base for the app's activities: the context is wrapped by Calligraphy, and onCreate builds the
 * screen in a fixed order. AppUtils is initialised, the subclass's getContentView result is set as
 * the content, analytics and ConfigHelper are obtained, ButterKnife binds the fields and the
 * onContentReady hook runs. Only after that hook are displayMetrics and screenSize filled from the
 * default display. A subclass reading those fields in onContentReady sees empty metrics and a null
 * screenSize, but code after super.onCreate sees them set.
 */
package com.dalmevex.photopencilpro.base;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AppUtils;
import unnamed.ConfigHelper;

public abstract class BaseActivity<ViewId> extends AppCompatActivity {
    public Point screenSize;
    public ConfigHelper configHelper;
    public DisplayMetrics displayMetrics = new DisplayMetrics();
    private FirebaseAnalytics analytics;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected abstract ViewId getContentView();

    protected void onContentReady() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.init(this);
        ViewId contentView = getContentView();
        // An Integer is taken as a layout resource id; anything else is cast to View, and a failed
        // cast or set is rethrown as UnsupportedOperationException naming the returned type.
        if (contentView instanceof Integer) {
            setContentView((Integer) contentView);
        } else {
            try {
                setContentView((View) contentView);
            } catch (Exception e) {
                throw new UnsupportedOperationException("Unsupported: " + contentView.getClass().getName());
            }
        }
        // Failures here are only logged, so analytics or configHelper can stay null while the
        // activity carries on.
        try {
            analytics = FirebaseAnalytics.getInstance(this);
            configHelper = ConfigHelper.create(this);
            configHelper = ConfigHelper.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binding must follow setContentView, because the bound views are looked up in the content
        // just set.
        ButterKnife.bind(this);
        onContentReady();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        screenSize = new Point();
        display.getSize(screenSize);
    }
}
