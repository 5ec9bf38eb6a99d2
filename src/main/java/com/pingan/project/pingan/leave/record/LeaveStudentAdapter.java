/*
 * Binds each leave record to a row: student title, leave type, begin-to-end time range, reason, a
 * colored status label and the formatted creation time. Two private switches map the status and
 * type codes to display text. Each switch first turns a null or empty code into "", so the String
 * switch cannot throw NullPointerException.
 */
package com.pingan.project.pingan.leave.record;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.LeaveStudentBean;

import java.util.List;

public class LeaveStudentAdapter extends BaseAdapter<LeaveStudentBean.ListBean> {

    public LeaveStudentAdapter(Context context, List<LeaveStudentBean.ListBean> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<LeaveStudentBean.ListBean> mDataList, int position) {
        LeaveStudentBean.ListBean itemBean = mDataList.get(position);
        TextView tvTitle = (TextView) holder.retrieveView(R.id.tv_title);
        TextView tvType = (TextView) holder.retrieveView(R.id.tv_leave_type);
        TextView tvTime = (TextView) holder.retrieveView(R.id.tv_leave_time);
        TextView tvReason = (TextView) holder.retrieveView(R.id.tv_leave_cause);
        TextView tvStatus = (TextView) holder.retrieveView(R.id.tv_leave_status);
        TextView tvCreateTime = (TextView) holder.retrieveView(R.id.tv_create_time);

        // The title appends the possessive leave suffix to stu_name, and both ends of the time
        // range go through the same DateUtils formatter and are joined with "--".
        tvTitle.setText(itemBean.getStu_name() + "的请假");
        tvType.setText(getLeaveType(itemBean.getLeave_type()));
        String leave_time = DateUtils.getLeaveInfoTime(itemBean.getBegin_time()) + "--" + DateUtils.getLeaveInfoTime(itemBean.getEnd_time());
        tvTime.setText(leave_time);
        tvReason.setText(itemBean.getLeave_reason());
        tvStatus.setText(getLeaveStatus(tvStatus, itemBean.getLeave_status()));
        tvCreateTime.setText(DateUtils.getYMDHMTime(itemBean.getCreate_time()));
    }

    /**
     * Returns the status label and sets the color of tvStatus as a side effect. Every branch,
     * including default, sets a color because rows are recycled and would otherwise keep the
     * previous row's color. Example: "1" gives the orange pending label, while an unknown code
     * gives gray with empty text.
     */
    private String getLeaveStatus(TextView tvStatus, String leave_status) {
        if (TextUtils.isEmpty(leave_status)) {
            leave_status = "";
        }
        switch (leave_status) {
            case "0":
                //0 通过 1 待审核 2未通过 3 已撤消
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                return "审核通过";
            case "1":
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorOrange));
                return "待审核";
            case "2":
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                return "未通过";
            case "3":
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color99));
                return "已撤消";
            default:
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color99));
                return "";
        }
    }

    /**
     * Maps "0" to personal, "1" to sick and "2" to other leave; an empty, null or any other code
     * shows the unknown label.
     */
    private String getLeaveType(String leave_type) {
        if (TextUtils.isEmpty(leave_type)) {
            leave_type = "";
        }
        switch (leave_type) {
            case "0":
                return "事假";
            case "1":
                return "病假";
            case "2":
                return "其它";
            default:
                return "未知";
        }
    }

}
