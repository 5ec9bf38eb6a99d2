/*
 * Fills an emoji grid: each cell is an ImageView showing the drawable whose resource name is the
 * list entry, looked up at bind time.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.pingan.project.pingan.util.DensityUtil;

import java.util.List;

/**
 * 表情: one cell per emoji name, showing the drawable of that name.
 */
public class ExpressionGridAdapter extends ArrayAdapter<String> {

    public ExpressionGridAdapter(Context context, int resource, List<String> names) {
        // resource matters only for ArrayAdapter's default view; getView here builds its own
        // ImageViews.
        super(context, resource, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this getView only ever returns ImageViews.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(getContext());
            // The cell is full column width and 40 dp tall, converted to pixels;
            // AbsListView.LayoutParams matches the grid parent.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 40)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        // A name with no matching drawable resolves to id 0.
        imageView.setImageResource(getContext().getResources().getIdentifier(getItem(position), "drawable", getContext().getPackageName()));
        return imageView;
    }
}
