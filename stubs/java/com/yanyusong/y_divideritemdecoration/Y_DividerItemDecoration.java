// Stands in for the Y_DividerItemDecoration library (com.yanyusong.y_divideritemdecoration),
// written for this project from its callers.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives each item the space of its divider's side lines and draws those lines in their colours
 * around it. Subclasses say which lines an item (by adapter position) has.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Paint paint;

    public Y_DividerItemDecoration(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Y_Divider divider = getDivider(parent.getChildAdapterPosition(view));
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(width(divider.leftSideLine), width(divider.topSideLine),
                width(divider.rightSideLine), width(divider.bottomSideLine));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = getDivider(parent.getChildAdapterPosition(child));
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int leftWidth = width(divider.leftSideLine);
            int topWidth = width(divider.topSideLine);
            int rightWidth = width(divider.rightSideLine);
            int bottomWidth = width(divider.bottomSideLine);

            // Horizontal lines run across the item and its side lines; vertical lines run along it.
            drawLine(c, divider.topSideLine, left - leftWidth, top - topWidth, right + rightWidth, top, true);
            drawLine(c, divider.bottomSideLine, left - leftWidth, bottom, right + rightWidth, bottom + bottomWidth, true);
            drawLine(c, divider.leftSideLine, left - leftWidth, top, left, bottom, false);
            drawLine(c, divider.rightSideLine, right, top, right + rightWidth, bottom, false);
        }
    }

    private void drawLine(Canvas c, Y_SideLine line, int left, int top, int right, int bottom, boolean horizontal) {
        if (!line.isHave || line.widthDp <= 0) {
            return;
        }
        int start = dp2px(line.startPaddingDp);
        int end = dp2px(line.endPaddingDp);
        if (horizontal) {
            left += start;
            right -= end;
        } else {
            top += start;
            bottom -= end;
        }
        if (right <= left || bottom <= top) {
            return;
        }
        paint.setColor(line.color);
        c.drawRect(left, top, right, bottom, paint);
    }

    private int width(Y_SideLine line) {
        return line.isHave ? dp2px(line.widthDp) : 0;
    }

    private int dp2px(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
