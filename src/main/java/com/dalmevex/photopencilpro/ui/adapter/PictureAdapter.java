/*
 * Shows a grid of photos, each a square tile a quarter of the screen wide, loaded from the file
 * path in the item's key. The size is computed once in the constructor, and all holders share it
 * for both layout and decode. onCreateViewHolder only builds PictureViewHolder, so the cast in
 * onBindViewHolder always holds. Taps and long presses go to separate optional listeners, each
 * with the item last bound to the tile.
 */
package com.dalmevex.photopencilpro.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmevex.photopencilpro.R;

import java.io.File;
import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.ImageRequest;

public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, and the adapter has no methods that change it, so the caller edits it and
     * notifies.
     */
    private List<ImageRequest> items;
    private Context context;
    private int itemSize;
    private LayoutInflater inflater;
    private PictureItemClickListener clickListener;
    private PictureItemLongClickListener longClickListener;

    public PictureAdapter(Context context, List<ImageRequest> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float itemSpacing = 4 * metrics.density;
        // At 720 px wide and density 2 the spacing is 8, so each tile is (720 - 8) / 4 = 178 px.
        itemSize = (metrics.widthPixels - (int) itemSpacing) / 4;
    }

    public void setClickListener(PictureItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(PictureItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PictureViewHolder pictureHolder = (PictureViewHolder) holder;
        pictureHolder.bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_photo, parent, false);
        return new PictureViewHolder(view);
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.iv_photo)
        public ImageView ivPhoto;

        private ImageRequest item;

        public PictureViewHolder(View view) {
            super(view);
            // Runs first, since ivPhoto is null until ButterKnife binds it.
            ButterKnife.bind(this, view);
            ivPhoto.getLayoutParams().height = itemSize;
            ivPhoto.getLayoutParams().width = itemSize;
        }

        private void bind(ImageRequest item) {
            // Null items are skipped, so the tile keeps its earlier image and item.
            if (item != null) {
                File file = new File(item.getKey());

                if (file.exists()) {
                    // Decodes at tile size and center-crops, showing the gallery icon until the
                    // image arrives.
                    Glide.with(context)
                            .load(file)
                            .override(itemSize, itemSize)
                            .placeholder(R.drawable.ic_gallery)
                            .centerCrop()
                            .crossFade()
                            .into(ivPhoto);
                } else {
                    // A recycled tile drops the image (and any load) of the item it showed before.
                    Glide.clear(ivPhoto);
                }

                // Stored for the click callbacks, which fire later and need the tile's current
                // item.
                this.item = item;
                ivPhoto.setOnClickListener(this);
                ivPhoto.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // If no listener is set when the tap happens, the tap is simply ignored.
            if(clickListener != null){
                clickListener.onPictureClick(item);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if(longClickListener != null){
                longClickListener.onPictureLongClick(item);
            }

            // Consumed, so the click listener does not also fire when the finger lifts.
            return true;
        }
    }

    public interface PictureItemClickListener {
        void onPictureClick(ImageRequest item);
    }

    public interface PictureItemLongClickListener {
        void onPictureLongClick(ImageRequest item);
    }

}
