/*
 * Renders list as pie slices, each sweeping its value's share of sum out of 360 degrees, laid end
 * to end from angle 0 inside a square of side size. A white disc of radius size/4 is painted over
 * the centre, hollowing the chart into a ring. The values come from setParams and are read on each
 * onDraw.
 */
package com.pingan.project.lib_homework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pingan.project.lib_homework.R;

import java.util.List;

public class RoundRateView extends View{
    private Context context;

    private int size=200;
    private float tvSize=18;
    private int sum=100;
    private List<Integer> list;

    public RoundRateView(Context context) {
        super(context);
    }

    public RoundRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    public RoundRateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
    }
    public void setParams(int size,int sum,float tvSize,List<Integer> list){
        this.size=size;
        this.sum=sum;
        this.tvSize=tvSize;
        this.list=list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint ();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        RectF rectF = new RectF (0,0,size,size);
        // These are color resource ids rather than colors, and getColor turns each one into an
        // ARGB value when its slice is painted.
        int[] colors =new int[]{R.color.red,R.color.orange,R.color.colorPrimary};
        int angle=0;
        int sweeep=0;
        for(int i=0;i<list.size();i++){
            paint.setColor(getResources().getColor(colors[i]));
            // Each slice starts where the previous one ended. For example, with sum 200 and values
            // 50, 100, 50, the sweeps are 90, 180, 90 and the starts are 0, 90, 270.
            angle+=sweeep;
            sweeep=(int)(list.get(i)*360/sum);
            canvas.drawArc(rectF,angle, sweeep,true,paint);
        }

        // The disc is drawn after the slices so it covers their inner half, since its radius is a
        // quarter of the diameter.
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(size/2,size/2,size/4,paint);

    }
}
