/*
 * Logs in with a phone number and SMS code. Sending a code checks the number and starts a
 * 60-second countdown that locks the send button. Logging in encrypts the code with a fresh AES
 * key, encrypts that key with the server's RSA public key, and hands the phone and both
 * ciphertexts to LoginPresenter. The public key comes from preferences under RSA_KEY; when it is
 * absent, it is fetched from Com/get_rsa_pubkey, cached, and the same login continues in the
 * callback. Results come back through the ILogin methods, which open the role list, save the phone
 * or pass the message to T.
 */
package com.pingan.project.lib_login.verify;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.base.BaseApp;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.AESUtil;
import com.pingan.project.lib_comm.utils.MD5Util;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.utils.RSAUtil;
import com.pingan.project.lib_login.LoginUtil;
import com.pingan.project.lib_login.R;
import com.pingan.project.lib_login.login.ILogin;
import com.pingan.project.lib_login.login.LoginPresenter;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginMessageActivity extends BaseMvpAct implements ILogin {

    private EditText mEtPhone, mEtCode;
    private TextView mBtnSendCode;

    /**
     * phone and code are kept in fields because the asynchronous key download reads them after
     * onClick has returned.
     */
    private String phone, code;
    private String rsa_key;
    /**
     * Set by encrypt to the IV used for the latest encryption.
     */
    private String iv_parameter;
    private TimeCount time;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void beforeInitHead() {
        super.beforeInitHead();
        // The phone passed by the caller prefills the phone field.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initView() {
        setHeadTitle("短信登录");

        mEtPhone = findViewById(R.id.et_phone);
        mBtnSendCode = findViewById(R.id.btn_send_code);
        mEtCode = findViewById(R.id.et_code);
        TextView mTvPwd = findViewById(R.id.tv_login_pwd);
        Button mBtnLogin = findViewById(R.id.btn_login);

        mEtPhone.setText(phone);
        findViewById(R.id.tv_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtil.callPhone(mContext);
            }
        });
        mBtnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etPhone = mEtPhone.getText().toString().trim();
                // A number counts as valid only when it is exactly 11 characters and all digits;
                // an empty field passes isDigitsOnly but fails the length check.
                if (TextUtils.isDigitsOnly(etPhone) && etPhone.length() == 11) {
                    // Any running countdown is cancelled first so two timers cannot update the
                    // button at once.
                    if (time != null) {
                        time.cancel();
                    }
                    time = new TimeCount(60000, 1000);
                    time.start();
                    ((LoginPresenter) mPresenter).sendCode(etPhone, "2");
                } else {
                    T("请输入正确的手机号");
                }
            }
        });
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = mEtPhone.getText().toString().trim();
                code = mEtCode.getText().toString().trim();
                if (TextUtils.isDigitsOnly(phone) && phone.length() == 11) {
                    if (TextUtils.isEmpty(code)) {
                        T("请输入验证码");
                    } else {
                        try {
                            // A cached key is used directly; otherwise loadRSAKey fetches one and
                            // finishes the login in its callback.
                            rsa_key = PreferencesUtils.getString(BaseApp.getContext(), "RSA_KEY");
                            if (!TextUtils.isEmpty(rsa_key)) {
                                encrypt(phone, code, rsa_key);
                            } else {
                                loadRSAKey();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            T("登录失败，请重试");
                        }
                    }
                } else {
                    T("请输入正确的手机号");
                }
            }
        });
        mTvPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_login_message);
    }

    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep updating the button after the activity is
        // destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void toRoleList(UserBean bean) {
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
    }

    /**
     * Counts down on the send button: each tick disables it and shows the whole seconds left, for
     * example 42300 ms shows 42, and onFinish makes it clickable again with new text.
     */
    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtnSendCode.setText("重新发送");
            mBtnSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnSendCode.setClickable(false);
            mBtnSendCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }
    }


    /**
     * A new AES key is generated, and the first 16 characters of its MD5 string become the IV. The
     * SMS code is AES-encrypted with that key and IV, and the AES key bytes are RSA-encrypted with
     * the public key parsed from rsa_key. The presenter gets the phone, the encrypted code and the
     * encrypted key; any failure is thrown to the caller.
     */
    private void encrypt(String phone, String code, String rsa_key) throws Exception {
        String aes_key = AESUtil.generateKey();
        String md5_aes_key = MD5Util.MD5(aes_key);
        if (md5_aes_key != null)
            iv_parameter = md5_aes_key.substring(0, 16);
        String encryptCode = AESUtil.Encrypt(code, aes_key, iv_parameter);
        Log.e("rcw", "encryptCode=" + encryptCode);
        assert aes_key != null;
        String enAesKey = RSAUtil.encryptByPublicKey(RSAUtil.loadPublicKeyByStr(rsa_key), aes_key.getBytes());
        Log.e("rcw", "enAesKey=" + enAesKey);

        ((LoginPresenter) mPresenter).loginMessage(phone, encryptCode, enAesKey);
    }

    private void loadRSAKey() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        HttpUtil.getInstance().getRemoteData("Com/get_rsa_pubkey", params, new NetCallBack() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String code, String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String rsa_key = object.getString("rsa_pubkey");
                    // Keeps the text between the first 26 characters and the END PUBLIC KEY marker
                    // and strips newlines, carriage returns, tabs and spaces, leaving the bare key
                    // text that loadPublicKeyByStr parses and that is cached under RSA_KEY.
                    rsa_key = rsa_key.substring(26, rsa_key.indexOf("-----END PUBLIC KEY-----"))
                            .replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll(" ", "");
                    PreferencesUtils.putString(BaseApp.getContext(), "RSA_KEY", rsa_key);
                    try {
                        // The callback's own code parameter shadows the field, so the entered SMS
                        // code is read through LoginMessageActivity.this.
                        encrypt(phone, LoginMessageActivity.this.code, rsa_key);
                    } catch (Exception e){
                        e.printStackTrace();
                        T("登录失败，请重试");
                    }
                    Log.e("RCW", "rsa_key=" + rsa_key);
                } catch (JSONException e) {
                    e.printStackTrace();
                    T("登录失败，请重试");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String method) {
                T(strMsg);
            }

            @Override
            public void onUnify() {

            }
        });
    }
}
