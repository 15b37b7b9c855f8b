/*
 * Crop screen for a single photo. onCreate loads the image, either from a shared EXTRA_STREAM
 * image or from a "photo_path" extra, through ImageLoadTask. That task reports back via onReset,
 * which shows the loader, and onResult, which shows the bitmap. A strip of ratio icons sets the
 * crop frame's aspect ratio. On first use ever, an overlay slides up and then out. The OK button
 * saves the cropped bitmap with a one-shot SaveBitmapTask; onFileSaved then has the media scanner
 * index the file and opens SketchPhotoActivity with its path.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.edmodo.cropper.CropImageView;
import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutionException;

import unnamed.AppUtils;
import unnamed.BitmapResultListener;
import unnamed.FileSaveListener;
import unnamed.ImageLoadTask;
import unnamed.RateDialog;
import unnamed.SaveBitmapTask;
import unnamed.SettingsPreferences;

public class CropPhotoActivity extends BaseActivity implements BitmapResultListener, FileSaveListener {
    @BindView(R.id.iv_crop)
    public CropImageView ivCrop;
    @BindView(R.id.view_loading)
    public View loadingView;
    @BindView(R.id.iv_crop_tittle)
    public View viewCropTittle;
    @BindView(R.id.view_crop_items)
    public LinearLayout viewCropItems;
    @BindView(R.id.view_scroll_crop)
    public View viewScrollCrop;
    @BindView(R.id.view_animal)
    public View viewRatioAnimal;
    @BindView(R.id.view_root)
    public View viewRoot;
    /**
     * Set to null right after execute, so further OK taps do nothing until onResume creates a new
     * task.
     */
    private SaveBitmapTask saveTask;
    private SettingsPreferences prefs;
    /**
     * Main-thread handler that delays the overlay's slide-out after the reveal.
     */
    private Handler handler = new Handler();

    @Override
    public Object getContentView() {
        // Returns an Integer so BaseActivity inflates it as a layout resource.
        return getLayoutId();
    }

    /**
     * Cases follow the order of ratioIcons in setupRatioList: 0 is free cropping and 1 to 12 fix
     * width:height. For example, index 4 gives 2:3 and index 12 gives 16:9. Any other value leaves
     * the crop view unchanged.
     */
    private void setAspectRatio(int typeRatio) {
        switch (typeRatio) {
            case 0:
                ivCrop.setFixedAspectRatio(false);
                break;
            case 1:
                ivCrop.setFixedAspectRatio(true);
                ivCrop.setAspectRatio(1, 1);
                break;
            case 2:
                ivCrop.setFixedAspectRatio(true);
                ivCrop.setAspectRatio(1, 2);
                break;
            case 3:
                ivCrop.setFixedAspectRatio(true);
                ivCrop.setAspectRatio(2, 1);
                break;
            case 4:
                ivCrop.setFixedAspectRatio(true);
                ivCrop.setAspectRatio(2, 3);
                break;
            case 5:
                ivCrop.setFixedAspectRatio(true);
                ivCrop.setAspectRatio(3, 2);
                break;
            case 6:
                ivCrop.setFixedAspectRatio(true);
                ivCrop.setAspectRatio(4, 3);
                break;
            case 7:
                ivCrop.setFixedAspectRatio(true);
                ivCrop.setAspectRatio(4, 5);
                break;
            case 8:
                ivCrop.setFixedAspectRatio(true);
                // 4:6 has the same proportion as 2:3 in case 4.
                ivCrop.setAspectRatio(4, 6);
                break;
            case 9:
                ivCrop.setFixedAspectRatio(true);
                ivCrop.setAspectRatio(5, 6);
                break;
            case 10:
                ivCrop.setFixedAspectRatio(true);
                ivCrop.setAspectRatio(5, 7);
                break;
            case 11:
                ivCrop.setFixedAspectRatio(true);
                ivCrop.setAspectRatio(9, 16);
                break;
            case 12:
                ivCrop.setFixedAspectRatio(true);
                ivCrop.setAspectRatio(16, 9);
                break;
        }
    }

    /**
     * Walks the tree depth-first. It clears each background drawable's callback so the drawable no
     * longer refers back to its view, then detaches all children of each group once they have been
     * visited.
     */
    private void recycleView(View view) {
        try {
            if (view.getBackground() != null)
                view.getBackground().setCallback(null);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                    recycleView(((ViewGroup)view).getChildAt(i));
                }
                ((ViewGroup)view).removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A share intent counts only if it has a stream Uri and a MIME type containing "image/". If
     * that Uri resolves to an empty path, nothing is loaded and the loader keeps its state.
     * Otherwise the "photo_path" extra is used, as sent by MainActivity after a camera shot.
     */
    private void loadImageFromIntent() throws FileNotFoundException, InterruptedException, ExecutionException {
        String imagePath;
        Intent intent = getIntent();
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null &&
                intent.getType() != null &&
                intent.getType().contains("image/")) {
            imagePath = AppUtils.getPathFromUri(this, imageUri);
            if (imagePath.equals("")) {
                return;
            }
        } else {
            imagePath = intent.getStringExtra("photo_path");
        }
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen width in pixels is handed to the load task with this activity as its listener, so
        // results arrive in onReset and onResult.
        new ImageLoadTask(displayMetrics.widthPixels, this)
                .execute(imagePath);
    }

    /**
     * Inflates one item per icon into viewCropItems. Each item's selection marker gets the view id
     * equal to its index, so findViewById(i) later reaches marker i and the id doubles as the
     * argument to setAspectRatio.
     */
    private void setupRatioList() {
        final int[] ratioIcons = new int[]{
                R.drawable.ic_ratio_custom,
                R.drawable.ic_ratio_1x1,
                R.drawable.ic_ratio_1x2,
                R.drawable.ic_ratio_2x1,
                R.drawable.ic_ratio_2x3,
                R.drawable.ic_ratio_3x2,
                R.drawable.ic_ratio_4x3,
                R.drawable.ic_ratio_4x5,
                R.drawable.ic_ratio_4x6,
                R.drawable.ic_ratio_5x6,
                R.drawable.ic_ratio_5x7,
                R.drawable.ic_ratio_9x16,
                R.drawable.ic_ratio_16x9
        };
        for (int i = 0; i < ratioIcons.length; i++) {
            View aspectRatioRlItem = getLayoutInflater().inflate(R.layout.item_crop, null);
            ImageView ratioThumbnail = aspectRatioRlItem.findViewById(R.id.iv_photo);
            ratioThumbnail.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // the selection marker's view id doubles as the ratio index
            final ImageView selectedIcon = aspectRatioRlItem.findViewById(R.id.iv_photo_selected);
            selectedIcon.setId(i);
            ratioThumbnail.setImageBitmap(BitmapFactory.decodeResource(getResources(), ratioIcons[i]));
            viewCropItems.addView(aspectRatioRlItem);
            ivCrop.setGuidelines(1);
            // On tap, all 13 markers are hidden, then only this item's marker is shown and its
            // ratio applied. For example, tapping the fifth item shows marker 4 and sets 2:3.
            ratioThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < ratioIcons.length; i++) {
                        findViewById(i).setVisibility(View.INVISIBLE);
                    }
                    selectedIcon.setVisibility(View.VISIBLE);
                    setAspectRatio(selectedIcon.getId());
                }
            });
        }
    }

    /**
     * Over 1.2 s, moves the overlay up by the measured height of the ratio strip. It shows the
     * crop title when done and starts the slide-out 2 s later.
     */
    private void playRevealAnimation() {
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(viewRatioAnimal, View.TRANSLATION_Y,
                0, -viewScrollCrop.getMeasuredHeight());
        translateAnim.setDuration(1200);
        translateAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                viewRatioAnimal.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewCropTittle.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideOutAnimation();
                    }
                }, 2000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translateAnim.start();
    }

    private void slideOutAnimation() {
        // Screen height plus the overlay's own height moves it down far enough to end fully off
        // screen. displayMetrics is the field filled by BaseActivity.onCreate.
        int height = displayMetrics.heightPixels + viewRatioAnimal.getMeasuredHeight();
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(viewRatioAnimal, View.TRANSLATION_Y,
                0, height);
        translateAnim.setDuration(2000);
        translateAnim.start();
    }

    @Override
    public void onResult(Bitmap bitmap) {
        ivCrop.setImageBitmap(bitmap);
        loadingView.setVisibility(View.GONE);
        // The stored flag makes the reveal animation play only the first time a bitmap arrives,
        // across all launches of the app.
        if (!prefs.getSetting("is_show_animation", false)) {
            playRevealAnimation();
            prefs.putSetting("is_show_animation", true);
        }
    }

    @Override
    public void onReset() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * The saved file is scanned as image/jpeg first, and the sketch screen is opened only from the
     * scan-completed callback.
     */
    private void changeResultActivity(final File file) {
        MediaScannerConnection.scanFile(this, new String[]{
                        file.toString()
                }, new String[]{
                        "image/jpeg"
                },
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent startIntent = new Intent(CropPhotoActivity.this, SketchPhotoActivity.class)
                                .putExtra("photo_path", file.getPath());
                        startActivity(startIntent);
                    }
                });
    }

    protected Integer getLayoutId() {
        return R.layout.activity_crop_photo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After super returns, the content is set and the @BindView fields are bound. prefs is set
        // before the load starts because onResult reads it.
        super.onCreate(savedInstanceState);
        this.prefs = SettingsPreferences.getInstance(this);
        try {
            loadImageFromIntent();
        } catch (FileNotFoundException | InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        setupRatioList();
        // Marks the free-crop item (marker id 0) as selected at start.
        findViewById(0).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown on the whole root tree bound to viewRoot.
        recycleView(viewRoot);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recreated only when the previous task was used or never made, so a single task exists
        // per save.
        if (this.saveTask == null) {
            this.saveTask = new SaveBitmapTask("crop-photo", this);
        }
    }

    @Override
    public void onFileSaved(File file) {
        changeResultActivity(file);
    }

    @Override
    public void onSaveFailed() {

    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        onBackPressed();
    }

    @OnClick(R.id.iv_ok)
    public void onOkClick() {
        // The null check together with nulling the field keeps one task from being executed twice.
        if (this.saveTask != null) {
            this.saveTask.execute(this.ivCrop.getCroppedImage());
            this.saveTask = null;
        }
    }

    @OnClick(R.id.iv_rate_us)
    public void doRate() {
        new RateDialog(this).show(false);
    }
}
