/*
 * ListView that measures to its full content height and does not scroll by itself, for use inside
 * a scrolling parent.
 */
package com.pingan.project.pingan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 用于解决ScrollView与ListView的滑动冲突的问题
 * */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

    }

    /*重写 dispatchTouchEvent() 方法*/

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Down and up events still reach ListView; every move event stops here.
            return true;//MOVE事件直接消费，不交给ListView处理
        }
        return super.dispatchTouchEvent(ev);  //按照平常的处理即可
    }
    /**
     * 重写该方法，达到使ListView适应ScrollView的效果
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same full-height measure as NoScrollGridView: AT_MOST with the largest size a
        // MeasureSpec can hold.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                android.view.View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
