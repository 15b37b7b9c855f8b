/*
 * Lists albums as square tiles half the screen wide, each showing a preview of the file at the
 * item's key along with the album's name and count. The tile size is worked out once in the
 * constructor, and every holder uses it for both its layout and the Glide decode size.
 * onCreateViewHolder only ever builds AlbumViewHolder, so the cast in onBindViewHolder always
 * holds. A tile tap reaches the optional listener with the item last bound to that tile.
 */
package com.dalmevex.photopencilpro.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmevex.photopencilpro.R;

import java.io.File;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import unnamed.ImageRequest;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so a caller that changes the list must also notify the
     * adapter.
     */
    private List<ImageRequest> items;
    private LayoutInflater inflater;
    private Context context;
    private AlbumItemClickListener listener;
    private int itemSize;

    public AlbumAdapter(Context context, List<ImageRequest> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float itemSpacing = 4 * metrics.density;
        // Half the screen width after 4dp of spacing, truncated to whole pixels: at 1080 px wide
        // and density 3 the spacing is 12, giving (1080 - 12) / 2 = 534.
        itemSize = (metrics.widthPixels - (int) itemSpacing) / 2;
    }

    public void setListener(AlbumItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
        albumHolder.bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_album, parent, false);
        return new AlbumViewHolder(view);
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_photo)
        public ImageView ivPicture;
        @BindView(R.id.tv_folder)
        public TextView tvFolder;
        @BindView(R.id.view_root)
        public FrameLayout viewRoot;

        private ImageRequest item;

        public AlbumViewHolder(View view) {
            super(view);
            // Must run before the size lines, because the bound fields stay null until ButterKnife
            // fills them.
            ButterKnife.bind(this, view);
            // Changing the existing params in place, before the first layout, fixes the preview to
            // an itemSize square.
            ivPicture.getLayoutParams().height = itemSize;
            ivPicture.getLayoutParams().width = itemSize;
        }

        private void bind(ImageRequest item) {
            // A null item is skipped entirely, so a reused tile keeps the image, text and item of
            // its previous binding.
            if (item != null) {
                File file = new File(item.getKey());

                if (file.exists()) {
                    // Decodes the file at itemSize square and center-crops it, caching both source
                    // and resized result on disk, with the gallery icon shown until it loads.
                    Glide.with(context)
                            .load(file)
                            .override(itemSize, itemSize)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_gallery)
                            .centerCrop()
                            .crossFade()
                            .into(ivPicture);
                } else {
                    // A recycled tile drops the image (and any load) of the item it showed before.
                    Glide.clear(ivPicture);
                }

                // The count is passed as text, so the string resource needs string placeholders
                // for both arguments. A numeric placeholder would make getString throw.
                tvFolder.setText(context.getString(R.string.text_folder_size, item.getName(), String.valueOf(item.getCount())));
                tvFolder.setSelected(true);

                // Stored so onClick reports the item this tile currently shows.
                this.item = item;
                viewRoot.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // The listener is read at tap time, so setListener can be called before or after tiles
            // are bound; with none set, taps are ignored.
            if(listener != null){
                listener.onItemClick(item);
            }
        }
    }

    public interface AlbumItemClickListener {
        void onItemClick(ImageRequest item);
    }
}
