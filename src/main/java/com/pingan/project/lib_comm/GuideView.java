package com.pingan.project.lib_comm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * First-run overlay: covers the window with bgColor, leaves a circular hole over the target view
 * and places the custom guide view next to the hole. A tap anywhere reports to the callback.
 */
public class GuideView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Where the custom view sits relative to the hole. LEFT_TOP: its bottom-right corner touches
     * the top-left of the hole.
     */
    public enum Direction {
        LEFT_TOP
    }

    public enum MyShape {
        CIRCULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.LEFT_TOP;
    private MyShape shape = MyShape.CIRCULAR;
    private OnClickCallback onClickCallback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Hole centre in this view's coordinates, and its radius; radius 0 until the target is laid
     * out.
     */
    private float centerX, centerY, radius;
    private boolean showing;

    private GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        paint.setColor(0x99000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onClickedGuideView();
                } else {
                    hide();
                }
            }
        });
    }

    public void show() {
        if (showing) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        showing = true;
    }

    public void hide() {
        if (!showing) {
            return;
        }
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        radius = 0;
        showing = false;
    }

    /**
     * Places the hole once both the overlay and the target have a size. Runs again on later
     * layouts, so the hole follows the target.
     */
    @Override
    public void onGlobalLayout() {
        if (targetView == null || targetView.getWidth() == 0 || getWidth() == 0) {
            return;
        }
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        float cx = target[0] - self[0] + targetView.getWidth() / 2f;
        float cy = target[1] - self[1] + targetView.getHeight() / 2f;
        float r = (float) Math.hypot(targetView.getWidth(), targetView.getHeight()) / 2f;
        if (cx == centerX && cy == centerY && r == radius) {
            return;
        }
        centerX = cx;
        centerY = cy;
        radius = r;
        placeCustomView();
        invalidate();
    }

    private void placeCustomView() {
        if (customGuideView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (direction == Direction.LEFT_TOP) {
            lp.addRule(ALIGN_PARENT_RIGHT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.rightMargin = Math.max(0, (int) (getWidth() - (centerX - radius)));
            lp.bottomMargin = Math.max(0, (int) (getHeight() - (centerY - radius)));
        }
        if (customGuideView.getParent() == this) {
            customGuideView.setLayoutParams(lp);
        } else {
            addView(customGuideView, lp);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        path.reset();
        if (radius > 0 && shape == MyShape.CIRCULAR) {
            path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        }
        // Inverse fill paints everything outside the hole.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, paint);
        super.dispatchDraw(canvas);
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View targetView) {
            guideView.targetView = targetView;
            return this;
        }

        /**
         * Only one custom view is shown; a later call replaces the earlier one.
         */
        public Builder setCustomGuideView(View customGuideView) {
            guideView.customGuideView = customGuideView;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.paint.setColor(color);
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
