/*
 * Shows one leave application: it reads the application id from the launching intent, asks
 * LeavePresenter to fetch the detail, and fills the header fields and an approval-process list
 * when the JSON comes back through showLeaveInfo. The activity and its adapter share
 * leaveProcessBeans, which the adapter reads directly, so the list is changed in place and then
 * the adapter is notified. Cancelling goes through a confirmation dialog and then the presenter;
 * on success cancelApply reloads the whole detail, and setBackTimeSuccess reloads the same way.
 * Views and the adapter are created in initView before initData, so they exist when the
 * asynchronous result arrives.
 */
package com.pingan.project.pingan.leave.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.view.CircleCornerDialog;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.EventMessage;
import com.pingan.project.pingan.bean.LeaveInfoBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeaveDetailActivity extends BaseMvpAct implements View.OnClickListener, ILeaveDetailView {

    /**
     * Application id from the intent extra. It is sent as the leave_id parameter on every fetch
     * and cancel request, and it is null if the extra was absent.
     */
    private String leave_id;
    private TextView tvTitle;
    private TextView tvLeaveType;
    private TextView tvLeaveStatus;
    private TextView tvCreateTime;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvLeaveTime;
    private TextView tvBackTime;
    private TextView tvLeaveReason;
    /**
     * Operation bar and its cancel button, whose visibility showOperateView sets from the server's
     * auth_code.
     */
    private RelativeLayout rlOperate;
    private RelativeLayout rlCancel;
    private LeaveProcessAdapter mAdapter;

    /**
     * Backing list shared by reference with mAdapter. It is cleared and refilled rather than
     * replaced, because a new list object would leave the adapter showing the old one.
     */
    private List<LeaveInfoBean.RelationBean> leaveProcessBeans = new ArrayList<>();

    @Override
    protected BasePresenter initPresenter() {
        // Delegates to createPresenter, whose return type fixes the presenter as a LeavePresenter;
        // initData and onClick rely on that when they cast mPresenter.
        return createPresenter();
    }

    @Override
    protected void beforeInitHead() {
        super.beforeInitHead();
        // Read before the screen body is built, so initData finds the id already set.
        leave_id = getIntent().getStringExtra("leave_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_leave_detail);
    }

    protected LeavePresenter createPresenter() {
        return new LeavePresenter();
    }

    @Override
    protected void initView() {
        // Order matters: the fields, the operate bar and the list adapter must exist before
        // initData starts the request whose callback writes to them.
        setHeadTitle("申请详情");
        initBaseView();
        initOperateView();
        initRecyclerView();
        initData();
    }

    private void initBaseView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvLeaveType = (TextView) findViewById(R.id.tv_leave_type);
        tvLeaveStatus = (TextView) findViewById(R.id.tv_leave_status);
        tvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        tvLeaveTime = (TextView) findViewById(R.id.tv_leave_time);
        tvBackTime = (TextView) findViewById(R.id.tv_back_time);
        tvLeaveReason = (TextView) findViewById(R.id.tv_leave_reason);
    }

    private void initOperateView() {
        rlOperate = (RelativeLayout) findViewById(R.id.rl_operate);
        rlCancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        rlCancel.setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView rvLeaveApproval = findViewById(R.id.rv_approval_process);
        rvLeaveApproval.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        // The adapter is bound to leaveProcessBeans itself, not to a copy, so later edits to that
        // list appear after notifyDataSetChanged.
        rvLeaveApproval.setAdapter(mAdapter = new LeaveProcessAdapter(mContext, leaveProcessBeans, R.layout.leave_process_item));
    }


    private void initData() {
        // Each request gets a fresh map from the presenter, so parameters never carry over between
        // calls.
        LinkedHashMap<String, String> showInfoMap = ((LeavePresenter) mPresenter).getMap();
        showInfoMap.put("leave_id", leave_id);
        ((LeavePresenter) mPresenter).showLeaveInfo(showInfoMap);
    }

    /**
     * Maps the numeric status string to a label and colours the given view to match. Null or empty
     * becomes "" first, because a switch on a null String throws. Example: "2" gives red text
     * "未通过", while any unlisted code gives grey text and an empty label.
     */
    private String getLeaveStatus(TextView tvLeaveStatus, String leave_status) {
        String leaveStatus = TextUtils.isEmpty(leave_status) ? "" : leave_status;
        switch (leaveStatus) {
            case "0":
                tvLeaveStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                return "审核通过";
            case "1":
                tvLeaveStatus.setTextColor(getResources().getColor(R.color.colorOrange));
                return "待审核";
            case "2":
                tvLeaveStatus.setTextColor(getResources().getColor(R.color.colorRed));
                return "未通过";
            case "3":
                tvLeaveStatus.setTextColor(getResources().getColor(R.color.color99));
                return "已撤销";
            default:
                tvLeaveStatus.setTextColor(getResources().getColor(R.color.color99));
                return "";
        }
    }

    /**
     * Same pattern for the leave type: "0", "1" and "2" map to their labels, and null, empty or
     * any other value yields "未知".
     */
    private String getLeaveType(String leave_type) {
        String leaveType = TextUtils.isEmpty(leave_type) ? "" : leave_type;
        switch (leaveType) {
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

    private void showOperateView(LeaveInfoBean LeaveInfoBean) {
        // The cancel button is hidden first, so it shows only when auth_code is 1. Code 0 hides
        // the whole bar, and any other value leaves the bar's visibility as it was.
        rlCancel.setVisibility(View.GONE);
        int auth_code = LeaveInfoBean.getAuth_code();
        switch (auth_code) {
            case 0:
                rlOperate.setVisibility(View.GONE);
                break;
            case 1:
                rlCancel.setVisibility(View.VISIBLE);
                rlOperate.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showApprovalResult() {
    }

    @Override
    public void showLeaveInfo(String result) {
        // Parses the raw success payload into LeaveInfoBean; every date field below goes through
        // DateUtils.getLeaveInfoTime for display.
        LeaveInfoBean leaveInfoBean = new Gson().fromJson(result, LeaveInfoBean.class);
        tvTitle.setText(leaveInfoBean.getStu_name() + "的请假");
        tvLeaveType.setText(getLeaveType(leaveInfoBean.getLeave_type()));
        tvCreateTime.setText(DateUtils.getLeaveInfoTime(leaveInfoBean.getCreate_time()));
        tvStartTime.setText(DateUtils.getLeaveInfoTime(leaveInfoBean.getBegin_time()));
        tvEndTime.setText(DateUtils.getLeaveInfoTime(leaveInfoBean.getEnd_time()));
        tvLeaveTime.setText(DateUtils.getLeaveInfoTime(leaveInfoBean.getLeave_time()));
        tvBackTime.setText(DateUtils.getLeaveInfoTime(leaveInfoBean.getBack_time()));
        tvLeaveReason.setText(leaveInfoBean.getLeave_reason());

        String leave_status = leaveInfoBean.getLeave_status();
        // getLeaveStatus sets the colour as a side effect and returns the text.
        tvLeaveStatus.setText(getLeaveStatus(tvLeaveStatus, leave_status));
        showOperateView(leaveInfoBean);

        List<LeaveInfoBean.RelationBean> relation = leaveInfoBean.getRelation();
        // Only a non-empty relation list replaces the rows. When it is empty the previous rows
        // stay, and notifyDataSetChanged still runs.
        if (relation.size() > 0) {
            leaveProcessBeans.clear();
            // the applicant is shown as the first step of the process
            leaveProcessBeans.add(new LeaveInfoBean.RelationBean(leaveInfoBean.getStu_name(),
                    leaveInfoBean.getCreate_time(),
                    "发起申请", "-1", leaveInfoBean.getStu_pic()));
            // The server's approval steps follow the synthetic applicant row, whose status "-1"
            // the adapter renders as a pass icon with no label.
            leaveProcessBeans.addAll(relation);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelApply() {
        // A successful cancel refetches the detail, so the status and the operate bar show the new
        // state.
        initData();
    }

    @Override
    public void setBackTimeSuccess() {
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cancel:
                //【我】撤销申请
                CircleCornerDialog cancelLeave = new CircleCornerDialog(mContext);
                cancelLeave.setTitle("撤销提示");
                cancelLeave.setMessage("您确定要撤销该条请假信息吗，撤销后不可恢复");
                cancelLeave.setConfirmTextColor(getResources().getColor(R.color.colorPrimary));
                // The request is sent only when the user confirms; closing the dialog any other
                // way sends nothing.
                cancelLeave.setConfirmListener((v1) -> {
                    LinkedHashMap<String, String> cancelLeaveMap = ((LeavePresenter) mPresenter).getMap();
                    cancelLeaveMap.put("leave_id", leave_id);
                    ((LeavePresenter) mPresenter).cancelLeaveApply(cancelLeaveMap);
                });
                cancelLeave.show();
                break;
        }
    }

    @Override
    protected void onClickBack() {
        // Posts an EventMessage with code 900 on the default EventBus before the base class
        // handles the back action, so subscribers are notified first.
        EventBus.getDefault().post(new EventMessage(900));
        super.onClickBack();
    }

}
