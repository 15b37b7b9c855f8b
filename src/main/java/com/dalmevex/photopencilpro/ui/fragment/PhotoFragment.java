/*
 * Shows the images of one MediaStore bucket, chosen by display name, as a four-column grid. The
 * bucket name must be set through setBucketName before the fragment resumes. Each resume runs
 * loadPhotos, which queries matching external images newest first and keeps png, jpg, jpeg and bmp
 * paths. It then runs setupRecycler, which shows either the no-data notice or a new PictureAdapter
 * over the list. A tap opens CropPhotoActivity and a long press opens ShowPhotoActivity, each
 * given the image path as "photo_path".
 */
package com.dalmevex.photopencilpro.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.base.BaseFragment;
import com.dalmevex.photopencilpro.ui.activity.CropPhotoActivity;
import com.dalmevex.photopencilpro.ui.activity.SelectPhotoActivity;
import com.dalmevex.photopencilpro.ui.activity.ShowPhotoActivity;
import com.dalmevex.photopencilpro.ui.adapter.PictureAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageRequest;

public class PhotoFragment extends BaseFragment
        implements SelectPhotoActivity.BackHandler,
        PictureAdapter.PictureItemClickListener,
        PictureAdapter.PictureItemLongClickListener {

    /**
     * Set by the host through setBucketName and read on every resume as the query filter.
     */
    private String bucketName;
    /**
     * Replaced by each loadPhotos call and read by setupRecycler right after it.
     */
    private List<ImageRequest> photoItems;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_notice)
    public TextView tvNotice;
    @BindView(R.id.view_no_data)
    public View viewNoData;


    public static PhotoFragment newInstance() {
        return new PhotoFragment();
    }

    @Override
    protected Object getContentView() {
        return getLayoutRes();
    }

    @Override
    protected void initViews(LayoutInflater inflater, View view) {

    }

    private void loadPhotos(String bucket) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String IMAGE_PATH = MediaStore.Images.ImageColumns.DATA;

        // The name is bound as a selection argument, so the content provider fills the placeholder
        // instead of the name being joined into the query text.
        String selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";
        // String.valueOf turns a null bucket into the text "null", which matches only a bucket
        // with that literal name.
        String[] selectionArgs = new String[]{String.valueOf(bucket)};
        String SORT_ORDER_DESCENDING = " DESC";
        String IMAGE_TIME = MediaStore.Images.ImageColumns.DATE_TAKEN;
        String SORT_ORDER = IMAGE_TIME + SORT_ORDER_DESCENDING;

        // Only the path column is requested, which is why the loop reads index 0.
        Cursor cursor = getContext().getContentResolver().query(uri, new String[]{IMAGE_PATH}, selection, selectionArgs, SORT_ORDER);
        // Without a cursor the list stays empty and the no-data view shows.
        photoItems = new ArrayList<>();

        if (cursor == null) {
            return;
        }

        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Same extension filter as the other photo lists, in any case; a row without a
                // path is skipped.
                String lowerPath = path == null ? "" : path.toLowerCase();

                if (!lowerPath.endsWith(".png") && !lowerPath.endsWith(".jpg")
                        && !lowerPath.endsWith(".jpeg") && !lowerPath.endsWith(".bmp")) {
                    continue;
                }

                // Items carry only the path as their key; no name, label or count is set.
                photoItems.add(new ImageRequest.ImageRequestBuilder(path, null)
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void setupRecycler() {
        // A read failure before the first accepted row also ends here, since photoItems was reset
        // before reading.
        if (photoItems.size() == 0) {
            viewNoData.setVisibility(View.VISIBLE);
            tvNotice.setText(R.string.no_data_2);
        } else {
            viewNoData.setVisibility(View.GONE);

            PictureAdapter adapter = new PictureAdapter(getContext(), photoItems);
            // Four columns, matching the all-photos grid.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.setClickListener(this);
            adapter.setLongClickListener(this);
        }
    }


    // **************************************************************************
    // Click event

    @Override
    public void onPictureClick(ImageRequest item) {
        // The image path goes to the crop screen under "photo_path"; a long press sends the same
        // extra to the viewer.
        startActivity(new Intent(getContext(), CropPhotoActivity.class)
                .putExtra("photo_path", item.getKey()));
    }

    @Override
    public void onPictureLongClick(ImageRequest item) {
        startActivity(new Intent(getContext(), ShowPhotoActivity.class)
                .putExtra("photo_path", item.getKey()));
    }

    protected Integer getLayoutRes() {
        return R.layout.fragment_photo;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading must come first because setupRecycler decides from the size of photoItems.
        loadPhotos(bucketName);
        setupRecycler();
    }

    public void setBucketName(String bucketName) {
        // Only stored; it takes effect at the next onResume.
        this.bucketName = bucketName;
    }

    @Override
    public void handleBack() {

    }
}
