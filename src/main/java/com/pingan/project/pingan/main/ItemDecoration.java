/*
 * Divider spacing for a single-column list. Every item gets left, right and bottom sides with the
 * same values, and only the first also gets a top side, so consecutive items are separated by one
 * bottom gap rather than a doubled top-and-bottom gap.
 */
package com.pingan.project.pingan.main;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class ItemDecoration extends Y_DividerItemDecoration {

    public ItemDecoration(Context context) {
        super(context);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {

        Y_Divider divider = null;

        if (itemPosition == 0) {
            int top = 6;
            int left = 12;
            int right = 12;
            int bottom = 6;

            divider = new Y_DividerBuilder()
                    .setTopSideLine(true, 0, top, 0, 0)
                    .setLeftSideLine(true, 0, left, 0, 0)
                    .setRightSideLine(true, 0, right, 0, 0)
                    .setBottomSideLine(true, 0, bottom, 0, 0)
                    .create();
        } else {
            // From position 1 on, the top side is left unset, because the previous item's bottom
            // side of 6 already fills the space above.
            int left = 12;
            int right = 12;
            int bottom = 6;
            divider = new Y_DividerBuilder()
                    .setLeftSideLine(true, 0, left, 0, 0)
                    .setRightSideLine(true, 0, right, 0, 0)
                    .setBottomSideLine(true, 0, bottom, 0, 0)
                    .create();
        }
        return divider;
    }
}
