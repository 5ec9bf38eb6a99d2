/*
 * Shows one student's attendance history as a refreshable list with a header card. The student
 * comes from getUserRoleBean. getRecyclerAdapter builds CheckAttendanceAdapter with the student's
 * name, getHttpData asks CheckAttendancePresenter for that student's records, and showHeadData
 * fills the header with name, swipe count, last swipe time, avatar, grade, class and dorm.
 * addHeadView inflates the header and registers the photo-icon callback that opens
 * AttDetailActivity, so it relies on getRecyclerAdapter having already set mAdapter.
 */
package com.pingan.project.pingan.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.AttendanceBean;
import com.pingan.project.pingan.bean.AttendanceListBean;

public class CheckAttendanceActivity extends BaseRecyclerAct<AttendanceListBean, CheckAttendancePresenter, ICheckAttendanceView> implements ICheckAttendanceView {

    private ImageView mIvAttendanceAvatar;
    private TextView mTvAttendanceName;
    private TextView mTvAttendanceDes;
    private CheckAttendanceAdapter mAdapter;
    private TextView mTvGradeClass;
    private TextView mTvDorm;
    /**
     * Captured when the adapter is built and reused when a record's detail screen opens; set to 未知
     * when there is no user role.
     */
    private String stuName;

    @Override
    protected CheckAttendancePresenter initPresenter() {
        return newPresenter();
    }


    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("考勤");
    }


    @Override
    protected BaseAdapter<AttendanceListBean> getRecyclerAdapter() {
        UserRoleBean userRoleBean = getUserRoleBean();
        if (userRoleBean != null) {
            stuName = userRoleBean.getStu_name();
        } else {
            stuName = "未知";
        }
        mAdapter = new CheckAttendanceAdapter(this, mDataList, stuName);
        return mAdapter;
    }

    @Override
    protected void getHttpData() {
        UserRoleBean userRoleBean = getUserRoleBean();
        // Without a user role no request is made, so the list keeps its current contents.
        if (userRoleBean != null) {
            ((CheckAttendancePresenter) mPresenter).getData(userRoleBean.getStu_id());
        }
    }

    protected CheckAttendancePresenter newPresenter() {
        return new CheckAttendancePresenter();
    }

    @Override
    protected View addHeadView() {
        // The header shows placeholder text, zero swipes and no swipe info, until showHeadData
        // replaces it.
        View footView = LayoutInflater.from(this).inflate(R.layout.head_attendance_detail, mRvList, false);
        mIvAttendanceAvatar = (ImageView) footView.findViewById(R.id.iv_attendance_avatar);
        mTvAttendanceName = (TextView) footView.findViewById(R.id.tv_attendance_name);
        mTvAttendanceDes = (TextView) footView.findViewById(R.id.tv_attendance_des);
        mTvGradeClass = (TextView) footView.findViewById(R.id.tv_grade_class);
        mTvDorm = (TextView) footView.findViewById(R.id.tv_dorm);
        UserRoleBean userRoleBean = getUserRoleBean();
        if (userRoleBean != null) {
            mTvAttendanceName.setText(userRoleBean.getStu_name());
            mTvAttendanceDes.setText("已刷卡0次" + "  " + "无刷卡信息");
        }
        // mAdapter must already exist here. The callback copies the tapped record's id, time,
        // in/out type and temperature, plus the student name, into the detail screen's extras.
        mAdapter.setPhotoGalleryMonitor((bean, position) -> {
            Intent intent = new Intent(mContext, AttDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("stu_name", stuName);
            bundle.putString("att_id", bean.getStu_att_id());
            bundle.putString("att_time", bean.getAtt_time());
            bundle.putString("inout_type", bean.getInout_type());
            bundle.putString("temperature", bean.getTemperature());
            intent.putExtras(bundle);
            startActivity(intent);
        });
        return footView;
    }

    @Override
    public void showHeadData(AttendanceBean attendanceBean) {
        // Any exception, such as a null record list, is caught and logged, leaving the header with
        // whatever had been set before it.
        try {
            mTvAttendanceName.setText(attendanceBean.getStu_name());
            mTvAttendanceDes.setText("");
            mTvAttendanceDes.append("已刷卡" + attendanceBean.getAtt_num() + "次" + "  ");
            String last_att_time = attendanceBean.getLast_att_time();
            // The last swipe time is shown only when DateUtils.getAttTime turns it into non-empty
            // text; otherwise the no-info wording is appended.
            if (TextUtils.isEmpty(last_att_time) || TextUtils.isEmpty(DateUtils.getAttTime(last_att_time))) {
                mTvAttendanceDes.append("无刷卡信息");
            } else {
                mTvAttendanceDes.append(DateUtils.getAttTime(last_att_time) + "最后刷卡");
            }
            // The avatar is loaded only when the response holds at least one record.
            if (attendanceBean.getAtt_list().size() > 0) {
                BaseImageUtils.setAvatarImage(this, attendanceBean.getStu_avatar(), mIvAttendanceAvatar);
            }
            // The dorm line needs both the building and the room name; if either is empty, the
            // view is hidden.
            if (TextUtils.isEmpty(attendanceBean.getBld_show_name()) || TextUtils.isEmpty(attendanceBean.getRoom_show_name())) {
                mTvDorm.setVisibility(View.GONE);
            } else {
                mTvDorm.setVisibility(View.VISIBLE);
                mTvDorm.setText(attendanceBean.getBld_show_name() + "  " + attendanceBean.getRoom_show_name());
            }
            String gra_show_name = attendanceBean.getGra_show_name();
            String cls_show_name = attendanceBean.getCls_show_name();
            mTvGradeClass.setText(gra_show_name + "  " + cls_show_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isLoadMoreEnable() {
        return false;
    }

    @Override
    protected boolean isShowStateWithHead() {
        return true;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this instance reloads the list through pullDown.
        pullDown();
    }

}
