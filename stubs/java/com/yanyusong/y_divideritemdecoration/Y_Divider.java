// Stands in for the Y_DividerItemDecoration library (com.yanyusong.y_divideritemdecoration),
// written for this project from its callers.
package com.yanyusong.y_divideritemdecoration;

/**
 * The four side lines of one item.
 */
public class Y_Divider {
    final Y_SideLine leftSideLine;
    final Y_SideLine topSideLine;
    final Y_SideLine rightSideLine;
    final Y_SideLine bottomSideLine;

    public Y_Divider(Y_SideLine leftSideLine, Y_SideLine topSideLine, Y_SideLine rightSideLine, Y_SideLine bottomSideLine) {
        this.leftSideLine = leftSideLine;
        this.topSideLine = topSideLine;
        this.rightSideLine = rightSideLine;
        this.bottomSideLine = bottomSideLine;
    }
}
