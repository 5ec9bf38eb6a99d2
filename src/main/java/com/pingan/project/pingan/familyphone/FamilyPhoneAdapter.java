/*
 * Binds each call record to a row showing the call time, the dialed number and the duration. A day
 * header appears only where the day differs from the previous row. call_time is read at fixed
 * positions: characters 6–7 as the day, and 8–9 and 10–11 as hour and minute.
 */
package com.pingan.project.pingan.familyphone;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.FamilyPhoneBean;

import java.util.List;

public class FamilyPhoneAdapter extends BaseAdapter<FamilyPhoneBean> {
    public FamilyPhoneAdapter(Context context, List<FamilyPhoneBean> list) {
        super(context, list, R.layout.item_family_phone);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<FamilyPhoneBean> itemList, int position) {
        LinearLayout relaDay = (LinearLayout) holder.retrieveView(R.id.relaDay);
        TextView tvDay = (TextView) holder.retrieveView(R.id.tvDay);
        TextView tvTime = (TextView) holder.retrieveView(R.id.tvTime);
        TextView tvPhone = (TextView) holder.retrieveView(R.id.tvPhone);
        TextView tvDuration = (TextView) holder.retrieveView(R.id.tvDuration);

        View line = holder.retrieveView(R.id.lineTop);

        // The connector line at the top is hidden on the first row only, so the list starts with
        // no line above it.
        if (position == 0) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        FamilyPhoneBean bean = itemList.get(position);

        if (!TextUtils.isEmpty(bean.getCall_time())) {
            String time = bean.getCall_time();
            // Needs a call_time of at least 12 characters. For example, characters 8–11 reading
            // "0930" are shown as 09:30.
            tvTime.setText(time.substring(8, 10) + ":" + time.substring(10, 12));
            if (position == 0) {  //第一个显示
                relaDay.setVisibility(View.VISIBLE);
                tvDay.setText(time.substring(6, 8) + "日");
            } else {
                String string = time.substring(6, 8);
                // Only the day digits are compared, so same-day calls must be adjacent in the
                // list. If the previous row's call_time is missing or shorter than 8 characters,
                // the header shows.
                String prevTime = itemList.get(position - 1).getCall_time();
                if (prevTime == null || prevTime.length() < 8 || !string.equals(prevTime.substring(6, 8))) {
                    relaDay.setVisibility(View.VISIBLE);
                    tvDay.setText(time.substring(6, 8) + "日");
                } else {
                    relaDay.setVisibility(View.GONE);
                }
            }
        } else {
            // A row without a call_time never shows the day header.
            relaDay.setVisibility(View.GONE);
        }
        if (bean.getCall_phone() != null) {
            tvPhone.setText("拨出号码：" + bean.getCall_phone());
        } else {
            tvPhone.setText("拨出号码：");
        }
        if (bean.getCall_long() != null) {
            // call_long is parsed as an integer before being passed to DateUtils.secToTime. A
            // non-numeric value makes Integer.parseInt throw here.
            tvDuration.setText("时长：" + DateUtils.secToTime(Integer.parseInt(bean.getCall_long())));
        } else {
            tvDuration.setText("时长：");
        }
    }
}
