/*
 * Shows saved sketches as square tiles half the screen wide, each with a label plus share and
 * delete buttons. One SketchViewHolder listens to the tile, delete and share views, and uses the
 * view id to forward each click to a single optional SketchActionListener. The delete button only
 * reports the item and its current position; the list itself changes only through removeItem.
 */
package com.dalmevex.photopencilpro.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmevex.photopencilpro.R;

import java.io.File;
import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.ImageRequest;

public class SketchPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ImageRequest> items;
    private LayoutInflater inflater;
    private Context context;
    private SketchActionListener listener;
    private int itemSize;

    public SketchPhotoAdapter(Context context, List<ImageRequest> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float itemSpacing = 4 * metrics.density;
        // Half the width after 4dp of spacing: at 1080 px and density 3, (1080 - 12) / 2 = 534.
        itemSize = (metrics.widthPixels - (int) itemSpacing) / 2;
    }

    /**
     * Removes the entry from the shared list and tells RecyclerView that only that row went, so
     * later rows shift up by one. List.remove throws IndexOutOfBoundsException for a position
     * outside the list, such as -1.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setListener(SketchActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SketchViewHolder sketchHolder = (SketchViewHolder) holder;
        sketchHolder.bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sketch_album, parent, false);
        return new SketchViewHolder(view);
    }

    public class SketchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.view_root)
        public RelativeLayout viewRoot;
        @BindView(R.id.iv_photo)
        public ImageView ivPicture;
        @BindView(R.id.iv_share)
        public ImageView ivShare;
        @BindView(R.id.iv_delete)
        public ImageView ivDelete;
        @BindView(R.id.tv_time)
        public TextView tvTime;

        private ImageRequest item;

        public SketchViewHolder(View view) {
            super(view);
            // Must come before the size lines, as the bound views are null until this runs.
            ButterKnife.bind(this, view);
            ivPicture.getLayoutParams().height = itemSize;
            ivPicture.getLayoutParams().width = itemSize;
        }

        private void bind(ImageRequest item) {
            // Null items are skipped, leaving the tile's earlier image, label and item in place.
            if (item != null) {
                File file = new File(item.getKey());

                if (file.exists()) {
                    // Square decode at tile size, center-cropped, with the gallery icon shown
                    // while loading.
                    Glide.with(context)
                            .load(file)
                            .override(itemSize, itemSize)
                            .placeholder(R.drawable.ic_gallery)
                            .centerCrop()
                            .crossFade()
                            .into(ivPicture);
                } else {
                    // A recycled tile drops the image (and any load) of the item it showed before.
                    Glide.clear(ivPicture);
                }

                tvTime.setText(item.getLabel());

                // Stored so each button reports the sketch currently on this tile.
                this.item = item;
                viewRoot.setOnClickListener(this);
                ivDelete.setOnClickListener(this);
                ivShare.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // All three views share this holder as their listener, so the clicked view's id picks
            // the action; any other id does nothing.
            switch (v.getId()) {
                case R.id.view_root:
                    if(listener != null) {
                        listener.onSketchClick(item);
                    }

                    break;

                case R.id.iv_delete:
                    if(listener != null) {
                        // getAdapterPosition takes earlier removals into account, so passing it to
                        // removeItem removes this tile; it is RecyclerView.NO_POSITION (-1) while
                        // a data change is still waiting for layout.
                        listener.onSketchDelete(item, getAdapterPosition());
                    }

                    break;

                case R.id.iv_share:
                    if(listener != null) {
                        listener.onSketchShare(item);
                    }

                    break;
            }
        }
    }

    public interface SketchActionListener {
        void onSketchClick(ImageRequest item);
        void onSketchDelete(ImageRequest item, int position);
        void onSketchShare(ImageRequest item);
    }
}
