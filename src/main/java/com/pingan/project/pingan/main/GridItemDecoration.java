/*
 * Supplies per-position divider spacing for a two-column grid through the Y_DividerItemDecoration
 * base class, which calls getDivider for each item. Position 0 gets no side lines, and later
 * positions alternate by parity so the larger side value sits on the outer edge.
 */
package com.pingan.project.pingan.main;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class GridItemDecoration extends Y_DividerItemDecoration {

    public GridItemDecoration(Context context) {
        super(context);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {

        Y_Divider divider = null;

        // Position 0 gets a builder with no sides set, so nothing is drawn around it.
        if (itemPosition == 0) {
            divider = new Y_DividerBuilder().create();
        } else {
            // Odd positions get left 12 and right 5, and even ones get left 5 and right 12. For
            // example, position 3 gives 3%2=1 and the left-heavy case, while position 4 gives the
            // right-heavy one. Java's % keeps the sign, so a negative position matches neither
            // case and null is returned.
            switch (itemPosition%2){
                case 1:
                    int top1 = 6;
                    int left1 = 12;
                    int bottom1 = 6;
                    int right1 = 5;

                    divider = new Y_DividerBuilder()
                                .setTopSideLine(true, 0, top1, 0, 0)
                                .setLeftSideLine(true, 0, left1, 0, 0)
                                .setRightSideLine(true, 0, right1, 0, 0)
                                .setBottomSideLine(true, 0, bottom1, 0, 0)
                                .create();
                    break;
                case 0:
                    int top = 6;
                    int left = 5;
                    int bottom = 6;
                    int right = 12;

                    divider = new Y_DividerBuilder()
                                .setTopSideLine(true, 0, top, 0, 0)
                                .setLeftSideLine(true, 0, left, 0, 0)
                                .setRightSideLine(true, 0, right, 0, 0)
                                .setBottomSideLine(true, 0, bottom, 0, 0)
                                .create();
                    break;
            }
        }
        return divider;
    }
}
