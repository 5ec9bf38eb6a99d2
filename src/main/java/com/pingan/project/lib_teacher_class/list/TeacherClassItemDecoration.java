/*
 * Builds a divider for each item of a grid laid out in two columns. Every item gets a bottom line
 * and a right line. Only first-row items get a top line, and only left-column items get a left
 * line, so the outer edges match the gaps between items.
 */
package com.pingan.project.lib_teacher_class.list;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class TeacherClassItemDecoration extends Y_DividerItemDecoration {
    public TeacherClassItemDecoration(Context context) {
        super(context);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_DividerBuilder builder = new Y_DividerBuilder();
        // 底部
        builder.setBottomSideLine(true, 0, 20, 0, 0);
        // 右边
        builder.setRightSideLine(true, 0, 12, 0, 0);
        // 顶部
        if (itemPosition == 0 || itemPosition == 1) {
            builder.setTopSideLine(true, 0, 20, 0, 0);
        }
        // 左边
        if (itemPosition % 2 == 0) {
            builder.setLeftSideLine(true, 0, 12, 0, 0);
        }
        return builder.create();
    }
}
