package com.pingan.project.pingan.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示选项: the placeholder while loading, for an empty url and on failure; cached.
 */
public class ImageOptionsUtil {

    public static DisplayImageOptions createOptions(int placeholder) {
        return new DisplayImageOptions.Builder().showImageOnLoading(placeholder).showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder).cacheInMemory(true).cacheOnDisk(true).build();
    }
}
