// Stands in for the GuideView library (com.blog.www.guideview), written for this project from its
// callers.
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An overlay over the whole activity window that darkens everything but the target view and
 * shows the components' views next to it. A tap on the overlay closes it.
 */
public class Guide {
    private final View mTargetView;
    private final int mAlpha;
    private final int mGraphStyle;
    private final boolean mOverlayTarget;
    private final int mExitAnimationId;
    private final boolean mOutsideTouchable;
    private final GuideBuilder.OnVisibilityChangedListener mListener;
    private final List<Component> mComponents;
    private boolean mShouldCheckLocInWindow = true;
    private ViewGroup mDecorView;
    private MaskView mMaskView;

    Guide(GuideBuilder builder) {
        mTargetView = builder.mTargetView;
        mAlpha = builder.mAlpha;
        mGraphStyle = builder.mGraphStyle;
        mOverlayTarget = builder.mOverlayTarget;
        mExitAnimationId = builder.mExitAnimationId;
        mOutsideTouchable = builder.mOutsideTouchable;
        mListener = builder.mListener;
        mComponents = new ArrayList<>(builder.mComponents);
    }

    /**
     * True (the default): show() does nothing while the target lies outside the window.
     */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.mShouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        if (mMaskView != null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (mShouldCheckLocInWindow && mTargetView != null) {
            int[] location = new int[2];
            mTargetView.getLocationInWindow(location);
            Rect target = new Rect(location[0], location[1],
                    location[0] + mTargetView.getWidth(), location[1] + mTargetView.getHeight());
            if (!target.intersect(0, 0, decorView.getWidth(), decorView.getHeight())) {
                return;
            }
        }
        mDecorView = decorView;
        mMaskView = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mComponents) {
            mMaskView.addView(component.getView(inflater));
        }
        decorView.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mListener != null) {
            mListener.onShown();
        }
    }

    /**
     * Package-private in this stub, so callers outside the package close a guide through
     * GuideBuilder.dismiss; the GuideView library's Guide.dismiss is public.
     */
    void dismiss() {
        if (mMaskView == null) {
            return;
        }
        final MaskView maskView = mMaskView;
        final ViewGroup decorView = mDecorView;
        mMaskView = null;
        Runnable remove = new Runnable() {
            @Override
            public void run() {
                decorView.removeView(maskView);
                if (mListener != null) {
                    mListener.onDismiss();
                }
            }
        };
        if (mExitAnimationId != -1 && mExitAnimationId != 0) {
            Animation animation = AnimationUtils.loadAnimation(maskView.getContext(), mExitAnimationId);
            maskView.startAnimation(animation);
            // Removed once the animation has run, outside of any drawing pass.
            decorView.postDelayed(remove, animation.getDuration());
        } else {
            remove.run();
        }
    }

    private class MaskView extends ViewGroup {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mTargetRect = new RectF();
        private final float mDensity;

        MaskView(Context context) {
            super(context);
            mDensity = context.getResources().getDisplayMetrics().density;
            mPaint.setColor(Color.argb(Math.max(0, Math.min(255, mAlpha)), 0, 0, 0));
            setWillNotDraw(false);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(childWidthSpec, childHeightSpec);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            if (mTargetView != null) {
                int[] target = new int[2];
                int[] self = new int[2];
                mTargetView.getLocationInWindow(target);
                getLocationInWindow(self);
                float left = target[0] - self[0];
                float top = target[1] - self[1];
                mTargetRect.set(left, top, left + mTargetView.getWidth(), top + mTargetView.getHeight());
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Children were added in the order of mComponents.
                Component component = mComponents.get(i);
                // Only ANCHOR_TOP and FIT_CENTER are told apart in this stub: any other anchor
                // lands below the target and any other fit on its left edge. The library can also
                // place views left of, right of or over the target and align them to its end.
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int x = (int) (component.getXOffset() * mDensity);
                int y = (int) (component.getYOffset() * mDensity);
                // Above the target when anchored on top, below it otherwise.
                int childTop = component.getAnchor() == Component.ANCHOR_TOP
                        ? (int) mTargetRect.top - height + y : (int) mTargetRect.bottom + y;
                // Centred on the target, or lined up with its left edge.
                int childLeft = component.getFitPosition() == Component.FIT_CENTER
                        ? (int) mTargetRect.centerX() - width / 2 + x : (int) mTargetRect.left + x;
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!mOverlayTarget && mTargetView != null) {
                if (mGraphStyle == 0) {
                    float radius = 8 * mDensity;
                    mPath.addRoundRect(mTargetRect, radius, radius, Path.Direction.CW);
                } else {
                    float radius = Math.max(mTargetRect.width(), mTargetRect.height()) / 2;
                    mPath.addCircle(mTargetRect.centerX(), mTargetRect.centerY(), radius, Path.Direction.CW);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }

        /**
         * Any tap closes the guide. Unless outside-touchable, the overlay keeps the touches from the
         * screen below.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mOutsideTouchable) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }
}
