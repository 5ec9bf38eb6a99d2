/*
 * Builds and submits a student's leave request: a type chosen from a resource string array, start,
 * end and leave-school times, a reason, and an ordered list of approvers. The approver list holds
 * type-2 entries followed by one trailing type-3 entry, and it is shown in a four-column grid.
 * Each load asks the presenter for the head teacher of cls_id, whose reply makes them the first
 * approver. More approvers come back from a contacts screen launched with request code 100.
 * Submitting checks that every required field is non-empty, posts the form through the presenter,
 * and on success broadcasts EventMessage(999) to the hosting activity. Whenever the fragment
 * becomes visible again after setup, the whole form is reset.
 */
package com.pingan.project.pingan.leave.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pingan.project.lib_comm.base.BaseMvpFragment;
import com.pingan.project.lib_comm.utils.TimePickerUtil;
import com.pingan.project.lib_comm.view.LeaveDialog;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.EventMessage;
import com.pingan.project.pingan.bean.contact.CheckManListBean;
import com.pingan.project.pingan.bean.contact.OAContactsBean;
import com.pingan.project.pingan.contact.main.ContactsMainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyLeaveFragment extends BaseMvpFragment<LeaveApprovalPresenter, ILeaveApprovalView> implements View.OnClickListener, ILeaveApprovalView {
    private static final String ARG_CLS_ID = "cls_id";
    private static final String ARG_GRA_ID = "gra_id";
    private EditText etLeaveCause;
    private TextView tvLeaveType, tvLeaveStart, tvLeaveEnd, tvLeaveSclTime;
    private String leave_time, start_time, end_time, cls_id;
    private TimePickerUtil timePickerUtil;
    private ApprovalAdapter mAdapter;
    private String stu_name, stu_id;
    /**
     * -1 means no type has been chosen yet; onClick turns it into an empty string so the submit
     * check fails.
     */
    private int leave_type = -1;
    private List<CheckManListBean> approvalBeans = new ArrayList<>();
    private String auditors;
    /**
     * Becomes true only at the end of initView, so setUserVisibleHint cannot reset the form before
     * the views and mAdapter exist.
     */
    private boolean isPrepare = false;

    @Override
    protected LeaveApprovalPresenter initPresenter() {
        return newLeaveApprovalPresenter();
    }

    public static ApplyLeaveFragment newInstance(String clsId, String graId) {
        ApplyLeaveFragment fragment = new ApplyLeaveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CLS_ID, clsId);
        args.putString(ARG_GRA_ID, graId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the class id is read from the arguments; the student's name and id come from the
        // logged-in user's role, and they are read only when arguments exist.
        if (getArguments() != null) {
            cls_id = getArguments().getString(ARG_CLS_ID);
            stu_name = getUserRoleBean().getStu_name();
            stu_id = getUserRoleBean().getStu_id();
        }
    }

    @Override
    protected void initView(View rootView) {
        initBaseView(rootView);
        initApprovalView(rootView);
        initClickListener(rootView);
        initTimePicker();
        initEditTouchListener();

        //默认隐藏软键盘
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The flag is set before the head-teacher request, so a visibility change from here on
        // goes through initData, which also reloads the teacher.
        isPrepare = true;
        loadHeadTeacherInfo();
    }

    /**
     * Clears every field and shrinks the approver list to the trailing type-3 entry, then
     * refetches the head teacher, whose reply rebuilds the list as [teacher, type-3].
     */
    private void initData() {
        start_time = "";
        end_time = "";
        leave_time = "";
        auditors = "";
        leave_type = -1;
        tvLeaveType.setText("");
        tvLeaveStart.setText("");
        tvLeaveEnd.setText("");
        tvLeaveSclTime.setText("");
        etLeaveCause.setText("");

        approvalBeans.clear();
        approvalBeans.add(new CheckManListBean(3));
        mAdapter.notifyDataSetChanged();
        loadHeadTeacherInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any approvers added by hand are discarded each time this page is shown again, because
        // initData runs on every true hint after initView.
        if (getUserVisibleHint() && isPrepare) {
            initData();
        }
    }

    /**
     * Hook used by initPresenter, so a subclass can supply a different presenter.
     */
    protected LeaveApprovalPresenter newLeaveApprovalPresenter() {
        return new LeaveApprovalPresenter();
    }

    private void initBaseView(View rootView) {
        TextView tvLeaveStudent = rootView.findViewById(R.id.tv_leave_student);
        tvLeaveType = rootView.findViewById(R.id.tv_leave_type);
        tvLeaveStart = rootView.findViewById(R.id.tv_leave_start);
        tvLeaveEnd = rootView.findViewById(R.id.tv_leave_end);
        tvLeaveSclTime = rootView.findViewById(R.id.tv_leave_scl_time);
        etLeaveCause = rootView.findViewById(R.id.et_leave_cause);

        tvLeaveStudent.setText(stu_name);
    }

    private void initApprovalView(View rootView) {
        // 审批人列表
        RecyclerView rvApprovalMan = rootView.findViewById(R.id.rv_approval_man);
        rvApprovalMan.setNestedScrollingEnabled(false);
        rvApprovalMan.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Until the head teacher arrives, the grid shows only this trailing type-3 entry.
        approvalBeans.add(new CheckManListBean(3));
        rvApprovalMan.setAdapter(mAdapter = new ApprovalAdapter(mContext, approvalBeans, ApprovalAdapter.TailImgType.TAIL_IMG_ARROW));
        mAdapter.setOnViewClickListener(new ApprovalAdapter.OnViewClickListener() {
            @Override
            public void onCheckAll(int position) {

            }

            @Override
            public void onAdd() {
                // Request code 100 is the one onActivityResult handles; the chosen contact is read
                // back from the "OAContactsBean" extra.
                startActivityForResult(new Intent(mContext, ContactsMainActivity.class).putExtra("TYPE", 2), 100);
            }

            @Override
            public void onDelete(int position) {
                // The adapter position maps directly to the list index because the adapter is
                // built on this same list.
                approvalBeans.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initClickListener(View rootView) {
        LinearLayout llLeaveStudent = rootView.findViewById(R.id.ll_leave_student);
        LinearLayout llLeaveType = rootView.findViewById(R.id.ll_leave_type);
        LinearLayout llLeaveStart = rootView.findViewById(R.id.ll_leave_start);
        LinearLayout llLeaveEnd = rootView.findViewById(R.id.ll_leave_end);
        LinearLayout llLeaveSclTime = rootView.findViewById(R.id.ll_leave_scl_time);
        Button btnSubmit = rootView.findViewById(R.id.btn_submit);

        llLeaveStudent.setOnClickListener(this);
        llLeaveType.setOnClickListener(this);
        llLeaveStart.setOnClickListener(this);
        llLeaveEnd.setOnClickListener(this);
        llLeaveSclTime.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    private void initTimePicker() {
        // Time strings are produced in "yyyy-MM-dd HH:mm" and stored through the callbacks below;
        // leave_time receives whatever timeSelected passes.
        timePickerUtil = new TimePickerUtil(mContext, tvLeaveStart, tvLeaveEnd, tvLeaveSclTime, "yyyy-MM-dd HH:mm");
        timePickerUtil.setTimeSelectListener(new TimePickerUtil.TimeSelectListener() {
            @Override
            public void startTimeSelected(String startTime) {
                start_time = startTime;
            }

            @Override
            public void endTimeSelected(String endTime) {
                end_time = endTime;
            }

            @Override
            public void timeSelected(String timestamp) {
                leave_time = timestamp;
            }
        });
    }

    private void initEditTouchListener() {
        // When the reason text overflows, the parent is asked not to intercept touches so the drag
        // scrolls the EditText; interception is allowed again on ACTION_UP. Returning false leaves
        // normal EditText handling in place.
        etLeaveCause.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.et_leave_cause) {
                if (isTextScrollable(etLeaveCause)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });
    }

    private void loadHeadTeacherInfo() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("cls_id", cls_id);
        mPresenter.loadHeadTeacherInfo(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_leave;
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    public String setTag() {
        return "ApplyLeaveFragment";
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void addSuccess() {
        EventBus.getDefault().post(new EventMessage(999));
    }

    @Override
    public void showLeaveType(List<String> leaveTypes, List<String> selectedTypes) {

    }

    @Override
    public void showHeadTeacherInfo(String bean) {
        // Expects a JSON object with string fields tea_name and tea_id. A missing field or
        // malformed text throws JSONException, which is only printed, leaving the list unchanged.
        try {
            JSONObject jsonObject = new JSONObject(bean);
            String head_teacher = jsonObject.getString("tea_name");
            String tea_id = jsonObject.getString("tea_id");

            // The list is rebuilt rather than prepended to, so a repeated reply never duplicates
            // the teacher.
            approvalBeans.clear();
            approvalBeans.add(new CheckManListBean(2, "", head_teacher, tea_id));
            approvalBeans.add(new CheckManListBean(3));
            mAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100: {
                // 200 is the result code this screen expects from the contacts activity; any other
                // result, or no data, adds nothing.
                if (resultCode == 200 && data != null) {
                    OAContactsBean bean = data.getParcelableExtra("OAContactsBean");
                    // If the picked user's id already matches any entry, the method returns, so no
                    // approver appears twice.
                    for (CheckManListBean manListBean : approvalBeans) {
                        assert bean != null;
                        if (TextUtils.equals(manListBean.getUser_id(), bean.getPajx_user_id())) return;
                    }

                    // The trailing type-3 entry is removed, the new approver is appended, and the
                    // type-3 entry is added back, so it always stays last. For example, [teacher,
                    // type-3] becomes [teacher, new, type-3].
                    int pos = approvalBeans.size();
                    approvalBeans.remove(pos - 1);

                    assert bean != null;
                    approvalBeans.add(new CheckManListBean(2, bean.getAvatar_url(), bean.getTrue_name(), bean.getPajx_user_id()));
                    approvalBeans.add(new CheckManListBean(3));
                    mAdapter.notifyDataSetChanged();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        hideKeyboard();
        switch (v.getId()) {
            case R.id.ll_leave_type:
                showLeaveTypeDialog();
                break;
            case R.id.ll_leave_start:
                timePickerUtil.initStartTimePicker(true);
                break;
            case R.id.ll_leave_end:
                // The end picker is given start_time, so a start time must be chosen first.
                if (TextUtils.isEmpty(start_time)) {
                    T("请选择开始时间");
                    return;
                }
                timePickerUtil.initEndTimePicker(start_time, true);
                break;
            case R.id.ll_leave_scl_time:
                timePickerUtil.initTimePicker("离校", true);
                break;
            case R.id.btn_submit:
                auditors = getAuditorsData();
                // checkParams returns true and shows a toast at the first empty value. The reason
                // text is not among the checked values, so it may be submitted empty.
                if (checkParams(stu_id, leave_type < 0 ? "" : String.valueOf(leave_type), leave_time, start_time, end_time, auditors))
                    return;

                postLeaveInfo(etLeaveCause.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Keys are inserted in a fixed order into a LinkedHashMap, so the presenter receives them in
     * that order; leave_type is sent as the chosen index.
     */
    private void postLeaveInfo(String reason) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("stu_id", stu_id);
        params.put("leave_type", String.valueOf(leave_type));
        params.put("leave_time", leave_time);
        params.put("begin_time", start_time);
        params.put("end_time", end_time);
        params.put("leave_reason", reason);
        params.put("auditors", auditors);

        mPresenter.addStudentLeave(params);
    }

    /**
     * Joins the user ids of all type-2 entries with commas and drops the final comma. For example,
     * ids "a" and "b" give "a,b"; with no approvers the result is "", which fails the submit
     * check.
     */
    private String getAuditorsData() {
        StringBuilder params = new StringBuilder();
        for (CheckManListBean bean : approvalBeans) {
            if (bean.getType() == 2) {
                params.append(bean.getUser_id());
                params.append(",");
            }
        }
        if (params.length() > 0) params.deleteCharAt(params.length() - 1);
        String auditors = params.toString();
        Log.e("rcw", "params=" + auditors);
        return auditors;
    }

    private void showLeaveTypeDialog() {
        LeaveDialog leaveDialog = new LeaveDialog(mContext);
        // The current index is passed so the dialog can show the existing choice; the confirmed
        // position becomes leave_type, an index into getLeaveTypeList.
        leaveDialog.setLeaveBeans(getLeaveTypeList(), leave_type);
        leaveDialog.setConfirmListener((position, label) -> {
            leave_type = position;
            tvLeaveType.setText(label);
            Log.e("rcw", "leave_type=" + leave_type);
        });
        leaveDialog.show();
    }

    private List<String> getLeaveTypeList() {
        return Arrays.asList(getResources().getStringArray(R.array.student_leave_type));
    }

    protected void hideKeyboard() {
        Window window = getActivity().getWindow();
        // peekDecorView returns null while the window has no decor view; in that case there is no
        // keyboard to hide.
        View view = window.peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputManager != null;
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Varargs are checked in order, and only the first empty value produces the toast.
     */
    private boolean checkParams(String... params) {
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                T("请完整填写请假信息");
                return true;
            }

            Log.e("rcw", "params=" + param);
        }
        return false;
    }

    protected boolean isTextScrollable(EditText editText) {
        //计算实际高度，editText.getLayout().getHeight()获取的是布局高度
        int actualHeight = editText.getLayout().getHeight();
        //计算上下padding
        int padding = editText.getCompoundPaddingTop() + editText.getCompoundPaddingBottom();
        //可视高度即控件高度减去padding
        int visibleHeight = editText.getHeight() - padding;
        // Layout height equal to visible height means the text fits exactly and cannot scroll.
        if (actualHeight - visibleHeight == 0) {
            return false;
        }

        int nowScrollerY = editText.getScrollY();

        // True when the text is scrolled down at all, or has room left to scroll down. For
        // example, actual 600 and visible 400 give a range of 200, so scrollY 0 returns true
        // because 0 < 199. If the text is shorter than the view, say 300 against 400, then 0 <
        // -101 is false.
        return nowScrollerY > 0 || nowScrollerY < (actualHeight - visibleHeight - 1);
    }
}
