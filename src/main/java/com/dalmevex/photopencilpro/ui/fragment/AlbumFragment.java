/*
 * Lists the device's image folders (MediaStore buckets) as a two-column grid, one entry per bucket
 * display name, each with an image count. Each time the fragment resumes, loadAlbums queries
 * external images newest first and keeps only png, jpg, jpeg and bmp paths. It collapses them into
 * entries keyed by each bucket's newest image path. showAlbums then either shows the no-data
 * notice or attaches a fresh AlbumAdapter. A tapped entry's bucket name goes to the host activity,
 * which must implement OnAlbumFragmentListener.
 */
package com.dalmevex.photopencilpro.ui.fragment;

import android.content.Context;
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
import com.dalmevex.photopencilpro.ui.adapter.AlbumAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ImageRequest;

public class AlbumFragment extends BaseFragment
        implements AlbumAdapter.AlbumItemClickListener {

    /**
     * Rebuilt from scratch by each loadAlbums call and read by showAlbums, so loading must come
     * first.
     */
    private List<ImageRequest> photoItems;
    /**
     * Set in onAttach from the host context and cleared in onDetach.
     */
    private OnAlbumFragmentListener listener;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_notice)
    public TextView tvNotice;
    @BindView(R.id.view_no_data)
    public View viewNoData;


    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    @Override
    protected Object getContentView() {
        return getLayoutRes();
    }

    @Override
    protected void initViews(LayoutInflater inflater, View view) {

    }

    private void loadAlbums() {

        String SORT_ORDER_DESCENDING = " DESC";
        String IMAGE_ID = MediaStore.Images.ImageColumns.BUCKET_ID;
        String IMAGE_NAME = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME;
        String IMAGE_PATH = MediaStore.Images.ImageColumns.DATA;
        String IMAGE_TIME = MediaStore.Images.ImageColumns.DATE_TAKEN;
        // The projection's order fixes the indexes read below: 1 is the bucket display name and 2
        // the file path; 0 and 3 are fetched but not read here.
        String[] columnNames = new String[]{
                IMAGE_ID,
                IMAGE_NAME,
                IMAGE_PATH,
                IMAGE_TIME
        };

        // Because rows come newest first, the first accepted row of each bucket is its newest
        // image, and that row's path becomes the bucket entry's key.
        String SORT_ORDER = IMAGE_TIME + SORT_ORDER_DESCENDING;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContext().getContentResolver().query(uri, columnNames, null, null, SORT_ORDER);
        // Without a cursor the list stays empty and the no-data view shows.
        photoItems = new ArrayList<>();

        if (cursor == null) {
            return;
        }

        try {
            List<String> labelList = new ArrayList<>();
            List<String> nameList = new ArrayList<>();

            while (cursor.moveToNext()) {
                String path = cursor.getString(2);
                String name = cursor.getString(1);
                // The extension is matched in any case, so "IMG.JPG" is listed; a row without a
                // path is skipped.
                String lowerPath = path == null ? "" : path.toLowerCase();

                if (!lowerPath.endsWith(".png") && !lowerPath.endsWith(".jpg")
                        && !lowerPath.endsWith(".jpeg") && !lowerPath.endsWith(".bmp")) {
                    continue;
                }

                // nameList gets one name per accepted image, duplicates included, for counting
                // later; labelList holds each name once, so only a bucket's first row creates an
                // entry.
                nameList.add(name);
                if (!labelList.contains(name)) {
                    labelList.add(name);
                    photoItems.add(new ImageRequest.ImageRequestBuilder(path, null)
                            .setName(name)
                            .build());
                }
            }

            // Each entry is rebuilt with its bucket's image count. For example, accepted names
            // [A, A, B] give A a count of 2 and B a count of 1.
            List<ImageRequest> temp = new ArrayList<>();
            // The builder produces new objects, so entries are replaced rather than updated; the
            // copy is iterated while photoItems is refilled in the same order.
            temp.addAll(photoItems);
            photoItems.clear();
            for (ImageRequest r : temp) {
                photoItems.add(new ImageRequest.ImageRequestBuilder(r.getKey(), null)
                        .setName(r.getName())
                        .setCount(Collections.frequency(nameList, r.getName()))
                        .build());
            }


        } catch (Exception e) {
            // A read failure is only logged; photoItems keeps whatever was added before it.
            e.printStackTrace();
        } finally {
            // Closes the cursor whether the loop ended normally or threw.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void showAlbums() {
        if (photoItems.size() == 0) {
            viewNoData.setVisibility(View.VISIBLE);
            tvNotice.setText(R.string.no_data_2);
        } else {
            viewNoData.setVisibility(View.GONE);

            AlbumAdapter adapter = new AlbumAdapter(getContext(), photoItems);
            // Two vertical columns; GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the grid move items
            // between columns to close gaps left by cells of unequal height.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.setListener(this);
        }
    }

    @Override
    public void onItemClick(ImageRequest item) {
        // Passes only the bucket display name, the same column PhotoFragment's query filters on.
        listener.onAlbumSelected(item.getName());
    }

    protected Integer getLayoutRes() {
        return R.layout.fragment_photo;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with ClassCastException, not
        // later on the first tap.
        if (context instanceof OnAlbumFragmentListener) {
            listener = (OnAlbumFragmentListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement AlbumFragment.OnAlbumFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so the fragment no longer holds the detached activity.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up images added or removed while the fragment was in the
        // background. showAlbums must follow so the views match the new list.
        loadAlbums();
        showAlbums();
    }


    public interface OnAlbumFragmentListener {
        void onAlbumSelected(String albumName);
    }
}
