/*
 * Shows attendance details for one pupil or teacher, whose id, name and avatar URL arrive as
 * intent extras. initViews binds the views and then calls showIntent. onNewIntent also calls
 * showIntent after setIntent, so a reused activity shows the new person. Each load request sends
 * the id, an empty string and "7", and gives its callback this activity.
 */
package com.pingan.project.pingan.activity.main;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.util.ImageLoader;
import com.pingan.project.pingan.util.UserManager;

public class SignInDetailActivity extends BaseTitleActivity {

    private String stuId;
    private String stuName;
    private String teaId;
    private String avatarUrl;
    TextView nameText;
    TextView timeText;
    TextView countText;
    ListView listView;

    ImageView avatarView;


    @Override
    public String getPageName() {
        return "SignInDetailActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attence_detail;
    }

    @Override
    protected String getTitleText() {
        return "考勤信息";
    }

    @Override
    protected void initViews() {
        avatarView = (ImageView) findViewById(R.id.iv_attencedetail_headimg);
        nameText = (TextView) findViewById(R.id.tv_attencedetail_name);
        countText = (TextView) findViewById(R.id.tv_attencedetail_count);
        timeText = (TextView) findViewById(R.id.tv_attencedetail_time);
        listView = (ListView) findViewById(R.id.lv_attencedetail_timer);
        showIntent();
    }

    /**
     * Reads the pupil or teacher from the intent, shows the name and avatar, and loads that
     * person's attendance.
     */
    private void showIntent() {
        stuId = getIntent().getStringExtra("stuId");
        teaId = getIntent().getStringExtra("teaId");
        stuName = getIntent().getStringExtra("stuName");
        avatarUrl = getIntent().getStringExtra("avatar_url");
        // The name is set only when the extra is non-empty; otherwise the view keeps its current
        // text.
        if (!TextUtils.isEmpty(stuName)) {
            nameText.setText(stuName);
        }
        ImageLoader.load(avatarUrl, avatarView, R.mipmap.comment_headimg);

        UserMessageBean user = UserManager.getInstance(this).getUserMessage();
        if (user != null && user.getUserRoleMessage() != null) {
            // For role "1", the logged-in user's own stu_name replaces the intent name, even when
            // stuName was given.
            if ("1".equals(user.getUserRoleMessage().getPajx_user_type())) {
                nameText.setText(user.getUserRoleMessage().getStu_name());
            }
        }
        // A present but empty stuId still takes the pupil path, where the emptiness check stops
        // the request, so nothing loads. Only a null stuId leads to the teacher path.
        if (stuId != null) {
            loadStudentAttendance();
        } else {
            loadTeacherAttendance();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showIntent();
    }

    private void loadStudentAttendance() {
        if (!TextUtils.isEmpty(stuId)) {
            ApiClient.getStudentAttendance(stuId, "", "7", new AttendanceCallback(this));
        }
    }

    private void loadTeacherAttendance() {
        if (!TextUtils.isEmpty(teaId)) {
            ApiClient.getTeacherAttendance(teaId, "", "7", new TeacherAttendanceCallback(this));
        }
    }


}
