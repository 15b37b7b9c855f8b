/*
 * Shows one saved image with share and delete actions, without transition animations on the way in
 * or out. onCreate reads the path from the photo_path extra. When is_call_from_sketch is set, it
 * also shows the animal image and the bottom bar. Delete goes through DeletePhotoDialog, which
 * calls back onDeleted so the activity finishes; share uses the system chooser with the file as a
 * file Uri.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.base.BaseActivity;

import java.io.File;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DeletePhotoDialog;
import com.bumptech.glide.Glide;

public class ShowPhotoActivity extends BaseActivity implements DeletePhotoDialog.DeleteCallback {

    @BindView(R.id.iv_photo)
    public ImageView ivPhoto;
    @BindView(R.id.iv_animal)
    public ImageView mIvAnimal;
    @BindView(R.id.layout_bottom)
    public View mLayoutBottom;
    private String photoPath;
    private File photoFile;

    @Override
    protected Object getContentView() {
        return getLayoutResId();
    }

    protected Integer getLayoutResId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero animations cancel the transition into this screen; onBackPressed does the same on
        // the way out.
        super.overridePendingTransition(0, 0);
        if (getIntent() != null) {
            // The extra defaults to false, so the two views keep their layout visibility unless a
            // caller sets it.
            if(getIntent().getBooleanExtra("is_call_from_sketch",false)){
                mIvAnimal.setVisibility(View.VISIBLE);
                mLayoutBottom.setVisibility(View.VISIBLE);
            }
            photoPath = getIntent().getStringExtra("photo_path");
        }
        photoFile = new File(photoPath);
        // If the file does not exist, nothing is loaded and ivPhoto stays empty.
        if (photoFile.exists()) {
            Glide
                    .with(this)
                    .load(photoFile)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(ivPhoto);
        }
    }


    /**
     * Opens the delete dialog, which reports back to this activity through onDeleted.
     */
    @OnClick(R.id.iv_delete)
    public void doDelete() {
        DeletePhotoDialog photoDialog = new DeletePhotoDialog(this, photoPath);
        // The listener is set before show so that a delete confirmed in the dialog reaches
        // onDeleted.
        photoDialog.setListener(this);
        photoDialog.show(false);
    }

    @OnClick(R.id.iv_share)
    public void doShare() {
        shareImage(photoPath);
    }

    private void shareImage(String pathname) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        // Same chooser share as ShareActivity: a file Uri with type image/png, and a "Share
        // failed" alert if no activity can take it.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathname)));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "share an image");
        try {
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.tittle_dialog_share)));
        } catch (ActivityNotFoundException e) {
            new AlertDialog.Builder(this)
                    .setMessage("Share failed")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void onDeleted() {
        // Closes the screen once the dialog reports a delete.
        finish();
    }

    @OnClick(R.id.iv_close)
    public void onCloseClicked() {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, so the zero animations apply
        // to this exit.
        super.overridePendingTransition(0, 0);
    }
}
