/*
 * Loads the photo whose path arrives in the "photo_path" extra, shows it, and lets the user pick
 * one of four color choices before saving the image shown and opening ShareActivity. ImageLoadTask
 * reports back through onResult, which sets originalBitmap; every filter task starts from
 * originalBitmap, and onBitmapSelected stores its output in filteredBitmap. The OK button saves
 * filteredBitmap when set, otherwise originalBitmap. After SaveBitmapTask reports the saved file,
 * onFileSaved asks the media scanner to index it and starts ShareActivity only from the scan
 * callback.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.base.BaseActivity;

import java.io.File;

import unnamed.AppUtils;
import unnamed.ApplyFilterTask;
import unnamed.BitmapResultListener;
import unnamed.BitmapSelectListener;
import unnamed.FileSaveListener;
import unnamed.ImageLoadTask;
import unnamed.SaveBitmapTask;

public class SketchColorActivity extends BaseActivity implements BitmapResultListener, FileSaveListener, BitmapSelectListener {
    @BindView(R.id.iv_sketch_photo)
    public ImageView ivSketchPhoto;
    @BindView(R.id.view_none)
    public View viewNone;
    @BindView(R.id.view_red)
    public View viewRed;
    @BindView(R.id.view_blue)
    public View viewBlue;
    @BindView(R.id.view_green)
    public View viewGreen;
    @BindView(R.id.view_loading)
    public View loadingView;

    /**
     * Set once by onResult and never replaced, so each color choice starts from the unfiltered
     * image rather than stacking filters.
     */
    private Bitmap originalBitmap;
    /**
     * Null until a color is tapped; each tap first resets it to originalBitmap, so OK saves the
     * original until a filter result arrives in onBitmapSelected.
     */
    private Bitmap filteredBitmap;

    @Override
    protected Integer getContentView() {
        return R.layout.activity_sketch_color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPhoto();
    }

    private void loadPhoto() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width in pixels is passed to the task together with the path, and the result
        // comes back in onResult.
        new ImageLoadTask(metrics.widthPixels, this).execute(getIntent().getStringExtra("photo_path"));
    }

    @Override
    public void onResult(Bitmap bitmap) {
        // The loading view stays visible from layout inflation until the first bitmap arrives
        // here.
        loadingView.setVisibility(View.GONE);
        originalBitmap = bitmap;
        ivSketchPhoto.setImageBitmap(bitmap);
    }

    @OnClick(R.id.view_close)
    public void onCloseClicked() {
        onBackPressed();
    }

    @OnClick(R.id.view_ok)
    public void onOkClicked() {
        if (filteredBitmap != null) {
            // "Sketchy" is also the bucket name SketchGalleryActivity filters its MediaStore query
            // on.
            new SaveBitmapTask(AppUtils.getAlbumDir("Sketchy"), this).execute(filteredBitmap);
        } else {
            new SaveBitmapTask(AppUtils.getAlbumDir("Sketchy"), this).execute(originalBitmap);
        }
    }

    @OnClick({R.id.iv_none, R.id.iv_blue, R.id.iv_green, R.id.iv_red})
    public void onColorViewClicked(View view) {
        // Clears all four selection markers so only the tapped choice shows one afterwards.
        hideColorViews();
        filteredBitmap = originalBitmap;
        switch (view.getId()) {
            case R.id.iv_none:
                viewNone.setVisibility(View.VISIBLE);
                ivSketchPhoto.setImageBitmap(originalBitmap);
                break;
            case R.id.iv_red:
                viewRed.setVisibility(View.VISIBLE);
                // The activity is passed twice; onReset shows the loading view, and
                // onBitmapSelected later hides it and shows the filtered image.
                new ApplyFilterTask(this, this, 2).execute(originalBitmap);
                break;
            case R.id.iv_blue:
                viewBlue.setVisibility(View.VISIBLE);
                new ApplyFilterTask(this, this, 1).execute(originalBitmap);
                break;
            case R.id.iv_green:
                viewGreen.setVisibility(View.VISIBLE);
                new ApplyFilterTask(this, this, 0).execute(originalBitmap);
                break;
        }
    }

    private void hideColorViews() {
        viewNone.setVisibility(View.INVISIBLE);
        viewBlue.setVisibility(View.INVISIBLE);
        viewRed.setVisibility(View.INVISIBLE);
        viewGreen.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSaveFailed() {

    }

    @Override
    public void onFileSaved(File file) {
        // The file is registered as image/jpeg; ShareActivity receives the same path string once
        // the scan completes.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()},
                new String[]{"image/jpeg"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent shareIntent = new Intent(SketchColorActivity.this, ShareActivity.class);
                        shareIntent.putExtra(ShareActivity.PATH_FILE, file.toString());
                        startActivity(shareIntent);
                    }
                });
    }

    @Override
    public void onReset() {
        // Shows the loading view while a filter runs; onBitmapSelected hides it again.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBitmapSelected(Bitmap bitmap) {
        loadingView.setVisibility(View.GONE);
        filteredBitmap = bitmap;
        ivSketchPhoto.setImageBitmap(bitmap);
    }
}
