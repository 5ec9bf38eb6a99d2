/*
 * Image-loader listener that overrides only the failure case, logging the image URI and the
 * failure type. Every other loading event keeps the default empty handling.
 */
package com.pingan.project.pingan.callback;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pingan.project.pingan.util.LogUtil;

/**
 * 图片加载回调: a failed load is logged.
 */
public class ImageLoadCallback extends SimpleImageLoadingListener {

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        LogUtil.warn("image failed: " + imageUri + " " + failReason.getType());
    }
}
