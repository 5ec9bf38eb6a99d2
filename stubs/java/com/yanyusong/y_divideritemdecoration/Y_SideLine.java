// Stands in for the Y_DividerItemDecoration library (com.yanyusong.y_divideritemdecoration),
// written for this project from its callers.
package com.yanyusong.y_divideritemdecoration;

/**
 * One side's line of an item: whether it is there, its colour, its width and the paddings at
 * its start and end, all in dp.
 */
public class Y_SideLine {
    final boolean isHave;
    final int color;
    final float widthDp;
    final float startPaddingDp;
    final float endPaddingDp;

    public Y_SideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.isHave = isHave;
        this.color = color;
        this.widthDp = widthDp;
        this.startPaddingDp = startPaddingDp;
        this.endPaddingDp = endPaddingDp;
    }
}
