/*
 * Binds each string to a row with a title and a radio button, and checks the radio only on the row
 * at the index given at construction. Row clicks report the position and string to the listener;
 * clicks do not move the checked row.
 */
package com.pingan.project.lib_comm.view;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.R;

import java.util.List;

public class LeaveTypeAdapter extends BaseAdapter<String> {
    public OnItemClickListener onItemClickListener;
    private int selectPosition;

    public LeaveTypeAdapter(@NonNull Context context, @Nullable List<String> dataList, int layoutId, int selectPosition) {
        super(context, dataList, layoutId);
        this.selectPosition = selectPosition;
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder holder, @NonNull List<String> mDataList, int position) {
        String leaveBean = mDataList.get(position);
        TextView tv_title = (TextView) holder.retrieveView(R.id.tv_title);
        tv_title.setText(leaveBean);
        RadioButton rb_check = (RadioButton) holder.retrieveView(R.id.rb_check);
        // A new listener is set on each bind and captures this position and string, so a recycled
        // row reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, leaveBean);
                }
            }
        });
        // Both branches are needed because a recycled row keeps the checked state of the item it
        // showed before.
        if (selectPosition == position) {
            rb_check.setChecked(true);
        } else {
            rb_check.setChecked(false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String leave);
    }
}
