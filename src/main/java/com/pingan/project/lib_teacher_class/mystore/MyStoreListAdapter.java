/*
 * Binds each TeacherClassListBean to a row of the item_list_store layout, filling in the cover
 * image, the title and a price tag. The tag shows either a price in 学币 on one background or a free
 * label on another, depending on the bean's pay type.
 */
package com.pingan.project.lib_teacher_class.mystore;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_teacher_class.R;
import com.pingan.project.lib_teacher_class.bean.TeacherClassListBean;

import java.util.List;

public class MyStoreListAdapter extends BaseAdapter<TeacherClassListBean> {

    public MyStoreListAdapter(Context context, List<TeacherClassListBean> dataList) {
        super(context, dataList, R.layout.item_list_store);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<TeacherClassListBean> list, int position) {
        ImageView iv_logo = (ImageView) holder.retrieveView(R.id.iv_logo);
        TextView tv_title = (TextView) holder.retrieveView(R.id.tv_title);
        TextView tv_status = (TextView) holder.retrieveView(R.id.tv_tc_lesson_status);

        TeacherClassListBean data = list.get(position);
        BaseImageUtils.setImage(mContext, data.getSeries_title_img(), iv_logo);
        tv_title.setText(data.getSeries_title());
        // Only pay_type 1 counts as paid, so any other value, such as 0 or 2, falls through to the
        // free label and background. A paid item with pay_price 30 reads "30学币".
        if (data.getPay_type() ==1){
            tv_status.setText(data.getPay_price() + "学币");
            tv_status.setBackgroundResource(R.drawable.bg_tag_score);
        }else {
            tv_status.setText("免费");
            tv_status.setBackgroundResource(R.drawable.bg_tag_free);
        }
    }

}
