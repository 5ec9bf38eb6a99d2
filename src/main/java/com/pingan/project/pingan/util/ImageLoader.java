package com.pingan.project.pingan.util;

import android.widget.ImageView;


/**
 * 图片加载 through Universal Image Loader (set up by BaseApplication): the placeholder shows while
 * loading, for an empty url and on failure.
 */
public class ImageLoader {

    public static void load(String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void load(String url, ImageView imageView, int placeholder) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, ImageOptionsUtil.createOptions(placeholder));
    }
}
