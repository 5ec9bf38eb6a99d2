/*
 * Subclasses the PhotoView library's view without changes and forwards its two constructors, so
 * layouts can name it under this package.
 */
package com.pingan.project.pingan.view.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可缩放图片 (the PhotoView library's view).
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
