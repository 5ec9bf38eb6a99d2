/*
 * Draws the ImageView's normal content clipped to a rounded rectangle the size of the view, by
 * compositing it through a rounded-rectangle mask in offscreen bitmaps; the radius is stored in
 * pixels and exposed in dp.
 */
package com.pingan.project.pingan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedCornerImageView extends ImageView {

	private float roundness;
	/**
	 * Field initializers run after super() and before init(), so density is set when init calls
	 * setRoundness.
	 */
	private final float density = getContext().getResources()
			.getDisplayMetrics().density;

	public RoundedCornerImageView(Context context) {
		super(context);
        init();
	}

	public RoundedCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
        init();
	}

	public RoundedCornerImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
        init();
	}

	@Override
	public void draw(Canvas canvas) {

		int w = getWidth();
		int h = getHeight();

		// New view-sized bitmaps are allocated on each draw, and Bitmap.createBitmap needs nonzero
		// width and height.
		Bitmap roundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvasRound = new Canvas(roundBitmap);
		Canvas canvasBmp = new Canvas(bmp);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		super.draw(canvasBmp); // 这个会绘制imageview的内容
		canvasRound.drawARGB(0, 0, 0, 0);
		canvasRound.drawRoundRect(new RectF(0, 0, w, h), roundness, roundness,
				paint); // 设置画布背景为圆角矩形

		// SRC_IN keeps bmp's pixels only where the rectangle was painted, so the rectangle's black
		// never shows.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvasRound.drawBitmap(bmp, 0, 0, paint); // 将bmp（相当于底部图）与paint（相当于顶部图）结合后绘画到roundBitmap

		canvas.drawBitmap(roundBitmap, 0, 0, new Paint()); // 绘画到整个画布

	}

	public float getRoundness() {
		return roundness / density;
	}

	/**
	 * Takes dp and stores pixels, e.g. 100 at density 2 stores 200, which getRoundness turns back
	 * into 100.
	 */
	public void setRoundness(float roundness) {
		this.roundness = roundness * density;
	}
  private void init() {
        setRoundness(100);
    }

}
