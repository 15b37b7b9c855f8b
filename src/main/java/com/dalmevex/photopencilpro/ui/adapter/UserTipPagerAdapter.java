/*
 * Pages through three onboarding tips, building each page as a UserTipFragment from the icon,
 * title and description at that index.
 */
package com.dalmevex.photopencilpro.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.ui.fragment.UserTipFragment;

public class UserTipPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Sets the page count, and getItem indexes the other three arrays by the same position, so all
     * four must keep the same length.
     */
    private static final int[] layouts = {
            R.layout.user_tips_1,
            R.layout.user_tips_1,
            R.layout.user_tips_1,
    };

    private static final int[] icons = {
            R.drawable.ic_onboarding1,
            R.drawable.ic_onboarding2,
            R.drawable.ic_onboarding3
    };

    private static final int[] titles = {
            R.string.user_tip_1_tittle,
            R.string.user_tip_2_tittle,
            R.string.user_tip_3_tittle
    };

    private static final int[] descriptions = {
            R.string.user_tip_1_sum,
            R.string.user_tip_2_sum,
            R.string.user_tip_3_sum
    };

    public UserTipPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this whenever it needs a page fragment, and may call it
        // again for a page it dropped, so each call builds a new instance.
        return UserTipFragment.newInstance(icons[position], titles[position], descriptions[position]);
    }
}
