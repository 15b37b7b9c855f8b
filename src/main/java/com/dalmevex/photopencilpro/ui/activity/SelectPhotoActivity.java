/*
 * Lets the user browse photos either as one list of all pictures or grouped by album folder. The
 * three list fragments share one container, and a bottom sheet holds the controls that switch
 * between them. setupFragments creates fresh fragments and shows the all-photos list. The album
 * and all-pictures buttons swap the two top-level lists by hiding one and showing or adding the
 * other, and choosing an album adds the per-folder list. On back, fragments implementing
 * BackHandler react first and the album list returns; when a top-level list is visible, the
 * activity leaves for MainActivity. Every method here uses the three fragment fields, so onCreate
 * must set them before any click or back press arrives.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.base.BaseActivity;
import com.dalmevex.photopencilpro.ui.fragment.AlbumFragment;
import com.dalmevex.photopencilpro.ui.fragment.AllPhotoFragment;
import com.dalmevex.photopencilpro.ui.fragment.PhotoFragment;

import java.util.List;

public class SelectPhotoActivity extends BaseActivity implements AlbumFragment.OnAlbumFragmentListener {


    /**
     * Created in onCreate from viewSwitch; onResume, the drag handle and the bottom close button
     * all change its state.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private AlbumFragment albumFragment;
    private AllPhotoFragment allPhotoFragment;
    private PhotoFragment photoFragment;

    @BindView(R.id.iv_slide)
    public View viewSlide;
    @BindView(R.id.tv_tittle_select_photo)
    public TextView tvTittle;
    @BindView(R.id.view_album)
    public LinearLayout viewAlbum;
    @BindView(R.id.view_all_picture)
    public LinearLayout viewAllPicture;
    @BindView(R.id.view_switch)
    public LinearLayout viewSwitch;


    private void setupFragments() {
        albumFragment = AlbumFragment.newInstance();
        allPhotoFragment = AllPhotoFragment.newInstance();
        photoFragment = PhotoFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        // Removing the old lists and adding the new one in a single transaction keeps the fields
        // pointing at the fragments that are actually on screen.
        FragmentTransaction transaction = fm.beginTransaction();
        // After recreation the restored lists are dropped, so only these new ones are shown.
        for (Fragment f : fm.getFragments()) {
            // Only these three fragment types are removed; any other fragment the manager holds
            // stays.
            if (f instanceof AlbumFragment || f instanceof AllPhotoFragment || f instanceof PhotoFragment) {
                transaction.remove(f);
            }
        }
        transaction.add(R.id.view_container, allPhotoFragment, AllPhotoFragment.class.getName());
        transaction.commit();
    }

    /** Implemented by fragments that react to the back button. */
    public interface BackHandler {
        /**
         * Called from onBackPressed on each attached fragment that implements it, before the
         * activity switches to the album list.
         */
        void handleBack();
    }

    /**
     * The all-photos list is hidden rather than removed, so it keeps its state, while the folder
     * list is removed so each album choice adds it afresh.
     */
    private void showAlbumFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (allPhotoFragment.isAdded()) {
            transaction.hide(allPhotoFragment);
        }
        if (photoFragment.isAdded()) {
            transaction.remove(photoFragment);
        }
        // The album list is added on first use and only shown after that, so the same instance is
        // never added twice.
        if (albumFragment.isAdded()) {
            transaction.show(albumFragment);
        } else {
            transaction.add(R.id.view_container, albumFragment, AllPhotoFragment.class.getName());
        }
        transaction.commit();
    }

    /**
     * Mirrors showAlbumFragment with the album and all-photos lists swapped.
     */
    private void showAllPhotoFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (albumFragment.isAdded()) {
            transaction.hide(albumFragment);
        }
        if (photoFragment.isAdded()) {
            transaction.remove(photoFragment);
        }
        if (allPhotoFragment.isAdded()) {
            transaction.show(allPhotoFragment);
        } else {
            transaction.add(R.id.view_container, allPhotoFragment, AllPhotoFragment.class.getName());
        }

        transaction.commit();
    }

    @Override
    public void onAlbumSelected(String folderName) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (albumFragment.isAdded()) {
            transaction.hide(albumFragment);
        }
        tvTittle.setText(folderName);
        photoFragment.setBucketName(folderName);
        // The same photoFragment instance is added on every album choice, so this relies on
        // showAlbumFragment or showAllPhotoFragment having removed it since the previous choice.
        transaction.add(R.id.view_container, photoFragment, PhotoFragment.class.getName());
        transaction.commit();
    }

    @Override
    protected Object getContentView() {
        return getLayoutResId();
    }

    protected Integer getLayoutResId() {
        return R.layout.activity_select_photo;
    }


    @Override
    public void onBackPressed() {
        // Zero animations apply to the activity transition that may follow in this method.
        super.overridePendingTransition(0, 0);
        List<Fragment> frags = getSupportFragmentManager().getFragments();
        if(frags!=null){
            for (Fragment f : frags) {
                // For each fragment implementing BackHandler, its handler runs, then the album
                // list is shown and the title reset; with no such fragment the lists stay as they
                // are.
                if (f instanceof BackHandler) {
                    ((BackHandler) f).handleBack();
                    showAlbumFragment();
                    tvTittle.setText(getString(R.string.title_folder_photo));
                }
            }
        }
        // Leave to the main screen only from the top-level lists
        if (allPhotoFragment.isVisible()|| albumFragment.isVisible()) {
            Intent intent = new Intent(this,MainActivity.class);
            // With NEW_TASK and CLEAR_TOP, an existing MainActivity in the task is reused and the
            // activities above it are closed; this activity then finishes.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragments();
        // BottomSheetBehavior.from throws unless viewSwitch carries that behavior in its layout
        // params, and it needs viewSwitch bound by super.onCreate.
        bottomSheetBehavior = BottomSheetBehavior.from(viewSwitch);
    }

    @OnClick(R.id.view_drag)
    public void onViewDragClicked() {
        // Hides the slide hint at once instead of waiting for the state callback.
        viewSlide.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume expands the sheet and installs a new callback in place of the previous one.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The hint shows only when the sheet is collapsed; expanded and dragging hide it,
                // and other states such as settling leave it unchanged.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    viewSlide.setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    viewSlide.setVisibility(View.VISIBLE);
                }else if(newState == BottomSheetBehavior.STATE_DRAGGING){
                    viewSlide.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @OnClick(R.id.view_album)
    public void onClickAlbumFragment() {
        tvTittle.setText(getString(R.string.title_folder_photo));
        // The chosen tab turns dark blue and the other white; onClickAllPictureFragment does the
        // reverse.
        viewAlbum.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlueDark));
        viewAllPicture.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        showAlbumFragment();
    }

    @OnClick(R.id.view_all_picture)
    public void onClickAllPictureFragment() {
        tvTittle.setText(getString(R.string.title_all_photo));
        viewAlbum.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        viewAllPicture.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlueDark));
        showAllPhotoFragment();
    }

    @OnClick(R.id.iv_close)
    public void onCloseClicked() {
        // Close reuses the back logic, so it may return to the album list or leave for
        // MainActivity.
        onBackPressed();
    }

    @OnClick(R.id.view_close_bottom_bar)
    public void onCloseBottomClicked() {
        // Collapsing the sheet makes the callback show the slide hint again.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
