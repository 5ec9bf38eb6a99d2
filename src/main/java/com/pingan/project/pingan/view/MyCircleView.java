/*
 * Draws an animated two-slice pie chart with a text label in each slice. setParam sets the first
 * slice's fraction bilv (0 to 1) and the two labels, resets the animation and invalidates. onDraw
 * grows the first slice counterclockwise from the top by a step that rises 0.3 degrees each frame,
 * invalidating until the slice reaches bilv of the circle, then grows the second slice the same
 * way over the rest. Each label appears once its slice is complete, and nothing is drawn until
 * setParam has supplied contents.
 */
package com.pingan.project.pingan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.util.DensityUtil;

/**
 * 绘制簇形图view
 */

public class MyCircleView extends View {
    Context context;
    float textSize;
    private Paint paint0, paint1, paint2, paint3;
    private int[] colors;
    private float bilv;// 所占比例（1、0）
    private float width;// 宽
    private float sweepAngle = 1;//每次递增的角度
    private float start1 = 0;
    private float start2 = 0;
    float jianju;
    private String[] contents;
    RectF rect, rect1;

    public MyCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性集合
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyRectView, 0, 0);
        //通过TypedArray获取属性个数
        int n = ta.getIndexCount();
        int attr;
        for (int i = 0; i < n; i++) {
            attr = ta.getIndex(i);
            switch (attr) {
                case 1:
                    // Only the styleable entry at index 1 is read, as the chart size in pixels,
                    // with 20 dp as its default.
                    width = ta.getDimension(attr, DensityUtil.dip2px(context, 20));
                    break;
            }
        }
        ta.recycle();
        this.context = context;
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        colors = new int[]{
                getResources().getColor(R.color.blue),
                getResources().getColor(R.color.orange),
                Color.WHITE, Color.WHITE};
        paint0 = new Paint();
        paint0.setStyle(Paint.Style.FILL);
        paint0.setTextSize(20);
        paint0.setColor(colors[0]);
        paint0.setAntiAlias(true);
        paint1 = new Paint();
        paint1.setColor(colors[2]);
        paint1.setTextSize(textSize);
        paint2 = new Paint(paint0);
        paint2.setColor(colors[1]);
        paint3 = new Paint();
        paint3.setColor(colors[3]);
        paint3.setTextSize(textSize);
        jianju = DensityUtil.dip2px(context, 2);
        // Oval of the first slice: a square of side width - 2·jianju, moved down by jianju.
        rect = new RectF(0, jianju, width - 2 * jianju,  width - jianju);
        // rect1 is the same square shifted by jianju along the angle 90 - 180·(1 - bilv), with y
        // pointing up, so the second slice stands slightly apart. bilv 0.5 gives angle 0, which is
        // a shift of jianju to the right. setParam recomputes this for the real bilv.
        float x1 = (float) (jianju * Math.cos(2 * Math.PI / 360 * (90 - 180 * (1 - bilv))));
        float y1 = (float) (jianju * Math.sin(2 * Math.PI / 360 * (90 - 180 * (1 - bilv))));
        rect1 = new RectF(x1, jianju - y1, width - 2 * jianju + x1, width - y1 - jianju);

    }

    public MyCircleView(Context context, AttributeSet attrs, int def) {
        this(context, attrs);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (contents != null) {
            // Negative sweeps run counterclockwise from 270, the top. The clamp assigns the exact
            // target, so the equality test below detects completion. Example: bilv 0.25 targets
            // -90; steps 1, 1.3, 1.6 and so on add up to 84 after 21 frames and 91.3 after 22, so
            // frame 22 clamps to -90.
            start1 -= sweepAngle;
            if (start1 < bilv * -360) {
                start1 = bilv * -360;
            }
            canvas.drawArc(rect, 270, start1, true, paint0);
            if (start1 == bilv * -360) {
                // Rough label box of about 0.57·textSize per extra character plus one textSize: 3
                // characters at 40 px give 85.6 px wide. jiao is the first slice's bisector, 90 +
                // 180·bilv.
                float textWidth = (float) (0.57 * (contents[0].length() - 1) * textSize + textSize);
                float textHeight = 1.37F * textSize;
                float jiao = 90 + 360 * bilv / 2;
                float radius = (width - 2 * jianju) / 2;
                if (bilv == 0 || bilv == 1) {
                    if (bilv == 1) {
                        float[] xytext = new float[]{0 , 0};
                        canvas.drawText(contents[0], xytext[0]+radius - textWidth / 2, radius - xytext[1] + textHeight / 2, paint1);
                    }
                } else {
                    float[] xytext = getTextPosition(radius,radius,radius,jiao);
                    canvas.drawText(contents[0], xytext[0]+radius - textWidth / 2, radius - xytext[1] + textHeight / 2, paint1);
                }
                // sweepAngle is not reset between the two slices, so the second slice starts at
                // the speed the first one ended with.
                start2 -= sweepAngle;
                if (start2 < (1 - bilv) * -360) {
                    start2 = (1 - bilv) * -360;
                }
                canvas.drawArc(rect1, 270 - 360 * bilv, start2, true, paint2);
                if (start2 == (1 - bilv) * -360) {
                    // Bisector of the second slice: it spans from 90 + 360·bilv around to 450
                    // degrees, and the midpoint of that span reduces to this value.
                    float jiao1 = 90 - 180 * (1 - bilv);
                    float radius1 = (width - jianju) / 2;
                    if (bilv == 1 || bilv == 0) {
                        if (bilv == 0) {
                            float[] xytext = new float[]{0 , 0};
                            canvas.drawText(contents[1], xytext[0]+radius1 - textWidth / 2, radius1 - xytext[1] + textHeight / 2, paint3);
                        }
                    } else {
                        float[] xytext = getTextPosition(radius1,radius1,radius1,jiao1);
                        canvas.drawText(contents[1], xytext[0] +radius1- textWidth / 2, radius1 - xytext[1] + textHeight / 2, paint3);
                    }
                } else {
                    sweepAngle += 0.3;
                    invalidate();
                }
            } else {
                sweepAngle += 0.3;
                invalidate();
            }
        }
    }

    public void setParam(float bilv, String[] content) {
        // Resetting start1, start2 and sweepAngle restarts the animation from empty on each call;
        // bilv belongs in 0..1, because the clamps use -360·bilv and -360·(1 - bilv).
        this.bilv = bilv;
        this.contents = content;
        start1 = 0;
        start2 = 0;
        float x1 = (float) (jianju * Math.cos(2 * Math.PI / 360 * (90 - 180 * (1 - bilv))));
        float y1 = (float) (jianju * Math.sin(2 * Math.PI / 360 * (90 - 180 * (1 - bilv))));
        rect1 = new RectF(x1, jianju - y1, width - 2 * jianju + x1, width - y1 - jianju);
        sweepAngle = 1;//每次递增的角度
        invalidate();
    }

    public float[] getTextPosition(float xCenter, float yCenter, float cicleRadius, float bisectorAngle) {
        float xy[] = new float[2];
        //根据夹角算出坐标，取半径的一半
        double x = cicleRadius / 2 * Math.cos(bisectorAngle*Math.PI/180);
        double y = cicleRadius / 2 * Math.sin(bisectorAngle*Math.PI/180);
        xy[0]  = (float) x ;
        xy[1] = (float) y;
        return xy;
    }
}
