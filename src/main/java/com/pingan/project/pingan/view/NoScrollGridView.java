/*
 * GridView that lays out every row at full height and does not act on vertical drags, for use
 * inside a scrolling parent.
 */
package com.pingan.project.pingan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.GridView;

/**
 * 控制GridView在ScrollView嵌套中不滑动
 */

public class NoScrollGridView extends GridView {
    private Context context;

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public NoScrollGridView(Context context) {
        super(context);
        this.context=context;
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    float touchx, touchy;

    /**
     * 重写该方法，达到使GridView适应ScrollView的效果
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size lets the grid measure all of its rows; the value
        // is shifted right by 2 because a MeasureSpec keeps its size in the low 30 bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchx = event.getX();
                touchy = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
                // Once the finger moves more than the touch slop up or down from the down point,
                // the move is reported as handled without reaching GridView, so the grid does not
                // scroll on it.
                if ((event.getY() - touchy) > touchSlop || (touchy - event.getY()) > touchSlop) {//纵向移动超过touchSlop时直接消费事件，不交给GridView处理
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP: {
                touchy = touchx = 0;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
