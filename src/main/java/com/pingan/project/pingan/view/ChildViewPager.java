/*
 * A ViewPager that keeps up to two registered outer containers from taking its touch gestures, and
 * reports taps. On each touch event it asks the parent of each registered view not to intercept
 * while the finger is down or moving, and lifts that request on any other action. Every event
 * still goes to ViewPager, so paging works as usual.
 */
package com.pingan.project.pingan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager inside another pager or a scroll view: while it is touched its parents leave the
 * gesture to it, and a tap (no move) is reported as a single touch.
 */
public class ChildViewPager extends ViewPager {

    public interface OnSingleTouchListener {
        void OnSingleTouch();
    }

    private View parentVpView;
    private View parentScView;
    private OnSingleTouchListener onSingleTouchListener;
    private float downX;
    private float downY;

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentVpView(View view) {
        parentVpView = view;
    }

    public void setParentScView(View view) {
        parentScView = view;
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
        onSingleTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touching = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
        for (View parent : new View[]{parentVpView, parentScView}) {
            if (parent != null) {
                // The request goes to the registered view's parent, so that is the layout held
                // back from intercepting.
                parent.getParent().requestDisallowInterceptTouchEvent(touching);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && onSingleTouchListener != null) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // A tap is an up within the system touch slop of the down point on both axes; any
            // larger move counts as a swipe.
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                onSingleTouchListener.OnSingleTouch();
            }
        }
        return super.onTouchEvent(event);
    }
}
