/*
 * Binds each StudyBean to a row of the item_list_study layout, showing the cover image, the title
 * and the date of the record's update time.
 */
package com.pingan.project.lib_teacher_class.mystudy;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_teacher_class.R;
import com.pingan.project.lib_teacher_class.bean.StudyBean;

import java.util.List;

public class MyStudyListAdapter extends BaseAdapter<StudyBean> {

    public MyStudyListAdapter(Context context, List<StudyBean> dataList) {
        super(context, dataList, R.layout.item_list_study);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<StudyBean> list, int position) {
        ImageView iv_logo = (ImageView) holder.retrieveView(R.id.iv_logo);
        TextView tv_title = (TextView) holder.retrieveView(R.id.tv_title);
        TextView tv_time = (TextView) holder.retrieveView(R.id.tv_time);

        StudyBean data = list.get(position);
        BaseImageUtils.setImage(mContext, data.getSeries_title_img(), iv_logo);
        tv_title.setText(data.getSeries_title());
        // DateUtils formats the update time with the yyyy-MM-dd pattern, and a fixed suffix is
        // appended with no separator, so the row reads the date directly followed by the text.
        tv_time.setText(DateUtils.getFormatData(data.getUpdate_time(), "yyyy-MM-dd") + "最后一次观看");

    }

}
