/*
 * Binds each SchoolBusBean to a school_bus_item row. A bus with a non-empty stu_att_time is drawn
 * in the highlighted style and shows its last swipe time. Any other bus is drawn in grey with the
 * time view hidden. The constructor only passes the context, list and row layout to BaseAdapter.
 */
package com.pingan.project.pingan.schoolbus;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.SchoolBusBean;

import java.util.List;

class SchoolBusAdapter extends BaseAdapter<SchoolBusBean> {
    public SchoolBusAdapter(Context mContext, List<SchoolBusBean> mList){
        super(mContext, mList, R.layout.school_bus_item);
    }
    @Override
    public void onBindData(BaseViewHolder holder, List<SchoolBusBean> list, int position) {
        TextView tvEquNo = holder.retrieveView(R.id.tv_equ_no);
        TextView tvAttTime = holder.retrieveView(R.id.tv_att_time);
        ImageView ivLogo = holder.retrieveView(R.id.iv_logo);
        ImageView ivArrow = holder.retrieveView(R.id.iv_arrow);
        SchoolBusBean bean = list.get(position);
        String stu_att_time = bean.getStu_att_time();
        // For example, a null or "" stu_att_time takes the grey branch. Any non-empty value takes
        // the highlighted branch and is formatted through DateUtils.getAttTime.
        if (!TextUtils.isEmpty(stu_att_time)) {
            ivLogo.setBackgroundResource(R.drawable.school_bus_choose);
            ivArrow.setBackgroundResource(R.drawable.arrow_right_selected);
            tvAttTime.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvEquNo.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvAttTime.setVisibility(View.VISIBLE);
            tvAttTime.setText("最后刷卡时间：" + DateUtils.getAttTime(stu_att_time));
        } else {
            ivLogo.setBackgroundResource(R.drawable.school_bus_normal);
            ivArrow.setBackgroundResource(R.drawable.arrow_right_grey);
            tvAttTime.setTextColor(mContext.getResources().getColor(R.color.grey3));
            tvEquNo.setTextColor(mContext.getResources().getColor(R.color.grey6));
            tvAttTime.setVisibility(View.GONE);
            tvAttTime.setText("");
        }
        // Setting the text in both cases keeps a reused row from showing a previous bus number.
        if (bean.getEqu_no() != null) {
            tvEquNo.setText(bean.getEqu_no());
        } else {
            tvEquNo.setText("");
        }
    }
}
