/*
 * Shows a photo passed by path, runs sketch-style filters on it in the background and lets the
 * user pick, preview and save one. The photo is decoded using the screen width, and filter 1
 * starts as soon as it arrives. Filter results come back through onFilterApplied and are cached in
 * one bitmap field per effect id, so picking that effect again shows the cached result without
 * filtering again. The first result is revealed by BlurView, whose brush wipes a white cover off
 * the image. While the reveal runs, isAnimating blocks effect clicks and OK, and while a filter
 * runs, isProcessing blocks effect clicks. Once a filter has finished, OK saves currentBitmap and
 * opens SketchColorActivity on the saved file.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.base.BaseActivity;

import java.io.File;

import unnamed.BitmapResultListener;
import unnamed.FileSaveListener;
import unnamed.FilterResultListener;
import unnamed.ImageFilterTask;
import unnamed.ImageLoadTask;
import unnamed.SaveBitmapTask;
import unnamed.WarningExitDialog;

public class SketchPhotoActivity extends BaseActivity implements BitmapResultListener, FileSaveListener, FilterResultListener, WarningExitDialog.ExitCallback {

    @BindView(R.id.iv_sketch_photo)
    public ImageView ivSketchPhoto;

    @BindView(R.id.view_root)
    public View viewRoot;

    @BindView(R.id.view_loading)
    public View loadingView;

    @BindView(R.id.view_container)
    public LinearLayout viewContainer;

    @BindView(R.id.view_sketch_items)
    public LinearLayout viewSketchItems;

    /**
     * originalBitmap is the decoded photo that every filter task starts from; currentBitmap is
     * what is shown now and what OK saves.
     */
    private Bitmap originalBitmap;
    private Bitmap currentBitmap;

    /**
     * Cache of filter results, one field per effect id: 1 pencilBitmap, 2 colorBitmap, 3
     * pencil1Bitmap, 4 color2Bitmap, 5 pencil2Bitmap, 6 pencil3Bitmap, 7 pencil4Bitmap, 8
     * sepiaBitmap, 9 watercolorBitmap, 10 grainBitmap; null means that effect has not been
     * computed yet.
     */
    private Bitmap pencilBitmap;
    private Bitmap colorBitmap;

    private Bitmap pencil1Bitmap;
    private Bitmap color2Bitmap;

    private Bitmap pencil2Bitmap;
    private Bitmap pencil3Bitmap;
    private Bitmap pencil4Bitmap;

    private Bitmap sepiaBitmap;
    private Bitmap watercolorBitmap;
    private Bitmap grainBitmap;

    /**
     * The last filter task started, kept so releaseBitmaps can cancel it.
     */
    private ImageFilterTask filterTask;
    /**
     * hasFilterResult lets OK save only after a filter has finished; isProcessing is true from a
     * filter start until its result arrives; animationFinished turns true when the first reveal
     * ends and stays true; isAnimating is true while a BlurView reveal runs.
     */
    private boolean hasFilterResult = false;
    private boolean isProcessing = false;
    private boolean animationFinished = false;
    private boolean isAnimating = false;

    /**
     * Reveal view that draws the filtered photo under a white cover and, frame by frame, clears
     * circles of the cover along a brush path, drawing a pencil icon at the brush tip. Each onDraw
     * asks for the next frame, so the animation runs until the sweep passes the bottom edge.
     */
    class BlurView extends AppCompatImageView {
        /**
         * maskBitmap holds the cover as it stands (white at first, then photo pixels where
         * revealed), maskLayer is the scratch layer that gets the new hole each frame, mCanvas
         * draws into maskBitmap and maskCanvas draws into maskLayer.
         */
        private Bitmap maskBitmap;
        private Paint paintMask;
        private Bitmap photo;
        private Bitmap maskLayer;
        private Canvas maskCanvas, mCanvas;
        /**
         * Brush path state: strokeFrom and strokeTo are the ends of the current random stroke,
         * brush is the current point, strokeStartTime is when the stroke began, and index counts
         * frames of the random phase.
         */
        private PointF strokeFrom = new PointF();
        private PointF strokeTo = new PointF();
        private PointF brush = new PointF();
        private long strokeStartTime;
        private Bitmap pencilIcon;
        private int index = 0;

        /**
         * Sweep state: firstSweepFrame moves the brush to the top edge once, and movingLeft and
         * movingRight give the direction of the current row.
         */
        private boolean firstSweepFrame = true;
        private boolean movingLeft = false;
        private boolean movingRight = true;

        public BlurView(Context context, Bitmap bitmap) {
            super(context);
            // Sets the outer isAnimating, so effect clicks and OK are ignored until moveBrush ends
            // the sweep.
            isAnimating = true;
            ivSketchPhoto.setVisibility(View.GONE);
            setFocusable(true);
            setBackgroundColor(Color.TRANSPARENT);
            paintMask = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintMask.setColor(Color.TRANSPARENT);
            // SRC_OUT with a transparent source leaves fully transparent pixels wherever it draws,
            // so each circle drawn with this paint cuts a hole in maskLayer.
            paintMask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            paintMask.setAntiAlias(true);
            // Both copies are mutable ARGB_8888 bitmaps, so they can back a Canvas; maskBitmap
            // becomes the all-white cover once erased below, and photo keeps the filtered image.
            maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            photo = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            maskLayer = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskLayer);
            mCanvas = new Canvas(maskBitmap);
            pencilIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_editphoto_effects_pencil);
            maskBitmap.eraseColor(Color.WHITE);
        }

        /**
         * Advances the brush one step per frame in two phases: 400 frames of random eased strokes,
         * then a row-by-row zigzag sweep from top to bottom that ends the animation.
         */
        private void moveBrush() {
            long t = SystemClock.uptimeMillis();
            int interval = 200;
            // Random phase: every 200 ms a new target is picked and the point eases toward it. The
            // first call picks one at once, because strokeStartTime starts at 0.
            if (index < 400) {
                if ((t - strokeStartTime) > interval) {
                    strokeFrom.set(strokeTo);
                    strokeTo.x = (float) (Math.random() * maskBitmap.getWidth());
                    strokeTo.y = (float) (Math.random() * maskBitmap.getHeight());
                    strokeStartTime = t;
                }
                float dt = ((float) (t - strokeStartTime) / interval);
                // Smoothstep easing, 3dt² - 2dt³. Elapsed time here is at most 200 ms, so dt lies
                // in 0..1. For example, 50 ms gives dt 0.25, eased to 0.15625, and 100 ms gives
                // 0.5, eased to 0.5, so the brush starts and stops slowly.
                dt = dt * dt * (3 - 2 * dt);
                brush.x = strokeFrom.x + (strokeTo.x - strokeFrom.x) * dt;
                brush.y = strokeFrom.y + (strokeTo.y - strokeFrom.y) * dt;
                // index counts onDraw frames, not time, so the random phase lasts 400 frames
                // however fast they come.
                index++;
                return;
            }
            if (firstSweepFrame) {
                // The sweep starts at the top edge, at whatever x the random phase left the brush.
                brush.y = 0;
                firstSweepFrame = false;
            }
            if (brush.y <= maskBitmap.getHeight()) {
                // At either edge the direction flips and the brush drops one row of photo height /
                // 20 (integer division). For an 800 by 1000 px photo, x steps are 40 px and rows
                // are 50 px, the same as the hole radius; the sweep ends when the 21st drop takes
                // y to 1050.
                if (brush.x <= 0) {
                    movingRight = true;
                    movingLeft = false;
                    brush.y += (photo.getHeight() / 20);
                } else if (brush.x >= maskBitmap.getWidth()) {
                    movingRight = false;
                    movingLeft = true;
                    brush.y += photo.getHeight() / 20;
                }
                // The sweep first moves right, because movingRight starts true; the maskBitmap and
                // photo widths are equal, since both are copies of the same bitmap.
                if (movingRight) {
                    brush.x += (maskBitmap.getWidth() / 20);
                } else if (movingLeft) {
                    brush.x -= (photo.getWidth() / 20);
                }
            } else {
                //Dừng
                isAnimating = false;
                // animationFinished stays true, so later filter results skip the reveal; the
                // container holding this view is hidden and the plain image view shows the whole
                // filtered photo.
                animationFinished = true;
                viewContainer.setVisibility(GONE);
                ivSketchPhoto.setVisibility(View.VISIBLE);
                ivSketchPhoto.setImageBitmap(photo);
            }
        }

        /**
         * Per frame: copy the cover into maskLayer, draw the photo, cut a hole at the brush, step
         * the brush, draw the holed cover over the photo, then bake photo plus layer back into
         * maskBitmap; the pencil icon is drawn last, with its bottom-left corner at the brush.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            maskCanvas.drawBitmap(maskBitmap, 0, 0, null);
            canvas.drawBitmap(photo, 0, 0, null);
            maskCanvas.drawCircle(brush.x, brush.y, photo.getHeight() / 20f, paintMask);
            moveBrush();
            // Schedules the next frame, so drawing repeats without any timer.
            invalidate();
            canvas.drawBitmap(maskLayer, 0, 0, null);
            // Drawing the photo and then the holed layer into maskBitmap puts photo pixels where
            // holes were cut, so the next frame's copy into maskLayer keeps those spots revealed.
            mCanvas.drawBitmap(photo, 0, 0, null);
            mCanvas.drawBitmap(maskLayer, 0, 0, null);
            canvas.drawBitmap(pencilIcon, brush.x, brush.y - pencilIcon.getHeight(), null);
        }

        /**
         * Sizes the view to the bitmap's pixel size, whatever the parent offers.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(photo.getWidth(), photo.getHeight());
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected Object getContentView() {
        return layoutResourceId();
    }

    protected Integer layoutResourceId() {
        return R.layout.activity_sketch_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Items must exist before the id lookup below, because populateFilterItems gives each
        // selection marker its item index as its id.
        populateFilterItems();
        loadPhotoFromIntent();
        // Marks item 1 (Pencil) as selected, matching the filter 1 that onResult starts once the
        // photo loads.
        findViewById(1).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseBitmaps();
    }

    /** Tải ảnh từ đường dẫn được truyền qua Intent. */
    private void loadPhotoFromIntent() {
        // The path comes in the photo_path extra; ImageLoadTask is given the screen width and this
        // activity as listener, and the decoded bitmap comes back in onResult.
        String photoPath = getIntent().getStringExtra("photo_path");
        int screenWidth = getScreenWidth();
        new ImageLoadTask(screenWidth, this).execute(photoPath);
    }

    /** Tạo danh sách các hiệu ứng lọc ảnh. */
    private void populateFilterItems() {
        // effectNames and iconResources are parallel: index i is the effect id handed to
        // applyEffect and ImageFilterTask, so both arrays must keep 11 entries in the same order.
        final String[] effectNames = {
            "None", "Pencil", "Color", "Pencil 1", "Color 2",
            "Pencil 2", "Pencil 3", "Pencil 4",
            "Sepia", "Watercolor", "Grain"
        };
        int[] iconResources = {
            R.drawable.ic_editphoto_effects_none,
            R.drawable.ic_editphoto_effects_7,
            R.drawable.ic_editphoto_effects_1,
            R.drawable.ic_editphoto_effects_2,
            R.drawable.ic_editphoto_effects_3,
            R.drawable.ic_editphoto_effects_4,
            R.drawable.ic_editphoto_effects_5,
            R.drawable.ic_editphoto_effects_6,
            R.drawable.ic_editphoto_effects_8,
            R.drawable.ic_editphoto_effects_9,
            R.drawable.ic_editphoto_effects_10
        };

        for (int i = 0; i < effectNames.length; i++) {
            View itemView = getLayoutInflater().inflate(R.layout.item_filter, null);
            TextView tvEffect;
            // Item 0 (None) shows its label in tv_effect; the other items use tv_effect_2.
            if (i == 0) {
                tvEffect = itemView.findViewById(R.id.tv_effect);
                tvEffect.setVisibility(View.VISIBLE);
            } else {
                tvEffect = itemView.findViewById(R.id.tv_effect_2);
                tvEffect.setVisibility(View.VISIBLE);
            }
            final FrameLayout viewRoot = itemView.findViewById(R.id.view_root);
            final ImageView ivPhoto = itemView.findViewById(R.id.iv_photo);
            final ImageView ivSelected = itemView.findViewById(R.id.iv_photo_selected);
            // The marker's id is the item index, 0 to 10; onCreate and the click handler find
            // markers by these ids, and the click handler reads the effect id back from it.
            ivSelected.setId(i);

            viewRoot.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            ivPhoto.setImageBitmap(BitmapFactory.decodeResource(getResources(), iconResources[i]));
            tvEffect.setText(effectNames[i]);
            viewSketchItems.addView(itemView);

            viewRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored during the reveal and while a filter runs, so a click
                    // cannot start a second filter while one is running.
                    if (isAnimating) return;
                    if (isProcessing) return;
                    // Hides every marker by id, then shows the clicked one.
                    for (int j = 0; j < effectNames.length; j++) {
                        findViewById(j).setVisibility(View.INVISIBLE);
                    }
                    ivSelected.setVisibility(View.VISIBLE);
                    applyEffect(ivSelected.getId());
                }
            });
        }
    }

    /** Áp dụng hiệu ứng lọc tương ứng. */
    private void applyEffect(int effectId) {
        // Id 0 shows the original. Ids 1 to 10 show the cached result, or else start
        // ImageFilterTask on originalBitmap with that id and set isProcessing, with the result
        // arriving in onFilterApplied. For example, picking 8 (Sepia) twice filters once, and the
        // second pick only swaps in sepiaBitmap. Picking 0 leaves hasFilterResult as it was, so OK
        // may then save the original.
        switch (effectId) {
            case 0:
                currentBitmap = originalBitmap;
                ivSketchPhoto.setImageBitmap(originalBitmap);
                break;
            case 1:
                if (pencilBitmap != null) {
                    currentBitmap = pencilBitmap;
                    ivSketchPhoto.setImageBitmap(pencilBitmap);
                } else {
                    filterTask = new ImageFilterTask(this, this, originalBitmap);
                    filterTask.execute(1);
                    isProcessing = true;
                }
                break;
            case 2:
                if (colorBitmap != null) {
                    currentBitmap = colorBitmap;
                    ivSketchPhoto.setImageBitmap(colorBitmap);
                } else {
                    filterTask = new ImageFilterTask(this, this, originalBitmap);
                    filterTask.execute(2);
                    isProcessing = true;
                }
                break;
            case 3:
                if (pencil1Bitmap != null) {
                    currentBitmap = pencil1Bitmap;
                    ivSketchPhoto.setImageBitmap(pencil1Bitmap);
                } else {
                    filterTask = new ImageFilterTask(this, this, originalBitmap);
                    filterTask.execute(3);
                    isProcessing = true;
                }
                break;
            case 4:
                if (color2Bitmap != null) {
                    currentBitmap = color2Bitmap;
                    ivSketchPhoto.setImageBitmap(color2Bitmap);
                } else {
                    filterTask = new ImageFilterTask(this, this, originalBitmap);
                    filterTask.execute(4);
                    isProcessing = true;
                }
                break;
            case 5:
                if (pencil2Bitmap != null) {
                    currentBitmap = pencil2Bitmap;
                    ivSketchPhoto.setImageBitmap(pencil2Bitmap);
                } else {
                    filterTask = new ImageFilterTask(this, this, originalBitmap);
                    filterTask.execute(5);
                    isProcessing = true;
                }
                break;
            case 6:
                if (pencil3Bitmap != null) {
                    currentBitmap = pencil3Bitmap;
                    ivSketchPhoto.setImageBitmap(pencil3Bitmap);
                } else {
                    filterTask = new ImageFilterTask(this, this, originalBitmap);
                    filterTask.execute(6);
                    isProcessing = true;
                }
                break;
            case 7:
                if (pencil4Bitmap != null) {
                    currentBitmap = pencil4Bitmap;
                    ivSketchPhoto.setImageBitmap(pencil4Bitmap);
                } else {
                    filterTask = new ImageFilterTask(this, this, originalBitmap);
                    filterTask.execute(7);
                    isProcessing = true;
                }
                break;
            case 8:
                if (sepiaBitmap != null) {
                    currentBitmap = sepiaBitmap;
                    ivSketchPhoto.setImageBitmap(sepiaBitmap);
                } else {
                    filterTask = new ImageFilterTask(this, this, originalBitmap);
                    filterTask.execute(8);
                    isProcessing = true;
                }
                break;
            case 9:
                if (watercolorBitmap != null) {
                    currentBitmap = watercolorBitmap;
                    ivSketchPhoto.setImageBitmap(watercolorBitmap);
                } else {
                    filterTask = new ImageFilterTask(this, this, originalBitmap);
                    filterTask.execute(9);
                    isProcessing = true;
                }
                break;
            case 10:
                if (grainBitmap != null) {
                    currentBitmap = grainBitmap;
                    ivSketchPhoto.setImageBitmap(grainBitmap);
                } else {
                    filterTask = new ImageFilterTask(this, this, originalBitmap);
                    filterTask.execute(10);
                    isProcessing = true;
                }
                break;
        }
    }

    /** Lấy chiều rộng màn hình. */
    private int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /** Giải phóng toàn bộ bitmap và cây view. */
    private void releaseBitmaps() {
        // Requests cancellation of the last filter task before the bitmaps are recycled below.
        if (filterTask != null) {
            filterTask.cancel(true);
        }
        // Detaches drawables and empties the view tree from the bound root down.
        clearViewTree(viewRoot);
        if (originalBitmap != null) originalBitmap.recycle();
        if (currentBitmap != null) currentBitmap.recycle();
        if (pencilBitmap != null) pencilBitmap.recycle();
        if (colorBitmap != null) colorBitmap.recycle();
        if (pencil1Bitmap != null) pencil1Bitmap.recycle();
        if (color2Bitmap != null) color2Bitmap.recycle();
        if (pencil2Bitmap != null) pencil2Bitmap.recycle();
        if (pencil3Bitmap != null) pencil3Bitmap.recycle();
        if (pencil4Bitmap != null) pencil4Bitmap.recycle();
        if (sepiaBitmap != null) sepiaBitmap.recycle();
        if (watercolorBitmap != null) watercolorBitmap.recycle();
        if (grainBitmap != null) grainBitmap.recycle();
    }

    /** Xóa đệ quy toàn bộ cây View để giải phóng tài nguyên. */
    private void clearViewTree(View currentView) {
        // Depth-first: children are cleared before their parent removes them. Each call catches
        // its own exceptions, so if one child fails, the error is printed and its siblings are
        // still visited.
        try {
            if (currentView.getBackground() != null) {
                currentView.getBackground().setCallback(null);
            }
            if (currentView instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) currentView).getChildCount(); i++) {
                    clearViewTree(((ViewGroup) currentView).getChildAt(i));
                }
                ((ViewGroup) currentView).removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.view_close)
    public void onCloseClick() {
        // Asks for confirmation; onExit runs through the callback set here.
        WarningExitDialog dialog = new WarningExitDialog(this);
        dialog.setCallback(this);
        dialog.showDialog(false);
    }

    @OnClick(R.id.view_ok)
    public void onOkClick() {
        if (isAnimating) return;
        // Saves only after a filter has finished; the task gets currentBitmap and the name
        // filter-photo, and reports back to onFileSaved or onSaveFailed.
        if (hasFilterResult) {
            new SaveBitmapTask("filter-photo", this).execute(currentBitmap);
        }
    }

    @Override
    public void onReset() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Bitmap bitmap) {
        System.out.println("Load photo thành công");
        // A result that arrives after the activity has begun finishing, or that is already
        // recycled, is dropped. Otherwise the photo is shown and filter 1 starts at once, the
        // effect that onCreate marked as selected.
        if (!isFinishing() && !bitmap.isRecycled()) {
            originalBitmap = bitmap;
            ivSketchPhoto.setImageBitmap(originalBitmap);
            filterTask = new ImageFilterTask(this, this, originalBitmap);
            filterTask.execute(1);
            isProcessing = true;
        }
    }

    @Override
    public void onFilterStart() {
        // Cleared so that OK does nothing until this filter's result arrives.
        hasFilterResult = false;
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFilterApplied(int effectId, Bitmap result) {
        // A result is used only if it is non-null, not recycled, and the activity is not
        // finishing.
        if (result != null && !isFinishing() && !result.isRecycled()) {
            loadingView.setVisibility(View.GONE);
            currentBitmap = result;
            // Caches by effect id but keeps an existing entry; an id outside 1 to 10 is shown but
            // not cached.
            switch (effectId) {
                case 1:
                    if (pencilBitmap == null) pencilBitmap = result;
                    break;
                case 2:
                    if (colorBitmap == null) colorBitmap = result;
                    break;
                case 3:
                    if (pencil1Bitmap == null) pencil1Bitmap = result;
                    break;
                case 4:
                    if (color2Bitmap == null) color2Bitmap = result;
                    break;
                case 5:
                    if (pencil2Bitmap == null) pencil2Bitmap = result;
                    break;
                case 6:
                    if (pencil3Bitmap == null) pencil3Bitmap = result;
                    break;
                case 7:
                    if (pencil4Bitmap == null) pencil4Bitmap = result;
                    break;
                case 8:
                    if (sepiaBitmap == null) sepiaBitmap = result;
                    break;
                case 9:
                    if (watercolorBitmap == null) watercolorBitmap = result;
                    break;
                case 10:
                    if (grainBitmap == null) grainBitmap = result;
                    break;
            }
            // Only the first result in the activity's life plays the reveal: a BlurView is built
            // on the result and added to viewContainer. After the reveal has finished once,
            // results go straight to ivSketchPhoto.
            if (!animationFinished) {
                ivSketchPhoto.setVisibility(View.GONE);
                viewContainer.setVisibility(View.VISIBLE);
                BlurView blurView = new BlurView(this, result);
                blurView.setScaleType(ImageView.ScaleType.FIT_XY);
                viewContainer.addView(blurView);
            } else {
                viewContainer.setVisibility(View.GONE);
                ivSketchPhoto.setVisibility(View.VISIBLE);
                ivSketchPhoto.setImageBitmap(result);
            }
            isProcessing = false;
            hasFilterResult = true;
        } else {
            // No result (out of memory, say): the loading view goes and other filters can be picked.
            isProcessing = false;
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFileSaved(File outputFile) {
        // Hands the saved file to SketchColorActivity through the same photo_path extra this
        // activity reads.
        startActivity(new Intent(this, SketchColorActivity.class).putExtra("photo_path", outputFile.getPath()));
    }

    @Override
    public void onSaveFailed() {
    }

    @Override
    public void onExit() {
        // Runs on the dialog's callback and leaves as the Back key would.
        onBackPressed();
    }
}
