/*
 * Shows one album's images for picking, each marked when its isSelected flag is set. For the album
 * at index 0, the grid gains a leading camera cell whose item is null. Every position is shifted
 * by that one extra cell.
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

import java.util.List;

/**
 * 选择图片: an album's pictures, each marked when selected; the first album opens with the camera
 * (its item is null).
 */
public class ImageGridAdapter2 extends BaseAdapter {

    private final Context context;
    private final List<ImageItem> images;
    /**
     * 1 when a camera cell leads the grid, else 0; counts and positions are offset by it.
     */
    private final int camera;

    public ImageGridAdapter2(Context context, List<ImageItem> images, int bucket) {
        this.context = context;
        this.images = images;
        // Only bucket index 0 gets the camera cell.
        this.camera = bucket == 0 ? 1 : 0;
    }

    @Override
    public int getCount() {
        // For example, 10 images in bucket 0 give 11 cells.
        return images.size() + camera;
    }

    @Override
    public ImageItem getItem(int position) {
        // In bucket 0, position 0 is null and position 3 maps to images.get(2); in other buckets
        // positions map directly.
        return position < camera ? null : images.get(position - camera);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_image, parent, false);
        }
        ImageItem item = getItem(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_choose_image);
        // The camera label shows only on the null cell, and the check mark only on selected
        // images.
        convertView.findViewById(R.id.tv_choose_camera).setVisibility(item == null ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.iv_choose_check).setVisibility(item != null && item.isSelected ? View.VISIBLE : View.GONE);
        if (item == null) {
            // Clears any thumbnail left from a recycled row, since the camera cell shows only its
            // label.
            imageView.setImageDrawable(null);
        } else {
            ImageLoader.load("file://" + item.sourcePath, imageView, R.mipmap.default_pic);
        }
        return convertView;
    }
}
