/*
 * Binds each approval-process row of a leave application: avatar or initials, name, audit time,
 * remark, a status badge and a connecting arrow. onBindData reads one RelationBean per position
 * from the list the base adapter holds and passes the badge to setLeaveStatus. That method hides
 * both the icon and the label before showing what the status calls for.
 */
package com.pingan.project.pingan.leave.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.CommentUtil;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.LeaveInfoBean;

import java.util.List;

public class LeaveProcessAdapter extends BaseAdapter<LeaveInfoBean.RelationBean> {
    public LeaveProcessAdapter(Context context, List<LeaveInfoBean.RelationBean> mData, int layouId) {
        super(context, mData, layouId);
    }

    @Override
    public void onBindData(BaseViewHolder baseViewHolder, List<LeaveInfoBean.RelationBean> mData, int position) {
        LeaveInfoBean.RelationBean leaveProcessBean = mData.get(position);

        CircleImageView civAvatar = (CircleImageView) baseViewHolder.retrieveView(R.id.iv_avatar);
        ImageView ivStatus = (ImageView) baseViewHolder.retrieveView(R.id.iv_status);
        ImageView ivArrow = (ImageView) baseViewHolder.retrieveView(R.id.iv_arrow);

        TextView tvName = (TextView) baseViewHolder.retrieveView(R.id.tv_name);
        TextView tvAvatarName = (TextView) baseViewHolder.retrieveView(R.id.tv_avatar_name);
        TextView tvStatus = (TextView) baseViewHolder.retrieveView(R.id.tv_status);
        TextView tvTime = (TextView) baseViewHolder.retrieveView(R.id.tv_time);
        TextView tvRemark = (TextView) baseViewHolder.retrieveView(R.id.tv_remark);

        String avatar_url = leaveProcessBean.getAvatar_url();
        String stuName = leaveProcessBean.getTea_name();
        // Initials are taken from the raw name before the "无名" fallback below is applied, so the
        // fallback never reaches getAvatarName.
        String avatarName = CommentUtil.getAvatarName(stuName);
        if (TextUtils.isEmpty(stuName)) {
            stuName = "无名";
        }
        // Without an avatar URL the text initials replace the image; otherwise the image is loaded
        // and the initials are hidden, so exactly one of the two is visible.
        if (TextUtils.isEmpty(avatar_url)){
            tvAvatarName.setVisibility(View.VISIBLE);
            civAvatar.setVisibility(View.GONE);
            tvAvatarName.setText(avatarName);
        } else {
            tvAvatarName.setVisibility(View.GONE);
            civAvatar.setVisibility(View.VISIBLE);
            BaseImageUtils.setAvatarImage(mContext, avatar_url, civAvatar);
        }
        tvName.setText(stuName);
        tvTime.setText(DateUtils.getLeaveInfoTime(leaveProcessBean.getAudit_time()));
        tvRemark.setText(leaveProcessBean.getAudit_remark());

        String audit_status = leaveProcessBean.getAudit_status();
        // A missing status is treated as "-1", the code the activity gives its synthetic applicant
        // row, so the row shows the pass icon with no label.
        audit_status = TextUtils.isEmpty(audit_status) ? "-1" : audit_status;
        setLeaveStatus(audit_status, ivStatus, tvStatus);
        // The arrow points to the next step, so it is hidden only on the final row; with a single
        // row, position 0 is the last and no arrow shows.
        if (position == mData.size() - 1) {
            ivArrow.setVisibility(View.GONE);
        } else {
            ivArrow.setVisibility(View.VISIBLE);
        }

    }

    private void setLeaveStatus(String audit_status, ImageView statusIcon, TextView statusText) {
        // Both views are hidden first because rows are recycled; a status not listed below, such
        // as "3", leaves both hidden.
        statusText.setVisibility(View.GONE);
        statusIcon.setVisibility(View.GONE);
        switch (audit_status) {
            case "-1":
                statusIcon.setBackgroundResource(R.drawable.leave_approval_pass);
                statusIcon.setVisibility(View.VISIBLE);
                break;
            case "0":
                // For pending, the reject drawable is set but the icon stays hidden, so only the
                // orange "待审批" label appears.
                statusIcon.setBackgroundResource(R.drawable.leave_approval_reject);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("待审批");
                statusText.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius2_leave_orange_bg));
                break;
            case "1":
                // Approved and rejected show both the icon and a coloured label, green for
                // approved and red for rejected.
                statusIcon.setBackgroundResource(R.drawable.leave_approval_pass);
                statusText.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.VISIBLE);
                statusText.setText("已同意");
                statusText.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius2_leave_green_bg));
                break;
            case "2":
                statusIcon.setBackgroundResource(R.drawable.leave_approval_reject);
                statusText.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.VISIBLE);
                statusText.setText("已拒绝");
                statusText.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius2_leave_red_bg));
                break;
        }
    }

}
