/*
 * Decides a divider per list position: the first item gets lines on both its top and bottom edges,
 * and every later item gets a bottom line only. Each item's top edge is therefore separated from
 * the one above it.
 */
package com.pingan.project.pingan.main.notice;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class NoticeItemDecoration extends Y_DividerItemDecoration {
    
    public NoticeItemDecoration(Context context) {
        super(context);
    }
    
    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider;
        if (itemPosition == 0) {
            // Position 0 has no item above it to draw a separating line, so it draws its own top
            // line with the same settings as the bottom line.
            divider = new Y_DividerBuilder().setTopSideLine(true, 0, 24, 0, 0).setBottomSideLine(true, 0, 24, 0, 0).create();
        } else {
            divider = new Y_DividerBuilder().setBottomSideLine(true, 0, 24, 0, 0).create();
        }
        return divider;
    }
}
