/*
 * Second login step that confirms a password login with an SMS code. The phone, the already
 * encrypted password, the encrypted AES key and the client id arrive as intent extras. They are
 * sent unchanged to LoginPresenter.login together with the code the user types, so this screen
 * does no encryption of its own. Sending a code uses type "3" and the same 60-second button
 * countdown as the message login screen, and results come back through the ILogin methods.
 */
package com.pingan.project.lib_login.verify;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_login.LoginUtil;
import com.pingan.project.lib_login.R;
import com.pingan.project.lib_login.login.ILogin;
import com.pingan.project.lib_login.login.LoginPresenter;

public class LoginVerifyActivity extends BaseMvpAct implements ILogin {

    private EditText mEtPhone, mEtCode;
    private TextView mBtnSendCode;
    private String phone, encryptPwd, enaeskey, client_id;
    private TimeCount time;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void beforeInitHead() {
        super.beforeInitHead();
        // These extras are read before the views are set up; any that is missing stays null and is
        // passed to login as null.
        phone = getIntent().getStringExtra("phone");
        encryptPwd = getIntent().getStringExtra("encryptPwd");
        enaeskey = getIntent().getStringExtra("enaeskey");
        client_id = getIntent().getStringExtra("client_id");
    }

    @Override
    protected void initView() {
        setHeadTitle("登录验证");

        findViewById(R.id.tv_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtil.callPhone(mContext);
            }
        });
        mEtPhone = findViewById(R.id.et_phone);
        mBtnSendCode = findViewById(R.id.btn_send_code);
        mEtCode = findViewById(R.id.et_code);
        Button mBtnLogin = findViewById(R.id.btn_login);

        mEtPhone.setText(phone);
        mBtnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etPhone = mEtPhone.getText().toString().trim();
                // Only an 11-character all-digit number passes; an empty field fails the length
                // check.
                if (TextUtils.isDigitsOnly(etPhone) && etPhone.length() == 11) {
                    // Cancelling the old timer before starting a new one keeps a single countdown
                    // on the button.
                    if (time != null) {
                        time.cancel();
                    }
                    time = new TimeCount(60000, 1000);
                    time.start();
                    ((LoginPresenter) mPresenter).sendCode(etPhone, "3");
                } else {
                    T("请输入正确的手机号");
                }
            }
        });
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone sent is the one now in the field, which may differ from the phone the
                // intent supplied.
                String et_phone = mEtPhone.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isDigitsOnly(et_phone) && et_phone.length() == 11) {
                    if (TextUtils.isEmpty(code)) {
                        T("请输入验证码");
                    } else {
                        ((LoginPresenter) mPresenter).login(et_phone, encryptPwd, enaeskey, client_id, code);
                    }
                } else {
                    T("请输入正确的手机号");
                }
            }
        });
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_login_verify);
    }

    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops touching the button after destroy.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void toRoleList(UserBean bean) {
        // Opens /main/RoleListActivity through ARouter with the logged-in UserBean as a parcelable
        // extra.
        ARouter.getInstance().build("/main/RoleListActivity")
                .withParcelable("UserBean", bean).navigation();
    }

    @Override
    public void savePhone(String phone) {
        PreferencesUtils.putString(mContext, "PREFERENCES_PHONE", phone);
    }

    @Override
    public void toVerifyLogin(int errorNo, String strMsg) {
        T(strMsg);
        // The phone stored here is the one from the intent, not the field, and it is stored on
        // every error reported through this method.
        PreferencesUtils.putString(mContext, "PREFERENCES_PHONE", phone);
        // Error number 902 also opens /login/ForgetPwdActivity with TYPE "1" and a title, after
        // the message is passed to T.
        if (errorNo == 902) {
            ARouter.getInstance().build("/login/ForgetPwdActivity")
                    .withString("TYPE", "1")
                    .withString("TITLE", "修改密码")
                    .navigation();
        }
    }

    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtnSendCode.setText("重新发送");
            mBtnSendCode.setClickable(true);
        }

        /**
         * Each tick disables the button and shows the whole seconds left, for example 59400 ms
         * left gives 59; onFinish makes it clickable again.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnSendCode.setClickable(false);
            mBtnSendCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }
    }
}
