package com.pingan.project.lib_comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image with a fixed 16:9 ratio: the height follows the measured width, so cover images keep the
 * same shape in every row.
 */
public class RadioImageView extends ImageView {

    private static final float RATIO = 9f / 16f;

    public RadioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * RATIO);
        setMeasuredDimension(width, height);
    }
}
