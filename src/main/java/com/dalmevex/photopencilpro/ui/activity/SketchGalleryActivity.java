/*
 * Lists images from the MediaStore bucket "Sketchy", newest first, in a two-column staggered grid,
 * and handles the adapter's open, delete and share actions. onResume rebuilds the list and adapter
 * each time the screen comes back, so files saved or removed elsewhere show up. A delete stores
 * the row position before showing a dialog; onDeleted removes that row and shows the empty view
 * once none remain. Opening a sketch starts ShowPhotoActivity with the item's key as its
 * "photo_path".
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.base.BaseActivity;
import com.dalmevex.photopencilpro.ui.adapter.SketchPhotoAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.DeletePhotoDialog;
import unnamed.ImageRequest;

public class SketchGalleryActivity extends BaseActivity implements SketchPhotoAdapter.SketchActionListener, DeletePhotoDialog.DeleteCallback {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    public View viewNoData;

    private SketchPhotoAdapter adapter;
    private List<ImageRequest> photos;
    /**
     * Written by onSketchDelete before the dialog is shown and read by onDeleted, so it always
     * names the row whose dialog was confirmed.
     */
    private int selectedPosition;
    /**
     * Created together with the activity, so posted runnables run on the thread that built it.
     */
    private Handler handler = new Handler();


    @OnClick(R.id.iv_close)
    public void doClose() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSketchClick(ImageRequest sketch) {
        Intent intent = new Intent(this, ShowPhotoActivity.class);
        intent.putExtra("is_call_from_sketch", true);
        // getKey() is used as the file path here, when sharing and in the delete dialog.
        intent.putExtra("photo_path", sketch.getKey());
        startActivity(intent);
    }

    @Override
    public void onSketchDelete(ImageRequest sketch, int position) {
        selectedPosition = position;
        DeletePhotoDialog dialog = new DeletePhotoDialog(this, sketch.getKey());
        dialog.setCancelable(false);
        dialog.setListener(this);
        dialog.show(false);
    }

    @Override
    public void onSketchShare(ImageRequest sketch) {
        shareSketch(sketch);
    }

    @Override
    public void onDeleted() {
        adapter.removeItem(selectedPosition);
        if (adapter.getItemCount() == 0) {
            // The empty view appears 100 ms after the last row is removed rather than at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewNoData.setVisibility(View.VISIBLE);
                }
            }, 100);

        }
    }

    @Override
    protected Integer getContentView() {
        return R.layout.activity_sketch_gallery;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadPhotos must run first because updateViewState reads the list it builds.
        loadPhotos();
        updateViewState();
    }

    private void shareSketch(ImageRequest sketch) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The MIME type is "image/png" for every file, whatever its extension.
        sendIntent.setType("image/png");
        Uri uri = Uri.fromFile(new File(sketch.getKey()));
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "share an image");
        try {
            // If no app can take the chooser intent, the catch shows an alert whose OK button only
            // closes it.
            startActivity(Intent.createChooser(sendIntent, "ShareThroughChooser Test"));

        } catch (ActivityNotFoundException exception) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage("Share failed").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create();
            alertDialog.show();
        }
    }

    private void loadPhotos() {
        // Each photo's label is its date taken as a two-digit day, the full month name in the
        // device locale, and a four-digit year.
        SimpleDateFormat sf = new SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault());
        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.DATE_TAKEN};
        // Column 0 is the file path and column 1 the date taken, matching the indices read below;
        // rows come sorted newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = \"Sketchy\"", null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // The list is rebuilt from scratch on each load, and stays empty when there is no cursor.
        photos = new ArrayList<>();
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                // DATE_TAKEN is in milliseconds since the epoch, which is what Date expects.
                Date d = new Date(cursor.getLong(1));
                String label = sf.format(d);
                String path = cursor.getString(0);
                // Only these extensions are listed; "bmp" is matched without the dot. A row
                // without a path is skipped.
                if (path != null && (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith("bmp"))) {
                    ImageRequest photoData = new ImageRequest.ImageRequestBuilder(path, null).setLabel(label).build();
                    photos.add(photoData);
                }
            }
        } catch (Exception e) {
            // An exception ends the loop but keeps the rows already added, so a partial list can
            // be shown.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void updateViewState() {
        if (photos.size() == 0) {
            viewNoData.setVisibility(View.VISIBLE);
            // Sketches removed elsewhere leave no stale rows under the empty view.
            recyclerView.setAdapter(null);
        } else {
            viewNoData.setVisibility(View.GONE);
            adapter = new SketchPhotoAdapter(this, photos);
            // Two vertical columns; the gap strategy lets items shift between columns to fill gaps
            // left by removals.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // The listener routes click, delete and share taps to this activity's callbacks.
            adapter.setListener(this);
        }
    }
}
