/*
 * Draws one filled, fully rounded bar whose length is a clamped share of the padded area. It grows
 * rightwards for orientation 0 and upwards for any other value. Each setter stores its value and
 * calls invalidate, so onDraw rebuilds the rectangle from the current size, progress, orientation
 * and colour.
 */
package com.pingan.project.lib_comm.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * One bar of a bar chart. progress (0..1) is the filled share: of the width from the left for
 * orientation 0, of the height from the bottom otherwise.
 */
public class HistogramView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private int orientation;

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
    }

    public void setProgress(float progress) {
        // Clamped to 0..1, so 1.5 draws a full bar and -0.2 draws none.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /**
     * color is a "#RRGGBB" text.
     */
    public void setRateBackgroundColor(String color) {
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (orientation == 0) {
            rect.set(left, top, left + (right - left) * progress, bottom);
        } else {
            // Any non-zero orientation grows from the bottom; with top 0, bottom 100 and progress
            // 0.3 the bar spans 70 to 100.
            rect.set(left, bottom - (bottom - top) * progress, right, bottom);
        }
        // Zero progress, or padding that leaves no room, gives an empty rectangle and nothing is
        // drawn.
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        // Half the shorter side rounds the ends completely; a 40 by 10 bar gets radius 5.
        float corner = Math.min(rect.width(), rect.height()) / 2f;
        canvas.drawRoundRect(rect, corner, corner, paint);
    }
}
