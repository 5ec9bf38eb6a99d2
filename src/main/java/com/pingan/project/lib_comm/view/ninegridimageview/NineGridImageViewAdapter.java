package com.pingan.project.lib_comm.view.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Supplies the cells of a NineGridImageView. The grid calls onDisplayImage, which hands on to
 * displayImage, so a subclass may override either one to load the image.
 */
public abstract class NineGridImageViewAdapter<T> {

    protected void onDisplayImage(Context context, ImageView imageView, T t) {
        displayImage(context, imageView, t);
    }

    protected void displayImage(Context context, ImageView imageView, T t) {
    }

    protected ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * list is the list given to NineGridImageView.setImagesData, not a copy.
     */
    protected void onItemImageClick(Context context, int index, List<T> list) {
    }
}
