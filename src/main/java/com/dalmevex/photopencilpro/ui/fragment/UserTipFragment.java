/*
 * Displays one tip page made of an icon, a title and a description, all given as resource ids.
 * newInstance packs the ids into the arguments bundle and onCreate reads them back into fields.
 * onCreateView then inflates user_tips_1, binds the views with ButterKnife and fills them.
 */
package com.dalmevex.photopencilpro.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmevex.photopencilpro.R;

public class UserTipFragment extends Fragment {

    private int titleRes;
    private int descriptionRes;
    private int iconRes;

    @BindView(R.id.tv_tips_tittle)
    public TextView mTextTitle;
    @BindView(R.id.tv_tips_sum)
    public TextView mTextContent;
    @BindView(R.id.iv_icon)
    public ImageView mIcon;

    /**
     * Keeping the ids in the arguments lets a recreated fragment rebuild the same page. The keys
     * must match those read in onCreate, including "describable" for the description.
     */
    public static UserTipFragment newInstance(int icon, int title, int description) {
        UserTipFragment f = new UserTipFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("icon", icon);
        bundle.putInt("title", title);
        bundle.putInt("describable", description);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        titleRes = arg.getInt("title");
        descriptionRes = arg.getInt("describable");
        iconRes = arg.getInt("icon");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;

        try {
            v = inflater.inflate(R.layout.user_tips_1, container, false);
            // Any exception from inflating or binding is swallowed, in which case v stays null.
            ButterKnife.bind(this, v);
        } catch (Exception e) {
        }

        // getString resolves the stored ids against the fragment's resources, so titleRes and
        // descriptionRes must be valid string ids.
        mTextTitle.setText(getString(titleRes));
        mTextContent.setText(getString(descriptionRes));
        mIcon.setImageResource(iconRes);

        return v;
    }
}
