/*
 * Adapts a list of picture addresses to image rows. Each row is a recycled or newly inflated
 * ImageView, into which ImageLoader loads the address at that position, with default_title passed
 * as the drawable argument.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.List;

/**
 * A post's pictures, one under another.
 */
public class PhotoGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is kept by reference, so changes to it show here after the data set is
     * notified.
     */
    private final List<String> pictures;

    public PhotoGridAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public String getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes when pictures are added or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given; the cast requires the root of
        // item_photo_album_picture to be an ImageView.
        ImageView view = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_photo_album_picture, parent, false));
        ImageLoader.load(pictures.get(position), view, R.drawable.default_title);
        return view;
    }
}
