/*
 * A RecyclerView adapter over device pictures for picking: each cell loads a local file and shows
 * a check mark when its item is selected, and a tap hands the item to the listener. Selection
 * state lives on the ImageItem itself, so the listener changes it and then calls
 * notifyDataSetChanged to redraw.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.List;

/**
 * The device's pictures, the picked ones marked; a tap goes to the AdapterListener.
 */
public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumAdapter.PictureHolder> {

    public interface AdapterListener {
        void onItemClick(ImageItem item);
    }

    private final Context context;
    private final List<ImageItem> images;
    private AdapterListener listener;

    public PhotoAlbumAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    public void setAdapterListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PictureHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_album, parent, false));
    }

    @Override
    public void onBindViewHolder(PictureHolder holder, int position) {
        final ImageItem item = images.get(position);
        ImageLoader.load("file://" + item.sourcePath, holder.picture, R.mipmap.default_pic);
        holder.check.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        // The click listener is set on every bind and captures this item, so a recycled holder
        // reports the item it now shows.
        holder.itemView.setOnClickListener(v -> {
            // A tap before setAdapterListener does nothing.
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final ImageView check;

        PictureHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.iv_photo_album_picture);
            check = (ImageView) itemView.findViewById(R.id.iv_photo_album_check);
        }
    }
}
