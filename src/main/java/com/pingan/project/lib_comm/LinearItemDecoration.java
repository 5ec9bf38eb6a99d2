package com.pingan.project.lib_comm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps or divider lines for vertical lists. The type says where they go:
 * 1 above every item (cards with a gap over each one, the first included),
 * 2 between items only (nothing after the last),
 * 3 below every item, the last included,
 * 4 around the items: above the first and below every item.
 * Without a colour only space is left, so the list background shows through; with a colour the
 * space is filled, inset by the margin on the left and right.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private static final int TYPE_TOP = 1;
    private static final int TYPE_BETWEEN = 2;
    private static final int TYPE_BOTTOM = 3;
    private static final int TYPE_AROUND = 4;

    private int size;
    private int margin;
    private int type;
    private Paint paint;

    /**
     * 1dp between items.
     */
    public LinearItemDecoration(Context context) {
        this(context, 1f);
    }

    /**
     * dp between items.
     */
    public LinearItemDecoration(Context context, float dp) {
        this(context, dp, TYPE_BETWEEN);
    }

    public LinearItemDecoration(Context context, float dp, int type) {
        this.size = dp2px(context, dp);
        this.type = type;
    }

    /**
     * A line of dp in color, inset marginDp on both sides.
     */
    public LinearItemDecoration(Context context, int color, float dp, int marginDp, int type) {
        this(context, dp, type);
        this.margin = dp2px(context, marginDp);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private static int dp2px(Context context, float dp) {
        if (dp <= 0) {
            return 0;
        }
        return Math.max(1, (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    private int topOf(int position) {
        if (type == TYPE_TOP || (type == TYPE_AROUND && position == 0)) {
            return size;
        }
        return 0;
    }

    private int bottomOf(int position, int count) {
        if (type == TYPE_BOTTOM || type == TYPE_AROUND || (type == TYPE_BETWEEN && position < count - 1)) {
            return size;
        }
        return 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, topOf(position), 0, bottomOf(position, state.getItemCount()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null || size == 0) {
            return;
        }
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int ty = Math.round(child.getTranslationY());
            int top = topOf(position);
            if (top > 0) {
                int bottomEdge = child.getTop() - lp.topMargin + ty;
                c.drawRect(left, bottomEdge - top, right, bottomEdge, paint);
            }
            int bottom = bottomOf(position, count);
            if (bottom > 0) {
                int topEdge = child.getBottom() + lp.bottomMargin + ty;
                c.drawRect(left, topEdge, right, topEdge + bottom, paint);
            }
        }
    }
}
