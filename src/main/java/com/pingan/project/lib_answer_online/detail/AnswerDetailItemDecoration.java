package com.pingan.project.lib_answer_online.detail;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

/**
 * Answer list spacing: the question header (item 0) gets a gap of 10 below it, and each answer
 * after it a thin line of 1 below.
 */
public class AnswerDetailItemDecoration extends Y_DividerItemDecoration {

    public AnswerDetailItemDecoration(Context context) {
        super(context);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        if (itemPosition == 0) {
            return new Y_DividerBuilder()
                    .setBottomSideLine(true, 0, 10, 0, 0)
                    .create();
        }
        return new Y_DividerBuilder()
                .setBottomSideLine(true, 0xffe5e5e5, 1, 0, 0)
                .create();
    }
}
