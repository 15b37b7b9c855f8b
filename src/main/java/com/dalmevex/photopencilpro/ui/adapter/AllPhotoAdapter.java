/*
 * Shows one flat list mixing time header strings and photo items, and picks the row type from each
 * entry's class. addTimeHeader and addItem append to the shared list in call order, so a caller
 * groups photos by adding a header before its photos. Under a StaggeredGridLayoutManager, headers
 * span the full width, while each photo takes one cell sized to a quarter of the screen. Photo
 * taps and long presses go to two separate optional listeners, each with the item last bound to
 * that tile.
 */
package com.dalmevex.photopencilpro.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmevex.photopencilpro.R;

import java.io.File;
import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.ImageRequest;

public class AllPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Final fields with constant initializers count as constants in Java, which is what lets them
     * serve as switch case labels below.
     */
    private final int typeTime = 0;
    private final int typePicture = 1;

    private Context context;
    /**
     * Entries are String headers or ImageRequest photos; getItemViewType treats anything that is
     * not an ImageRequest as a header.
     */
    private List<Object> items;
    private LayoutInflater inflater;
    private PhotoClickListener clickListener;
    private PhotoLongClickListener longClickListener;
    private int itemSize;

    public AllPhotoAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float itemSpacing = 4 * metrics.density;
        // A quarter of the width after 4dp of spacing: at 1080 px and density 3, (1080 - 12) / 4 =
        // 267.
        itemSize = (metrics.widthPixels - (int) itemSpacing) / 4;
    }

    public void setClickListener(PhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(PhotoLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void addItem(ImageRequest item){
        items.add(item);
        // Marks every row as changed, not just the new one, so adding many items this way
        // invalidates the whole list after each add.
        notifyDataSetChanged();
    }

    public void addTimeHeader(String timeHeader){
        items.add(timeHeader);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        if(items.get(position) instanceof ImageRequest){
            return typePicture;
        }else{
            return typeTime;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception in binding is printed and swallowed, leaving that row as it was; one
        // example is a ClassCastException from an entry that is neither a String nor an
        // ImageRequest.
        try {
            // Switches on the holder's type, which onCreateViewHolder chose from getItemViewType
            // for this position.
            switch (holder.getItemViewType()) {
                case typeTime:
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                    // Only a staggered grid's params have a span setting; under any other layout
                    // manager the header is laid out as a normal cell.
                    if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                        lp.setFullSpan(true);
                        // Setting the params again makes the view request a new layout, so the
                        // full span takes effect.
                        holder.itemView.setLayoutParams(lp);
                    }

                    if (holder instanceof TimeViewHolder) {
                        TimeViewHolder timeHolder = (TimeViewHolder) holder;
                        timeHolder.bind((String) items.get(position));
                    }
                    break;

                case typePicture:
                    if (holder instanceof PictureViewHolder) {
                        PictureViewHolder pictureHolder = (PictureViewHolder) holder;
                        pictureHolder.bind((ImageRequest) items.get(position));
                    }
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns typeTime or typePicture, so one of the cases always
        // replaces this null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType){
            case typeTime:
                View viewTime = inflater.inflate(R.layout.item_time, parent, false);
                viewHolder = new TimeViewHolder(viewTime);
                break;

            case typePicture:
                View viewPicture = inflater.inflate(R.layout.item_photo, parent, false);
                viewHolder = new PictureViewHolder(viewPicture);
        }

        return viewHolder;
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_time)
        public TextView tvTime;

        public TimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(String time){
            if(time != null){
                tvTime.setText(time);
            }
        }
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.iv_photo)
        public ImageView ivPicture;

        private ImageRequest item;

        PictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivPicture.getLayoutParams().height = itemSize;
            ivPicture.getLayoutParams().width = itemSize;
        }

        private void bind(ImageRequest item) {
            if (item != null) {
                File file = new File(item.getKey());

                // The file is not checked for existence here: the load is always started, which
                // also replaces any earlier Glide request on this reused view.
                Glide.with(context)
                        .load(file)
                        .override(itemSize, itemSize)
                        .placeholder(R.drawable.ic_gallery)
                        .centerCrop()
                        .crossFade()
                        .into(ivPicture);

                // Stored so the click listeners get the photo this tile currently shows.
                this.item = item;
                ivPicture.setOnClickListener(this);
                ivPicture.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Listeners are read when the tap happens, so they can be set after tiles are bound; a
            // missing listener just drops the event.
            if(clickListener != null){
                clickListener.onPhotoClick(item);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(longClickListener != null){
                longClickListener.onPhotoLongClick(item);
            }
            // Consumed, so the click listener does not also fire when the finger lifts.
            return true;
        }
    }

    public interface PhotoClickListener {
        void onPhotoClick(ImageRequest item);
    }

    public interface PhotoLongClickListener {
        void onPhotoLongClick(ImageRequest item);
    }
}
