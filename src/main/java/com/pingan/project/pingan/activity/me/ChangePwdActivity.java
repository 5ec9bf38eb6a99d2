/*
 * Changes or recovers a password using a phone number, a verification code and a new password.
 * Tapping the code switcher checks the phone locally and then hands it to
 * ApiClient.sendVerifyCode. Tapping save checks all three fields, shows a progress dialog and
 * calls ApiClient.resetPassword. Each callback is given this activity, and sendCode, verifyCode
 * and dismissProgress are package-visible so such code can call them. sendCode starts a one-minute
 * countdown that locks the switcher and posts with the tag "getcode", whose reply arrives in
 * onResult or onError. onDestroy cancels the countdown.
 */
package com.pingan.project.pingan.activity.me;

import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.DialogUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.view.ClearEditText;

import java.util.LinkedHashMap;

/**
 * 修改密码界面
 *
 */
public class ChangePwdActivity extends BaseTitleActivity implements ViewSwitcher.ViewFactory {

    /**
     * Set when a save request starts and set back to null by dismissProgress, so a second dismiss
     * does nothing.
     */
    private ProgressDialog progressDialog;

    // 密码类型
    private String resetType;
    // 输入框和按钮
    ClearEditText phoneEdit, newPwdEdit;
    private ClearEditText checkCodeEdit;
    private TextSwitcher codeSwitcher;
    // 计时
    private CodeCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected String getTitleText() {
        return "修改密码";
    }

    @Override
    protected void initViews() {
        // The "type" extra picks the title. Value "1" replaces the header with the
        // recover-password title, and any other value, or none, keeps the title from getTitleText.
        resetType = getIntent().getStringExtra("type");
        if (TextUtils.equals(resetType, "1")) {
            setHeadTitle("找回密码");
        }
        setupViews();
    }

    private void setupViews() {
        phoneEdit = (ClearEditText) findViewById(R.id.et_changePwd_phone);
        codeSwitcher = (TextSwitcher) findViewById(R.id.btn_changePwd_getCode);
        checkCodeEdit = (ClearEditText) findViewById(R.id.et_changePwd_checkCode);
        newPwdEdit = (ClearEditText) findViewById(R.id.et_changePwd_newPwd);
        Button saveBtn = (Button) findViewById(R.id.btn_chagePwd_save);

        codeSwitcher.setOnClickListener(this);
        // The factory has to be set before the switcher shows text, because the switcher builds
        // both of its TextViews through makeView.
        codeSwitcher.setFactory(this);
        saveBtn.setOnClickListener(this);
    }

