package com.pingan.project.lib_comm.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pingan.project.lib_comm.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Image loading through Picasso. A null or blank address shows the placeholder (or nothing)
 * instead of failing.
 */
public class BaseImageUtils {

    private BaseImageUtils() {
    }

    private static RequestCreator load(String url) {
        return Picasso.get().load(TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim()) ? null : url);
    }

    public static void setImage(Context context, String url, ImageView imageView) {
        load(url).placeholder(R.drawable.bg_default_logo)
                .error(R.drawable.bg_default_logo)
                .into(imageView);
    }

    public static void setImage(Context context, String url, ImageView imageView, int placeholder) {
        load(url).placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    public static void setImage(Context context, String url, ImageView imageView, Callback callback) {
        load(url).into(imageView, callback);
    }

    /**
     * Decodes at size x size pixels, centre-cropped, to save memory in lists.
     */
    public static void setImage(Context context, String url, int size, int placeholder, ImageView imageView) {
        load(url).resize(size, size)
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * Decodes at width x height, centre-cropped. A view not laid out yet reports 0, and then the
     * image is loaded at full size.
     */
    public static void setImage(Context context, String url, int width, int height, int placeholder, ImageView imageView) {
        RequestCreator creator = load(url);
        if (width > 0 && height > 0) {
            creator.resize(width, height).centerCrop();
        }
        creator.placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    public static void setAvatarImage(Context context, String url, ImageView imageView) {
        load(url).placeholder(R.mipmap.comment_headimg)
                .error(R.mipmap.comment_headimg)
                .into(imageView);
    }

    /**
     * Attendance photos, full size, for zooming.
     */
    public static void setAttImage(Context context, String url, ImageView imageView, Callback callback) {
        load(url).placeholder(R.drawable.bg_default_logo)
                .error(R.drawable.bg_default_logo)
                .into(imageView, callback);
    }

    public static void setRoundImage(Context context, String url, ImageView imageView, int placeholder,
                                     RoundCornerForm roundCornerForm) {
        load(url).transform(roundCornerForm)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }
}
