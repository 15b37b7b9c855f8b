/*
 * Three-page tip pager with a circle indicator that follows the scroll. The first extra decides
 * the flow: on first run, the last page swaps the skip button for a start button, and both lead to
 * MainActivity. Otherwise, skip and close just finish the activity.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.base.BaseActivity;
import com.dalmevex.photopencilpro.ui.adapter.UserTipPagerAdapter;
import com.dalmevex.photopencilpro.ui.fragment.FragmentIndicator;

public class UserTipActivity extends BaseActivity {

    @BindView(R.id.pager_indicator)
    public FragmentIndicator mCirclePageIndicator;

    @BindView(R.id.scroll)
    public ViewPager mScroll;

    @BindView(R.id.btn_start)
    public View mBtnGoApp;

    @BindView(R.id.skip)
    public View skipBtn;

    private boolean firstRun = false;

    @OnClick(R.id.iv_close)
    public void doClose() {
        finish();
    }

    @OnClick(R.id.btn_start)
    public void goApp() {
        openMainActivity();
    }

    private void openMainActivity() {
        Intent intent = new Intent(UserTipActivity.this, MainActivity.class);
        startActivity(intent);
        UserTipActivity.this.finish();
    }

    @Override
    protected void onContentReady() {

        Intent intent = getIntent();
        // Both branches hide the start button, so it appears only when onPageSelected reaches the
        // last page on first run.
        firstRun = intent.getBooleanExtra("first", false);
        if (!firstRun) {
            mBtnGoApp.setVisibility(View.GONE);
        } else {
            mBtnGoApp.setVisibility(View.GONE);
        }

    }

    @Override
    protected Object getContentView() {
        return layoutResourceId();
    }

    protected Integer layoutResourceId() {
        return R.layout.activity_tip;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScroll.setAdapter(new UserTipPagerAdapter(getSupportFragmentManager()));
        mScroll.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Gives the indicator a fractional position; for example, halfway from page 1 to
                // page 2 passes 1.5.
                mCirclePageIndicator.setIndicatorPosition(position + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last of the three pages that the indicator is set up for.
                if (position == 2 && firstRun) {
                    mBtnGoApp.setVisibility(View.VISIBLE);
                    skipBtn.setVisibility(View.GONE);

                }
                if (firstRun && position != 2) {
                    mBtnGoApp.setVisibility(View.GONE);
                    skipBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The count of 3 matches position 2 being treated as the last page above.
        mCirclePageIndicator.setPageCount(3);
    }

    @OnClick(R.id.skip)
    public void skipApp() {
        // Outside first run, skip only closes the tips; on first run it goes on to MainActivity.
        if (!firstRun) {
            finish();
            return;
        }
        openMainActivity();
    }
}
