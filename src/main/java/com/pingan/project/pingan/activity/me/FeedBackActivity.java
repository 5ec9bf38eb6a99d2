/*
 * Collects user feedback and submits it for the stored user. setupViews fills the first field with
 * the phone model and OS release. The header's right view, labelled "完成", sends taps to onClick,
 * which checks that both fields are filled, shows a progress dialog and calls submitFeedback. That
 * method reads the user's fp value from UserManager and passes it with both texts to
 * ApiClient.feedback, whose FeedbackCallback is given this activity.
 */
package com.pingan.project.pingan.activity.me;

import android.app.ProgressDialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.util.AppInfo;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UserManager;

/**
 * 反馈信息界面
 *
 */
public class FeedBackActivity extends BaseTitleActivity {

    private ProgressDialog progressDialog;
    // 输入框
    private EditText typeEdit;
    EditText contentEdit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected String getTitleText() {
        return "意见反馈";
    }

    @Override
    protected void initViews() {
        // The header's right view serves as the submit button, so it is made visible, labelled and
        // given this activity as its click listener.
        headRightView.setVisibility(View.VISIBLE);
        headRightView.setText("完成");
        headRightView.setOnClickListener(this);
        setupViews();
    }

    private void setupViews() {
        typeEdit = (EditText) findViewById(R.id.et_feedback_type);
        contentEdit = (EditText) findViewById(R.id.et_feedback_content);
        String phoneModel, deviceVersion;
        // Both values start empty, so if reading the model throws, the prefill is still built,
        // only with blank values.
        phoneModel = deviceVersion = "";
        try {
            phoneModel = AppInfo.getPhoneModel();
            deviceVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        typeEdit.setText("手机型号:" + phoneModel + "\n" + "版本号:" + deviceVersion);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The submit tap arrives under the iv_head_right id.
            case R.id.iv_head_right: {
                // 手机品牌型号
                String type = typeEdit.getText().toString().trim();
                // 宝贵意见
                String content = contentEdit.getText().toString().trim();
                // The type field is prefilled but still editable, so clearing it blocks submission
                // with this toast.
                if (TextUtils.isEmpty(type)) {
                    ToastUtil.show(this, "请输入您的手机品牌型号");
                } else if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(this, "请输入您的宝贵意见");
                } else {
                    progressDialog = AppUtil.showProgressDialog(this);
                    submitFeedback(type, content);
                }
            }
            break;
        }
    }

    @Override
    public String getPageName() {
        return "FeedBackActivity";
    }

    /**
     * 提交反馈信息
     */
    private void submitFeedback(String type, String content) {
        UserManager userInstance = UserManager.getInstance(this);
        UserMessageBean userMessageBean = userInstance.getUserMessage();
        // With no stored user or no fp value, the dialog opened in onClick is dismissed and no
        // request is sent, and the user sees no message.
        if (userMessageBean == null || userMessageBean.getUser_fp() == null) {
            dismissProgress();
            return;
        }
        ApiClient.feedback(userMessageBean.getUser_fp(), type, content, new FeedbackCallback(this));
    }

    final void dismissProgress() {
        // Guards against a missing or already closed dialog. The field is not cleared, so later
        // calls simply find isShowing false.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
