/*
 * Screen for commenting on one homework item, whose id comes from the "HomeworkId" extra. The
 * header's right text acts as a save button. Saving requires both non-empty text and a non-zero
 * score. A valid save shows a progress dialog and sends the comment with the current user's
 * identity through ApiClient, with a callback object that receives this activity. dismissLoading
 * closes that dialog.
 */
package com.pingan.project.pingan.activity.main;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UserManager;

/**
 * 作业的点评
 */
public class HomeWorkCommentActivity extends BaseTitleActivity {

    private EditText contentEdit;
    private RadioGroup scoreGroup;
    private ProgressDialog progressDialog;
    private String homeworkId;

    /**
     * Created when the field is initialized and given this activity; it is attached to the score
     * group in initViews.
     */
    RadioGroup.OnCheckedChangeListener scoreChangeListener = new ScoreChangeListener(this);

    @Override
    public String getPageName() {
        return "HomeWorkCommentActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_work_comment;
    }

    @Override
    protected String getTitleText() {
        return "评价作业";
    }

    @Override
    protected void initViews() {
        // Null if the extra is missing, and then passed unchanged to the request.
        homeworkId = getIntent().getStringExtra("HomeworkId");
        rightText.setText("保存");
        rightText.setVisibility(View.VISIBLE);

        contentEdit = (EditText) findViewById(R.id.et_homework_comment_content);
        scoreGroup = (RadioGroup) findViewById(R.id.rg_homework_comment);

        rightText.setOnClickListener(new SubmitClickListener(this));
        scoreGroup.setOnCheckedChangeListener(scoreChangeListener);
    }

    /**
     * Defaults to 0, and submit treats 0 as "no score chosen", so a valid score must be non-zero.
     */
    int score;

    public void submit() {
        String content = contentEdit.getText().toString().trim();
        // Text is checked before the score, so with both missing only the "fill in content" toast
        // appears.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请填写内容");
        } else if (score == 0) {
            ToastUtil.show(this, "请进行评分");
        } else {
            progressDialog = AppUtil.showProgressDialog(this);
            // The score is sent as its decimal string, for example 3 becomes "3".
            submitComment(content, score + "");
        }

    }

    final void dismissLoading() {
        // The isShowing check makes a second call, or a call before any submit, harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void submitComment(String content, String score) {
        // user_fp, pajx_uuid and pajx_user_type all come from the signed-in user stored in
        // UserManager.
        UserMessageBean currentUser = UserManager.getInstance(this).getUserMessage();

        ApiClient.commentHomework(currentUser.getUser_fp(),
                currentUser.getUserRoleMessage().getPajx_uuid(), currentUser.getUserRoleMessage().getPajx_user_type(),
                homeworkId, content, score, new CommentSubmitCallback(this)
        );
    }

}
