/*
 * Feeds a twelve-cell month grid. Positions are rotated so the first cell is the month after the
 * current one and the last cell is the current month. The constructor splits a year-month string
 * into currentYear and currentMonth, and setSelectIndex records the highlighted cell and redraws.
 * getView shows unselected cells as a bare month number and the selected cell as year-month in a
 * highlighted style, using the previous year for months after the current one.
 */
package com.pingan.project.pingan.consumption.monthbill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.R;

/**
 * 月账单 Grid 适配器
 */
public class MonthGridAdapter extends BaseAdapter {

    private int selectIndex;
    private int currentYear;
    private int currentMonth;
    private Context mContext;
    private int[] month;

    /**
     * date must start with four year digits followed by the month digits. Otherwise parseInt
     * throws here.
     */
    public MonthGridAdapter(int[] month, Context mContext, String date, int selectIndex) {
        super();
        this.mContext = mContext;
        this.month = month;
        this.selectIndex = selectIndex;
        currentMonth = Integer.parseInt(date.substring(4));
        currentYear = Integer.parseInt(date.substring(0, 4));
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return month.length;
    }

    @Override
    public Object getItem(int position) {
        // Worked example: with currentMonth 3, position 0 gives month[3] = 4 and position 11 gives
        // month[2] = 3. With currentMonth 12, position 0 gives month[0] = 1.
        return month[(currentMonth + position) % 12];
    }

    @Override
    public long getItemId(int position) {
        // Returns the array index of the month shown at this position, not the month number
        // itself.
        return (currentMonth + position) % 12;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_month,
                    parent, false);

            holder.tvTime = (TextView) convertView.findViewById(R.id.tvMonth);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each branch sets text size, background and colour so a recycled cell does not keep the
        // other state's style.
        if (selectIndex == position) {
            holder.tvTime.setTextSize(11);
            holder.tvTime.setBackground(mContext.getResources().getDrawable(R.drawable.bg_month_bill));
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.white));
            // With currentMonth 3 and position 0 selected, the month is 4, which is above 3, so
            // the cell reads as the previous year, a dash and 4, with no zero padding.
            if (month[(selectIndex + currentMonth) % 12] <= currentMonth) {
                holder.tvTime.setText(currentYear + "-" + month[(currentMonth + position) % 12]);
            } else {
                holder.tvTime.setText((currentYear - 1) + "-" + month[(currentMonth + position) % 12]);
            }
        } else {
            holder.tvTime.setBackground(null);
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.grey3));
            holder.tvTime.setTextSize(18);
            holder.tvTime.setText(month[(currentMonth + position) % 12] + "");
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tvTime;
    }
}