    /**
     * 获取验证码
     */
    final void sendCode() {
        //开启倒计时
        if (countDownTimer != null) {
            // Cancelling a running timer first stops two countdowns from writing to the switcher
            // at the same time.
            countDownTimer.cancel();
        }
        // The timer runs 60000 ms with a tick every 1000 ms, so the label counts down from about
        // 60 until onFinish unlocks it.
        countDownTimer = new CodeCountDownTimer(1000 * 60, 1000);
        countDownTimer.start();

        // 提交服务器
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String mobile = phoneEdit.getText().toString().trim();
        params.put("mobile", mobile);
        // The reply comes back through onResult or onError with the tag "getcode", and onResult
        // uses that tag to show the server's message.
        DialogUtil.post(this, "https://www.app.example:8090/V3/Auth/send_auth_code", params, this, "getcode", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_changePwd_getCode: {
                // 获取验证码
                String phone = phoneEdit.getText().toString().trim();
                // An empty or malformed number is rejected with an error on the field itself, and
                // only a number that passes both checks goes on to the server.
                if (TextUtils.isEmpty(phone)) {
                    phoneEdit.setError("手机号不能为空");
                } else if (DialogUtil.isPhoneInvalid(phone)) {
                    phoneEdit.setError("手机号不正确");
                } else {
                    //校验手机号
                    checkPhone(phone);
                }
            }
            break;
            case R.id.btn_chagePwd_save: {
                // 提交修改
                String phone = phoneEdit.getText().toString().trim();
                String checkCode = checkCodeEdit.getText().toString().trim();
                String newCode = newPwdEdit.getText().toString().trim();
                // Checks run in this order and stop at the first failure. For example, with phone
                // and code filled in and password "12345", the too-short toast appears even if the
                // phone is also malformed.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(this, "手机号不能为空");
                } else if (TextUtils.isEmpty(checkCode)) {
                    ToastUtil.show(this, "验证码不能为空");
                } else if (TextUtils.isEmpty(newCode)) {
                    ToastUtil.show(this, "新密码不能为空");
                } else if (newCode.length() < 6) {
                    ToastUtil.show(this, "新密码不能少于6位");
                } else if (DialogUtil.isPhoneInvalid(phone)) {
                    ToastUtil.show(this, "手机号不正确");
                } else {
                    // The dialog is shown before the request so it covers the network call, and
                    // dismissProgress hides it later.
                    progressDialog = AppUtil.showProgressDialog(this);
                    resetPassword(phone, checkCode, newCode);
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that onTick and onFinish no longer touch the switcher once the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "ChangePwdActivity";
    }

    @Override
    public View makeView() {
        TextView codeTv = new TextView(this);
        // The view fills the switcher frame and centres its text, which keeps the label in place
        // as the countdown text changes length.
        codeTv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        codeTv.setGravity(Gravity.CENTER);
        codeTv.setTextSize(16);
        codeTv.setTextColor(getResources().getColor(R.color.color_findpassword));
        codeTv.setText("获取验证码");
        return codeTv;
    }

    @Override
    public void onResult(String tag, String result) {
        super.onResult(tag, result);
        // If the reply cannot be parsed, a generic failure toast is shown for any tag. Otherwise
        // only the "getcode" tag shows the server message.
        ResponseBean responseBean = DialogUtil.parseResponse(result);
        if (responseBean == null) {
            DialogUtil.showToast(this, "获取信息失败");
            return;
        }
        if ("getcode".equals(tag)) {
            DialogUtil.showToast(this, responseBean.getMessage());
        }
    }

    @Override
    public void onError(String tag, String error) {
        super.onError(tag, error);
        DialogUtil.showToast(this, "网络连接失败，请稍后重试");
    }

    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Unlocks the switcher with a resend label once the full minute has passed.
            codeSwitcher.setText("重新发送");
            codeSwitcher.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The switcher is disabled again on every tick, so taps during the countdown do
            // nothing.
            codeSwitcher.setClickable(false);
            // Integer division drops the fraction, so 59500 ms left shows "59秒后可重新发送".
            codeSwitcher.setText((millisUntilFinished / 1000) + "秒后可重新发送");
        }

    }

    /**
     * 验证手机号
     *
     * @param phone 手机号
     */
    private void checkPhone(String phone) {
        // Only starts the server check; SendCodeCallback receives this activity and handles the
        // reply.
        ApiClient.sendVerifyCode(phone, new SendCodeCallback(this));
    }

    /**
     * 修改密码
     *
     * @param phone 手机号
     * @param code  验证码
     * @param password 新密码
     */
    private void resetPassword(String phone, String code, String password) {
        ApiClient.resetPassword(phone, code, password, new ResetPasswordCallback(this));
    }

    /**
     * 验证手机号
     *
     * @param phone 手机号
     * @param code  验证码
     */
    final void verifyCode(String phone, String code) {
        // Sends the phone and code and leaves the reply to VerifyCodeCallback, which is given this
        // activity.
        ApiClient.verifyCode(phone, code, new VerifyCodeCallback(this));
    }

    final void dismissProgress() {
        // Checks for null and isShowing so it can be called when no dialog was shown or it is
        // already gone, and setting the field to null makes repeated calls do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
