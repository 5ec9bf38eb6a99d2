/*
 * Shows picked images as a grid of thumbnails loaded from their local source paths. setImages
 * replaces the whole list and redraws; null stands for an empty list.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片网格: one thumbnail per picked image.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Never null: setImages turns null into an empty list.
     */
    private List<ImageItem> images = new ArrayList<>();

    public ImageGridAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        // Goes through setImages, so a null constructor argument gets the same handling.
        setImages(images);
    }

    /**
     * null empties the grid.
     */
    public void setImages(List<ImageItem> images) {
        // A non-null list is kept as given, not copied.
        this.images = images == null ? new ArrayList<ImageItem>() : images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        }
        ImageLoader.load("file://" + getItem(position).sourcePath, (ImageView) convertView.findViewById(R.id.iv_grid_image), R.mipmap.default_pic);
        return convertView;
    }
}
