/*
 * Feeds a grid with one ImageView per picture string. Each picture is loaded through ImageLoader
 * with a default picture shown meanwhile. Cells are built in code rather than inflated from a
 * layout.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.util.DensityUtil;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.List;

/**
 * 图片九宫格: one square picture a cell.
 */
public class PictureGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> pictures;

    public PictureGridAdapter(Context context, List<String> pictures) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are views this adapter built below, so the cast to ImageView holds.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // CENTER_CROP fills the cell box and crops whatever overflows, rather than leaving
            // empty bands.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cells take the full column width and a fixed height of 96dp, which
            // DensityUtil.dip2px turns into pixels for this screen.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 96)));
        }
        // The load runs on every bind, recycled cells included, so an earlier picture is replaced
        // by this position's one.
        ImageLoader.load(getItem(position), imageView, R.mipmap.default_pic);
        return imageView;
    }
}
