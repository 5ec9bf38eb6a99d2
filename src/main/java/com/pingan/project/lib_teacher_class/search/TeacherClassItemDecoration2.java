/*
 * Spaces the items of a two-column grid by building a separate set of side gaps for each position.
 */
package com.pingan.project.lib_teacher_class.search;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class TeacherClassItemDecoration2 extends Y_DividerItemDecoration {

    public TeacherClassItemDecoration2(Context context) {
        super(context);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_DividerBuilder builder = new Y_DividerBuilder();
        // Only positions 0 and 1, the first row, get a top gap of 20. Every item gets a bottom gap
        // of 20 and a right gap of 12.
        if (itemPosition == 0 || itemPosition == 1) {
            builder.setTopSideLine(true, 0, 20, 0, 0);
        }
        builder.setBottomSideLine(true, 0, 20, 0, 0);
        builder.setRightSideLine(true, 0, 12, 0, 0);
        // Even positions sit in the left column and also get a left gap of 12. For example,
        // position 4 gets left and right gaps, while position 5 gets only a right gap.
        if (itemPosition % 2 == 0) {
            builder.setLeftSideLine(true, 0, 12, 0, 0);
        }
        return builder.create();
    }
}
