/*
 * Shows a dialog-styled screen built from the dialog_recommend layout, with a root view, an ad
 * container and a loading indicator bound by ButterKnife. When it is created the indicator is made
 * visible, and tapping the close icon finishes the activity.
 */
package com.dalmevex.photopencilpro.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.base.BaseActivityDialog;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Dialog-styled activity that shows a loading indicator and closes when iv_close is tapped.
 */
public class RecommendDialog extends BaseActivityDialog{

    @BindView(R.id.view_root)
    public View mLayoutRoot;
    @BindView(R.id.layout_ads)
    public LinearLayout mLayoutAd;
    @BindView(R.id.loading_view)
    public AVLoadingIndicatorView mLoadingView;


    @Override
    protected Object getContentView() {
        // Handed to the base class as a layout resource id, wrapped in an Object.
        return R.layout.dialog_recommend;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields must already be set when super.onCreate returns, or this line
        // fails.
        mLoadingView.setVisibility(View.VISIBLE);
        setupContentView();
    }

    private void setupContentView() {

    }

    // *********************************************************************************************
    // UI EVENTS

    @OnClick(R.id.iv_close)
    public void doClose(){
        finish();
    }

}
