// Stands in for the Y_DividerItemDecoration library (com.yanyusong.y_divideritemdecoration),
// written for this project from its callers.
package com.yanyusong.y_divideritemdecoration;

import androidx.annotation.ColorInt;

/**
 * Builds a Y_Divider; a side that is not set has no line.
 */
public class Y_DividerBuilder {
    private static final Y_SideLine NONE = new Y_SideLine(false, 0xff666666, 0, 0, 0);

    private Y_SideLine leftSideLine;
    private Y_SideLine topSideLine;
    private Y_SideLine rightSideLine;
    private Y_SideLine bottomSideLine;

    public Y_DividerBuilder setLeftSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.leftSideLine = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setTopSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.topSideLine = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setRightSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.rightSideLine = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setBottomSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.bottomSideLine = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_Divider create() {
        return new Y_Divider(
                leftSideLine == null ? NONE : leftSideLine,
                topSideLine == null ? NONE : topSideLine,
                rightSideLine == null ? NONE : rightSideLine,
                bottomSideLine == null ? NONE : bottomSideLine);
    }
}
