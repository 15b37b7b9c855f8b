/*
 * Shows every external-storage image as a four-column grid grouped under date headers. On each
 * resume setupRecycler attaches a new, empty AllPhotoAdapter. loadPhotos then queries MediaStore
 * newest first, keeps png, jpg, jpeg and bmp files and adds them to that adapter, inserting a
 * header the first time each formatted date appears. A tap opens the photo in CropPhotoActivity
 * and a long press opens it in ShowPhotoActivity, both with the file path as "photo_path".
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
import com.dalmevex.photopencilpro.ui.activity.ShowPhotoActivity;
import com.dalmevex.photopencilpro.ui.adapter.AllPhotoAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ImageRequest;

public class AllPhotoFragment extends BaseFragment
        implements AllPhotoAdapter.PhotoClickListener,
        AllPhotoAdapter.PhotoLongClickListener {

    /**
     * A new adapter is created by each setupRecycler call and filled by loadPhotos, so it is
     * non-null only after the first resume.
     */
    private AllPhotoAdapter adapter;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_notice)
    public TextView tvNotice;
    @BindView(R.id.view_no_data)
    public View viewNoData;


    public static AllPhotoFragment newInstance() {
        return new AllPhotoFragment();
    }

    @Override
    protected Object getContentView() {
        return getLayoutRes();
    }

    @Override
    protected void initViews(LayoutInflater inflater, View view) {

    }

    private void loadPhotos() {

        String SORT_ORDER_DESCENDING = " DESC";
        String IMAGE_ID = MediaStore.Images.ImageColumns.BUCKET_ID;
        String IMAGE_NAME = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME;
        String IMAGE_PATH = MediaStore.Images.ImageColumns.DATA;
        String IMAGE_TIME = MediaStore.Images.ImageColumns.DATE_TAKEN;
        String[] columnNames = new String[]{
                IMAGE_ID,
                IMAGE_NAME,
                IMAGE_PATH,
                IMAGE_TIME
        };

        String SORT_ORDER = IMAGE_TIME + SORT_ORDER_DESCENDING;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContext().getContentResolver().query(uri, columnNames, null, null, SORT_ORDER);
        // Headers are per calendar day, with month names from the default locale, so photos taken
        // at different times on the same day share one header.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault());

        if (cursor == null) {
            return;
        }

        try {
            List<String> headers = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Column 3 is DATE_TAKEN in milliseconds; column 1, the bucket display name,
                // becomes the item's name below.
                String dateHeader = formatter.format(new Date(cursor.getLong(3)));
                String path = cursor.getString(2);
                // The extension is matched in any case; a row without a path is skipped.
                String lowerPath = path == null ? "" : path.toLowerCase();

                if (!lowerPath.endsWith(".png") && !lowerPath.endsWith(".jpg")
                        && !lowerPath.endsWith(".jpeg") && !lowerPath.endsWith(".bmp")) {
                    continue;
                }

                // Rows come newest first, so all photos of one day are consecutive. Each header is
                // therefore added once, just before that day's first photo; headers only records
                // which dates were already emitted.
                if (!headers.contains(dateHeader)) {
                    headers.add(dateHeader);
                    adapter.addTimeHeader(dateHeader);
                }

                // Each item keeps the path as its key, a file Uri for the same path, the bucket
                // name and its date label.
                adapter.addItem(new ImageRequest.ImageRequestBuilder(path, Uri.fromFile(new File(path)))
                        .setName(cursor.getString(1))
                        .setLabel(dateHeader)
                        .build());
            }

            // The no-data notice is decided only after every row has been read, from the adapter's
            // final item count.
            if (adapter.getItemCount() == 0) {
                viewNoData.setVisibility(View.VISIBLE);
                tvNotice.setText(R.string.no_data_2);
            } else {
                viewNoData.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor whether reading finished or threw.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void setupRecycler() {
        adapter = new AllPhotoAdapter(getContext(), new ArrayList<Object>());
        // Four columns, with the same gap handling as the album grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
        adapter.setLongClickListener(this);
    }

    @Override
    public void onPhotoClick(ImageRequest item) {
        // The item key is the file path, passed to the crop screen as "photo_path".
        startActivity(new Intent(getContext(), CropPhotoActivity.class)
                .putExtra("photo_path", item.getKey()));
    }

    @Override
    public void onPhotoLongClick(ImageRequest item) {
        startActivity(new Intent(getContext(), ShowPhotoActivity.class)
                .putExtra("photo_path", item.getKey()));
    }

    protected Integer getLayoutRes() {
        return R.layout.fragment_photo;
    }


    @Override
    public void onResume() {
        super.onResume();
        // setupRecycler must run first because loadPhotos adds rows to the adapter it creates.
        // Replacing the adapter on each resume keeps items from an earlier load from being listed
        // twice.
        setupRecycler();
        loadPhotos();
    }

}
