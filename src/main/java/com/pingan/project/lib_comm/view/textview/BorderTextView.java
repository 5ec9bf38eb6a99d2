/*
 * Paints the normal text, then a rounded outline just inside the bounds in the current text
 * colour. The radius and stroke width are fixed once from the screen density, while the rectangle
 * and colour are recomputed on every draw.
 */
package com.pingan.project.lib_comm.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Tag text with a rounded border drawn in the current text colour, so setTextColor recolours both.
 */
public class BorderTextView extends TextView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float corner;

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        corner = 3 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // At least 1 px, so the line stays visible at low density; density 3 gives a 3 px stroke.
        borderPaint.setStrokeWidth(Math.max(1f, density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so a 2 px line is inset 1 px to keep it fully inside
        // the view.
        float half = borderPaint.getStrokeWidth() / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        borderPaint.setColor(getCurrentTextColor());
        canvas.drawRoundRect(rect, corner, corner, borderPaint);
    }
}
