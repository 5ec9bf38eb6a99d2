/*
 * Binds each related lesson to an item_related_lesson row: the cover image is loaded through the
 * shared image helper with a default drawable, the title goes into a text view, and a status label
 * is toggled. The base adapter owns the list and the view holders; this class only fills in the
 * views for one position.
 */
package com.pingan.project.lib_teacher_class.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_teacher_class.R;
import com.pingan.project.lib_teacher_class.bean.LessonDetailBean;

import java.util.List;

/**
 * 相关课程（横向列表）：封面、标题，试看课程显示试看标记。
 */
public class RelatedListAdapter extends BaseAdapter<LessonDetailBean.RelatedListBean> {

    public RelatedListAdapter(Context context, List<LessonDetailBean.RelatedListBean> data) {
        super(context, data, R.layout.item_related_lesson);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<LessonDetailBean.RelatedListBean> data, int position) {
        LessonDetailBean.RelatedListBean item = data.get(position);
        ImageView iv_logo = holder.retrieveView(R.id.iv_related_logo);
        TextView tv_title = holder.retrieveView(R.id.tv_related_title);
        TextView tv_status = holder.retrieveView(R.id.tv_related_status);
        BaseImageUtils.setImage(mContext, item.getLes_title_img(), iv_logo, R.drawable.bg_default_logo);
        tv_title.setText(item.getLes_title());
        // try_status "1" marks a trial lesson, as in the series lesson list.
        if (TextUtils.equals(item.getTry_status(), "1")) {
            // Both branches set visibility because rows are recycled; without the GONE branch a
            // reused row could keep an earlier item's trial mark.
            tv_status.setVisibility(View.VISIBLE);
        } else {
            tv_status.setVisibility(View.GONE);
        }
    }
}
