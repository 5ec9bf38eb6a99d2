/*
 * Binds purchase records to list rows. Each position shows the price followed by the 学币 unit, the
 * creation time formatted by DateUtils, and the series title.
 */
package com.pingan.project.lib_teacher_class.mypay;

import android.content.Context;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_teacher_class.R;
import com.pingan.project.lib_teacher_class.bean.PayBean;

import java.util.List;

public class MyPayListAdapter extends BaseAdapter<PayBean> {

    public MyPayListAdapter(Context context, List<PayBean> dataList) {
        super(context, dataList, R.layout.item_list_pay);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<PayBean> dataList, int position) {
        TextView score = (TextView) holder.retrieveView(R.id.tv_score);
        TextView time = (TextView) holder.retrieveView(R.id.tv_time);
        TextView des = (TextView) holder.retrieveView(R.id.tv_content);
        PayBean bean = dataList.get(position);
        // Appends the unit to the price exactly as returned, with no number formatting.
        score.setText(bean.getPay_price() + "学币");
        // Passes the creation time to DateUtils as received, so the shown format depends entirely
        // on that helper.
        time.setText(DateUtils.getFormatData(bean.getCreate_time()));
        des.setText(bean.getSeries_title());
    }
}
