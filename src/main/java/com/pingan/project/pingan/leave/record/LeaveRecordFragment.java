/*
 * Shows a paged leave list inside a fragment, using LeavePresenter for data and
 * LeaveStudentAdapter for rows. pullDown is called each time the fragment becomes visible to the
 * user, and whenever an EventBus message with code 900 arrives on the main thread. Each page
 * request sends the current page and cls_id. Tapping a row opens LeaveDetailActivity for that
 * leave.
 */
package com.pingan.project.pingan.leave.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecycleFragment;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.EventMessage;
import com.pingan.project.pingan.bean.LeaveStudentBean;
import com.pingan.project.pingan.leave.detail.LeaveDetailActivity;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaveRecordFragment extends BaseRecycleFragment<LeaveStudentBean.ListBean, LeavePresenter, ILeaveView> implements ILeaveView {

    private String cls_id;
    private String scl_id;

    @Override
    protected LeavePresenter initPresenter() {
        return createPresenter();
    }

    private static final String ARG_CLS_ID = "cls_id";
    private static final String ARG_GRA_ID = "gra_id";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param cls_id cls_id.
     * @param gra_id gra_id.
     * @return A new instance of fragment LeaveRecordFragment.
     */
    public static LeaveRecordFragment newInstance(String cls_id, String gra_id) {
        LeaveRecordFragment fragment = new LeaveRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CLS_ID, cls_id);
        args.putString(ARG_GRA_ID, gra_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every visibility change, but only a change to visible calls pullDown, so each return
     * to this page starts it again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            pullDown();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // scl_id comes from getUserRoleBean rather than from the fragment arguments.
        UserRoleBean userRoleBean = getUserRoleBean();
        scl_id = userRoleBean.getScl_id();
    }


    @Override
    protected void initView(View mContentView) {
        // Registers before super.initView and pairs with the unregister in onDestroy; EventBus
        // rejects registering the same subscriber twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        super.initView(mContentView);
        // Runs after super.initView and relies on mAdapter having been assigned by
        // getRecyclerAdapter.
        initAdapterListener();
    }

    private void initAdapterListener() {
        mAdapter.setOnItemClickListener(position -> {
            // position indexes mDataList, the same list given to the adapter, so the clicked row's
            // leave_id is sent as the "leave_id" extra.
            LeaveStudentBean.ListBean bean = mDataList.get(position);
            Intent intent = new Intent(mContext, LeaveDetailActivity.class);
            intent.putExtra("leave_id", bean.getLeave_id());
            startActivity(intent);
        });
    }

    @Override
    protected BaseAdapter<LeaveStudentBean.ListBean> getRecyclerAdapter() {
        mAdapter = new LeaveStudentAdapter(mContext, mDataList, R.layout.leave_student_item);
        return mAdapter;
    }

    @Override
    protected void getHttpData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", page + "");
        params.put("cls_id", cls_id);
        ((LeavePresenter) mPresenter).getList(params);
    }

    protected LeavePresenter createPresenter() {
        return new LeavePresenter();
    }

    /**
     * Returns false to this base-class hook; here, loads come from pullDown in setUserVisibleHint
     * and in the event handler.
     */
    @Override
    protected boolean isLoadData() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventBusMessage(EventMessage message) {
        // Only code 900 calls pullDown, and other EventMessage codes are ignored; MAIN thread mode
        // lets the refresh touch views.
        if (message.getMessage() == 900) {
            pullDown();
        }
    }

    @Override
    protected String setTag() {
        return "LeaveRecordFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_record;
    }

    /**
     * Left empty; this fragment issues only list requests through its presenter.
     */
    @Override
    public void showApprovalResult(String approval) {
    }

    @Override
    public void cancelSuccess() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
