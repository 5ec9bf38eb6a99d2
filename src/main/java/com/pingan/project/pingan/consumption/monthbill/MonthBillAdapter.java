/*
 * Binds each day total of a month bill to a row. The day text is shown as given, and the pay
 * string is split on a leading minus to choose the sign and colour. Any exception while binding is
 * printed, and the row keeps whatever was set before it.
 */
package com.pingan.project.pingan.consumption.monthbill;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.MonthBillData;

import java.util.List;

public class MonthBillAdapter extends BaseAdapter<MonthBillData> {
    public MonthBillAdapter(Context context, List<MonthBillData> mDataList) {
        super(context, mDataList, R.layout.item_month_bill);
    }

    @Override
    public void onBindData(BaseViewHolder baseViewHolder, List<MonthBillData> mDataList, int position) {
        try {
            TextView tvTime = (TextView) baseViewHolder.retrieveView(R.id.tvTime);
            TextView tvMoney = (TextView) baseViewHolder.retrieveView(R.id.tvMoney);

            MonthBillData bean = mDataList.get(position);
            // An empty day is cleared explicitly because recycled rows would otherwise show an
            // earlier day.
            if (!TextUtils.isEmpty(bean.getDeal_day())) {
                tvTime.setText(bean.getDeal_day());
            } else {
                tvTime.setText("");
            }
            if (!TextUtils.isEmpty(bean.getPay())) {

                // Examples: "-23.5" is shown as "- 23.5" in grey, and "15" is shown as "+ 15" in
                // the income colour. Any pay without a leading minus, including "0", gets the plus
                // form.
                if ("-".equals(bean.getPay().substring(0, 1))) {
                    tvMoney.setTextColor(mContext.getResources().getColor(R.color.grey3));
                    tvMoney.setText("- " + bean.getPay().substring(1));
                } else {
                    tvMoney.setTextColor(mContext.getResources().getColor(R.color.bg_recorder_two));
                    tvMoney.setText("+ " + bean.getPay());
                }

            } else {
                // An empty pay value clears the text and resets the colour to grey.
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.grey3));
                tvMoney.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
