/*
 * Binds each day payment record to a row. The deal time is cut to HH:mm, the balance after the
 * deal gets a label, and the deal amount is shown as an absolute value beside a separate sign view
 * whose colour marks income or spending. The divider under the last row is hidden.
 */
package com.pingan.project.pingan.consumption;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.ConsumerDetailListBean;

import java.util.List;

public class ConsumerDetailListAdapter extends BaseAdapter<ConsumerDetailListBean> {
    public ConsumerDetailListAdapter(Context context, List<ConsumerDetailListBean> mDataList) {
        super(context, mDataList, R.layout.item_list_consumer_detail);
    }

    @Override
    public void onBindData(BaseViewHolder baseViewHolder, List<ConsumerDetailListBean> mDataList, int position) {
        TextView tv_detail_time = (TextView) baseViewHolder.retrieveView(R.id.tv_detail_time);
        TextView tv_balance = (TextView) baseViewHolder.retrieveView(R.id.tv_balance);
        TextView tv_detail = (TextView) baseViewHolder.retrieveView(R.id.tv_detail);
        TextView tv_operation = (TextView) baseViewHolder.retrieveView(R.id.tv_operation);
        View view_line = baseViewHolder.retrieveView(R.id.view_line);
        ConsumerDetailListBean bean = mDataList.get(position);

        tv_detail_time.setText(DateUtils.getFormatData(bean.getDeal_time(), "HH:mm"));
        tv_balance.setText("余额：".concat(String.valueOf(bean.getMon_db_curr())));

        // The sign and colour come from the amount's sign. For example, mon_deal -12.5 gives "- "
        // in grey with detail text 12.5, and 8.0 gives "+ " in the income colour with 8.0.
        double mon_deal_value = bean.getMon_deal();
        if (mon_deal_value > 0) {
            tv_operation.setText("+ ");
            tv_operation.setTextColor(mContext.getResources().getColor(R.color.bg_recorder_two));
            tv_detail.setTextColor(mContext.getResources().getColor(R.color.bg_recorder_two));
        } else if (mon_deal_value < 0) {
            tv_operation.setText("- ");
            tv_operation.setTextColor(mContext.getResources().getColor(R.color.grey3));
            tv_detail.setTextColor(mContext.getResources().getColor(R.color.grey3));
        } else {
            // A zero amount shows no sign, with the detail text in grey.
            tv_operation.setText("");
            tv_detail.setTextColor(mContext.getResources().getColor(R.color.grey3));
        }
        tv_detail.setText(String.valueOf(Math.abs(mon_deal_value)));

        // Both branches set visibility because row views are recycled, and a reused row would
        // otherwise keep the divider state of its previous position.
        if (position == (mDataList.size() - 1)) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }

    }
}
