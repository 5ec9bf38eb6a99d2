/*
 * Screen where a student's leave request is filled in and submitted. The student id and name come
 * from the current user role, and the leave type comes from a dialog over a local string array.
 * The start, end and leave-school times come from TimePickerUtil callbacks that write into
 * matching fields. On submit, checkParams rejects the form if the type is still -1 or any time is
 * null; then a confirmation dialog builds the request map and passes it to LeaveApprovalPresenter.
 * On success, addSuccess opens LeaveStudentActivity and closes this screen.
 */
package com.pingan.project.pingan.leave.apply;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.utils.TimePickerUtil;
import com.pingan.project.lib_comm.view.CircleCornerDialog;
import com.pingan.project.lib_comm.view.LeaveDialog;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.leave.record.LeaveStudentActivity;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class LeaveApplyActivity extends BaseMvpAct implements View.OnClickListener, ILeaveApprovalView {
    private String stu_name;
    private String stu_id;

    //请假类型
    private int leave_type = -1;
    /**
     * Set only by the TimePickerUtil listener, never read back from the text views. All three stay
     * null until picked, which checkParams treats as missing.
     */
    private String leave_time;
    private String start_time;
    private String end_time;

    private TextView tvLeaveType, tvLeaveStudent, tvLeaveStart, tvLeaveEnd, tvLeaveSclTime;

    private LinearLayout llContent;
    private EditText etLeaveCause;
    private TimePickerUtil timePickerUtil;

    private Badge badgeView;

    @Override
    protected BasePresenter initPresenter() {
        // Delegates to the overridable buildPresenter. Later casts of mPresenter to
        // LeaveApprovalPresenter require that any override still returns that type.
        return buildPresenter();
    }

    @Override
    protected void beforeInitHead() {
        super.beforeInitHead();
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_leave);
    }

    protected LeaveApprovalPresenter buildPresenter() {
        return new LeaveApprovalPresenter();
    }

    @Override
    protected void initView() {
        setHeadTitle("学生请假");
        super.initView();

        // Defaults come from the current user role; onActivityResult may later replace stu_id and
        // the shown name.
        stu_id = getUserRoleBean().getStu_id();
        stu_name = getUserRoleBean().getStu_name();
        tvLeaveStudent = findViewById(R.id.tv_leave_student);
        tvLeaveType = findViewById(R.id.tv_leave_type);
        tvLeaveStart = findViewById(R.id.tv_leave_start);
        tvLeaveEnd = findViewById(R.id.tv_leave_end);
        tvLeaveSclTime = findViewById(R.id.tv_leave_scl_time);
        llContent = findViewById(R.id.ll_content);
        etLeaveCause = findViewById(R.id.et_leave_cause);
        Button button = findViewById(R.id.btn_submit);

        // Without a name, the label keeps whatever text the layout provides.
        if (!TextUtils.isEmpty(stu_name)) {
            tvLeaveStudent.setText(stu_name);
        }
        LinearLayout llLeaveType = findViewById(R.id.ll_leave_type);
        LinearLayout llLeaveStart = findViewById(R.id.ll_leave_start);
        LinearLayout llLeaveEnd = findViewById(R.id.ll_leave_end);
        LinearLayout llLeaveSclTime = findViewById(R.id.ll_leave_scl_time);
        // These four rows and the submit button share onClick, which dispatches by view id.
        llLeaveType.setOnClickListener(this);
        llLeaveStart.setOnClickListener(this);
        llLeaveEnd.setOnClickListener(this);
        llLeaveSclTime.setOnClickListener(this);
        button.setOnClickListener(this);
        // initTimePicker must run after the time labels are found, because TimePickerUtil is given
        // those view references.
        initMoreInfo();
        initTimePicker();
    }

    private void initMoreInfo() {
        TextView tvToolBarPreText = setToolBarViewStubText("记录");
        // The badge is attached to the toolbar text that also serves as the link to the record
        // screen.
        badgeView = new QBadgeView(mContext)
                .bindTarget(tvToolBarPreText);

        tvToolBarPreText.setOnClickListener(v->{
            ARouter.getInstance()
                    .build("/main/LeaveStudentActivity")
                    .navigation();
        });
    }

    private void initTimePicker() {
        // Hands TimePickerUtil the three time labels and a minute-precision date pattern. The
        // listener below copies each picked string into the field the submit check reads.
        timePickerUtil = new TimePickerUtil(mContext, tvLeaveStart, tvLeaveEnd, tvLeaveSclTime, "yyyy-MM-dd HH:mm");
        timePickerUtil.setTimeSelectListener(new TimePickerUtil.TimeSelectListener() {
            @Override
            public void startTimeSelected(String time) {
                start_time = time;
            }

            @Override
            public void endTimeSelected(String time) {
                end_time = time;
            }

            @Override
            public void timeSelected(String time) {
                leave_time = time;
            }
        });
    }

    /**
     * No-op here; this activity never calls loadHeadTeacherInfo.
     */
    @Override
    public void showHeadTeacherInfo(String json) {
    }

    /**
     * Results of getLeaveType arrive here and are not used; the type dialog reads the local string
     * array instead.
     */
    @Override
    public void showLeaveType(List<String> keys, List<String> values) {
    }

    @Override
    public void addSuccess() {
        startActivity(new Intent(mContext, LeaveStudentActivity.class));
        finish();
    }

    @Override
    public void onError(String error) {
        // Only the LEAVE_TYPE tag triggers an action. The presenter sends it when the leave-type
        // response has no entries, and this screen then repeats the request with empty params.
        // Every other error string is ignored here.
        if (TextUtils.equals("LEAVE_TYPE", error)) {
            ((LeaveApprovalPresenter) mPresenter).getLeaveType(new LinkedHashMap<>());
        }
    }


    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before any dialog or picker opens, for example while the reason
        // field still has focus.
        hideKeyboard();
        switch (v.getId()) {
            //选择学生
            case R.id.ll_leave_student:
                // Request code 200 is matched in onActivityResult, which expects result code 300
                // with stu_name and stu_id extras.
                ARouter.getInstance()
                        .build("/main/StudentActivity")
                        .navigation(this, 200);
                break;
            //选择请假类型
            case R.id.ll_leave_type:
                showLeaveTypeDialog();
                break;
            //开始时间
            case R.id.ll_leave_start:
                timePickerUtil.initStartTimePicker(true);
                break;
            //结束时间
            case R.id.ll_leave_end:
                // initEndTimePicker receives start_time, so the end picker is not opened until a
                // start time has been chosen.
                if (TextUtils.isEmpty(start_time)) {
                    T("请选择开始时间");
                    return;
                }
                timePickerUtil.initEndTimePicker(start_time, true);
                break;
            //离校时间
            case R.id.ll_leave_scl_time:
                timePickerUtil.initTimePicker("离校", true);
                break;
            //提交
            case R.id.btn_submit:
                // leave_type is turned into a string so checkParams can treat -1, its unchosen
                // value, as missing along with any null time. A true result means a toast has
                // already been shown.
                if (checkParams(String.valueOf(leave_type), leave_time, start_time, end_time)) {
                    return;
                }
                // The reason is read and trimmed when the button is pressed, so edits made while
                // the confirmation dialog is open are not sent. An empty reason is allowed.
                String leaveReason = etLeaveCause.getText().toString().trim();
                CircleCornerDialog dialog = new CircleCornerDialog(mContext);
                dialog.setMessage("是否提交请假申请");
                dialog.setConfirmListener(s -> {
                    // LinkedHashMap keeps the fields in insertion order. Note that start_time is
                    // sent under the key begin_time.
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("stu_id", stu_id);
                    params.put("leave_type", String.valueOf(leave_type));
                    params.put("leave_time", leave_time);
                    params.put("begin_time", start_time);
                    params.put("end_time", end_time);
                    params.put("leave_reason", leaveReason);
                    ((LeaveApprovalPresenter) mPresenter).addStudentLeave(params);
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    private void showLeaveTypeDialog() {
        LeaveDialog leaveDialog = new LeaveDialog(mContext);
        // The current leave_type is passed as the preselected index; -1 means nothing is chosen
        // yet.
        leaveDialog.setLeaveBeans(getLeaveTypeList(), leave_type);
        leaveDialog.setConfirmListener((index, item) -> {
            // The chosen index into the string array becomes the leave_type code sent on submit;
            // for example, picking the first entry sends "0".
            leave_type = index;
            tvLeaveType.setText(item);
            Log.e("rcw", "leave_type=" + leave_type);
        });
        leaveDialog.show();
    }

    private List<String> getLeaveTypeList() {
        // The dialog's options come from a local resource array, not from the server.
        String[] strings = getResources().getStringArray(R.array.student_leave_type);
        return Arrays.asList(strings);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with result code 300 and a non-null intent updates the student.
        // The name is only displayed; only stu_id is stored.
        if (requestCode == 200 && resultCode == 300 && null != data) {
            String name = data.getStringExtra("stu_name");
            stu_id = data.getStringExtra("stu_id");
            tvLeaveStudent.setText(name);
        }
    }

    protected void hideKeyboard() {
        // peekDecorView returns null when the window has no decor yet; in that case there is no
        // token to hide the keyboard against.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputmanger != null;
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns true, after a single toast, at the first null or "-1" argument; for example, ("2",
     * "x", null, "y") stops at the third value. Empty strings pass.
     */
    private boolean checkParams(String... content) {
        for (String s : content) {
            if (s == null || "-1".equals(s)) {
                T("请完整填写请假信息");
                return true;
            }
        }
        return false;
    }
}
