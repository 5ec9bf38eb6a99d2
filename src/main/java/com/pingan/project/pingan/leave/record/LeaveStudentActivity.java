/*
 * Lists leave records in a full activity under a leave-record heading, loading pages through
 * LeavePresenter. The grade and class ids come from the user's role or, for managers, from the
 * launching intent. A successful cancel shows a message and calls pullDown.
 */
package com.pingan.project.pingan.leave.record;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.CommUtil;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.LeaveStudentBean;

import java.util.LinkedHashMap;

public class LeaveStudentActivity extends BaseRecyclerAct<LeaveStudentBean.ListBean, LeavePresenter, ILeaveView> implements ILeaveView {

    private String gra_id;
    private String cls_id;
    private LeaveStudentAdapter mAdapter;

    @Override
    protected LeavePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void beforeInitHead() {
        super.beforeInitHead();
        // Defaults to the grade and class from the user's role. For a manager, as decided by
        // CommUtil.isManager, both are replaced by the "cls_id" and "gra_id" intent extras, which
        // are null if the launcher omitted them.
        UserRoleBean userRoleBean = getUserRoleBean();
        gra_id = userRoleBean.getGra_id();
        cls_id = userRoleBean.getCls_id();
        if (CommUtil.isManager(mContext)) {
            cls_id = getIntent().getStringExtra("cls_id");
            gra_id = getIntent().getStringExtra("gra_id");
        }
    }

    @Override
    protected void initView() {
        setHeadTitle("请假记录");
        super.initView();
    }

    /**
     * Builds the cancel request for a single leave_id; the reply arrives in cancelSuccess or in
     * the presenter's failure handling.
     */
    private void cancelLeave(String leave_id) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("leave_id", leave_id);
        ((LeavePresenter) mPresenter).cancelLeave(params);
    }

    @Override
    protected BaseAdapter<LeaveStudentBean.ListBean> getRecyclerAdapter() {
        mAdapter = new LeaveStudentAdapter(mContext, mDataList, R.layout.leave_student_item);
        return mAdapter;
    }

    @Override
    protected void getHttpData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Unlike the fragment's request, this one also carries gra_id.
        params.put("page", page + "");
        params.put("cls_id", cls_id);
        params.put("gra_id", gra_id);
        ((LeavePresenter) mPresenter).getList(params);
    }

    protected LeavePresenter createPresenter() {
        return new LeavePresenter();
    }

    @Override
    public void showApprovalResult(String approval) {
    }

    @Override
    public void cancelSuccess() {
        T("取消成功");
        pullDown();
    }
}
