/*
 * Shows a post's picture URLs in the lib_comm nine-cell grid. The constructor installs an adapter
 * that loads each URL through BaseImageUtils with the default logo drawable, and that passes a
 * tapped cell's index on to mListener; setList hands the URLs to the grid.
 */
package com.pingan.project.lib_circle.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.view.ninegridimageview.NineGridImageView;
import com.pingan.project.lib_comm.view.ninegridimageview.NineGridImageViewAdapter;

import java.util.List;

/**
 * A post's pictures as lib_comm's nine-cell grid; a tap reports the picture's index.
 */
public class MultiImageView extends NineGridImageView<String> {

    private OnItemClickListener mListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new NineGridImageViewAdapter<String>() {
            @Override
            protected void displayImage(Context context, ImageView imageView, String url) {
                BaseImageUtils.setImage(context, url, 150, R.drawable.bg_default_logo, imageView);
            }

            @Override
            protected void onItemImageClick(Context context, int index, List<String> list) {
                // The listener is read when the tap happens, so it can be set before or after
                // setList; with none set, taps do nothing.
                if (mListener != null) {
                    // The listener gets this grid as its view, not the tapped ImageView, so the
                    // index is the only way to tell cells apart.
                    mListener.onItemClick(MultiImageView.this, index);
                }
            }
        });
    }

    public void setList(List<String> list) {
        setImagesData(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
