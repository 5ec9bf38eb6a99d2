/*
 * Binds each lesson row: an ordinal label built from the row position, the title greyed once
 * studied, and a lock or trial badge depending on whether the series is free or bought. isFree is
 * fixed at construction, while payStatus is pushed in later by the activity.
 */
package com.pingan.project.lib_teacher_class.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_teacher_class.R;
import com.pingan.project.lib_teacher_class.bean.LessonListBean;

import java.util.List;

public class SeriesDetailAdapter extends BaseAdapter<LessonListBean> {
    /**
     * Numeral words for one through ten; index 9 doubles as the tens word in getChinese.
     */
    private String[] nums = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private boolean isFree;
    /**
     * Starts at 0, so a paid series shows locks until setPayStatus(1) arrives.
     */
    private int payStatus;

    public SeriesDetailAdapter(Context context, List<LessonListBean> mData, boolean isFree) {
        super(context, mData, R.layout.item_series);
        this.isFree = isFree;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<LessonListBean> mData, int position) {
        LessonListBean bean = mData.get(position);
        TextView tv_series_lesson = (TextView) holder.retrieveView(R.id.tv_series_lesson);
        TextView tv_series_title = (TextView) holder.retrieveView(R.id.tv_series_title);
        TextView tv_series_status = (TextView) holder.retrieveView(R.id.tv_series_status);
        ImageView iv_series_lock = (ImageView) holder.retrieveView(R.id.iv_series_lock);
        tv_series_lesson.setText("第" + getChinese(position) + "节");
        tv_series_title.setText(bean.getLes_title());
        // study_status "1" marks a studied lesson and greys its label and title.
        if (TextUtils.equals(bean.getStudy_status(), "1")) {
            tv_series_lesson.setTextColor(mContext.getResources().getColor(R.color.grey9));
            tv_series_title.setTextColor(mContext.getResources().getColor(R.color.grey9));
        } else {
            tv_series_lesson.setTextColor(mContext.getResources().getColor(R.color.grey3));
            tv_series_title.setTextColor(mContext.getResources().getColor(R.color.grey3));
        }
        // A free or bought series hides both markers; otherwise trial lessons show the status text
        // and the rest show the lock.
        if (isFree || payStatus == 1) {
            iv_series_lock.setVisibility(View.GONE);
            tv_series_status.setVisibility(View.GONE);
        } else if (TextUtils.equals(bean.getTry_status(), "1")) {
            tv_series_status.setVisibility(View.VISIBLE);
            iv_series_lock.setVisibility(View.GONE);
        } else {
            tv_series_status.setVisibility(View.GONE);
            iv_series_lock.setVisibility(View.VISIBLE);
        }
    }

    private String getChinese(int anInt) {
        // Positions are zero-based, so row 0 is labeled as lesson one.
        int i = anInt + 1;
        // From 100 on the label falls back to digits, e.g. position 99 gives "100".
        if (i > 99)
            return String.valueOf(i);
        else if (i > 9) {
            int ge = i % 10;//个位数
            int shi = i / 10;//十位数
            // 12 gives ten then two; 21 gives two, ten, one; 20 gives two, ten with no units word.
            return (shi == 1 ? nums[9] : (nums[shi - 1] + nums[9])) + (ge == 0 ? "" : nums[ge - 1]);
        } else
            return nums[i - 1];
    }
}
