/*
 * Binds teacher class items into grid cards. The constructor computes a cover size once, so that
 * two cards fit per row. Each bind then loads the cover image, picks a paid or free badge, sets
 * the title and builds a study-count line whose label is colored.
 */
package com.pingan.project.lib_teacher_class.list;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.ScreenUtils;
import com.pingan.project.lib_teacher_class.DensityUtil;
import com.pingan.project.lib_teacher_class.R;
import com.pingan.project.lib_teacher_class.bean.TeacherClassListBean;

import java.util.List;

public class TeacherClassListAdapter extends BaseAdapter<TeacherClassListBean> {

    /**
     * Card width in pixels: the screen width minus three 12-dip gaps, split across two columns.
     */
    private int width;
    private int height;

    public TeacherClassListAdapter(Context context, List<TeacherClassListBean> dataList) {
        super(context, dataList, R.layout.item_list_teacher_class);
        // The three gaps are the left, middle and right spacing of the two-column grid. For
        // example, if the gaps come to 108 px on a 1080 px screen, the width is (1080 - 108) / 2 =
        // 486.
        width = (ScreenUtils.getScreenWidth() - DensityUtil.dip2px(context, 12 * 3)) / 2;
        // Keeps a 16:9 cover ratio using integer division, so a width of 486 gives 486 * 9 / 16 =
        // 273.
        height = width * 9 / 16;
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<TeacherClassListBean> dataList, int position) {
        TeacherClassListBean bean = dataList.get(position);
        ImageView iv = (ImageView) holder.retrieveView(R.id.iv_tc_logo);
        ImageView status = (ImageView) holder.retrieveView(R.id.tv_tc_lesson_status);
        TextView title = (TextView) holder.retrieveView(R.id.tv_tc_title);
        TextView learn = (TextView) holder.retrieveView(R.id.tv_tc_learn);
        // Layout params are rebuilt on every bind, so a recycled view always gets the computed
        // height, with its width filling the parent.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        iv.setLayoutParams(params);
        BaseImageUtils.setImage(mContext, bean.getSeries_title_img(), iv);
        // A pay type of 1 shows the paid badge; any other value, including 0, shows the free
        // badge.
        if (bean.getPay_type() == 1) {
            status.setImageResource(R.drawable.discover_pay);
        } else {
            status.setImageResource(R.drawable.discover_free);
        }
        title.setText(bean.getSeries_title());
        String text;
        // Only a lesson count of exactly "1" labels the item as a single lesson. Any other string,
        // null included, labels it as a series.
        if (TextUtils.equals("1", bean.getSeries_lesson_num())) {
            text = "单节   " + bean.getStudy_num() + "人学习";
        } else {
            text = "系列   " + bean.getStudy_num() + "人学习";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Colors only the first two characters, which form the label before the spaces.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        learn.setText(spannableStringBuilder);
    }
}
