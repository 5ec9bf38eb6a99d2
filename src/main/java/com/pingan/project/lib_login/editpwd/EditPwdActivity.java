/*
 * Lets a user reset the login password with a phone number, an SMS verification code and a new
 * password. Tapping the send-code button validates the number, starts a 60-second TimeCount that
 * locks the button, and asks EditPwdPresenter to send the SMS. Tapping next validates all three
 * inputs and AES-encrypts the password under a fresh key. It then RSA-encrypts that key with the
 * server public key cached in preferences, fetching the key through loadRSAKey when it is absent
 * or unusable, and hands both ciphertexts to the presenter's save.
 */
package com.pingan.project.lib_login.editpwd;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.project.lib_comm.base.BaseApp;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.AESUtil;
import com.pingan.project.lib_comm.utils.MD5Util;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.utils.RSAUtil;
import com.pingan.project.lib_login.LoginUtil;
import com.pingan.project.lib_login.R;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改、找回密码页面
 */

public class EditPwdActivity extends BaseMvpAct implements IEditPwdView {

    private EditText mEtPwdPhone;
    private TextView mBtnSendCode;
    private EditText mEtPwdCode;
    private EditText mEtPwdNew;
    /**
     * 为"1"时手机号取自本地保存且不可修改
     */
    private String type = "";
    /**
     * phone, code and pwd are fields rather than locals because loadRSAKey's asynchronous callback
     * reads them after the click handler has returned.
     */
    private String phone;
    private String code;
    private String pwd;
    /**
     * aes_key, iv_parameter and enaeskey hold the per-attempt AES key, its IV and the
     * RSA-encrypted AES key.
     */
    private String rsa_key;
    private String aes_key;
    private String iv_parameter;
    private String enaeskey;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_edit_pwd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeadTitle(getIntent().getStringExtra("TITLE"));
        type = getIntent().getStringExtra("TYPE");

        findViewById(R.id.tv_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtil.callPhone(EditPwdActivity.this);
            }
        });

        mEtPwdPhone = (EditText) findViewById(R.id.et_pwd_phone);
        mBtnSendCode = (TextView) findViewById(R.id.btn_send_code);
        mEtPwdCode = (EditText) findViewById(R.id.et_pwd_code);
        mEtPwdNew = (EditText) findViewById(R.id.et_pwd_new);
        Button btn_next = (Button) findViewById(R.id.btn_next);

        mEtPwdNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        if("1".equals(type)) {
            String phone = PreferencesUtils.getString(mContext, "PREFERENCES_PHONE");
            mEtPwdPhone.setText(phone);
            mEtPwdPhone.setTextColor(getResources().getColor(R.color.grey9));
            mEtPwdPhone.setEnabled(false);
        } else {
            mEtPwdPhone.setText("");
            mEtPwdPhone.setEnabled(true);
        }

        mBtnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtPwdPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    T("手机号不能为空");
                    return;
                }
                // Accepts only an 11-character all-digit number; a 10-digit entry, or one
                // containing a space or dash, shows the format error and sends nothing.
                if (TextUtils.isDigitsOnly(phone) && phone.length() == 11) {
                    // Any running countdown is cancelled first so two timers never update the
                    // button at once.
                    if (time != null) {
                        time.cancel();
                    }
                    time = new TimeCount(60000, 1000);
                    time.start();
                    ((EditPwdPresenter) mPresenter).sendCode(phone);
                } else {
                    T("手机格式不正确");
                }
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so only one toast appears;
                // for example, an empty code with a 4-character password reports the missing code,
                // not the short password.
                phone = mEtPwdPhone.getText().toString().trim();
                code = mEtPwdCode.getText().toString().trim();
                pwd = mEtPwdNew.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    T("手机号不能为空");
                    return;
                }
                if (!TextUtils.isDigitsOnly(phone) || phone.length() != 11) {
                    T("手机格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    T("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    T("密码不能为空");
                    return;
                }
                if (pwd.length() < 6) {
                    T("密码不应少于6位");
                    return;
                }

                // Any exception from encrypting with the cached key, such as a key that no longer
                // parses, falls back to fetching a fresh key, whose callback retries the
                // encryption.
                try {
                    rsa_key = PreferencesUtils.getString(BaseApp.getContext(), "RSA_KEY");
                    if (!TextUtils.isEmpty(rsa_key)) {
                        encrypt(phone, code, pwd, rsa_key);
                    } else {
                        loadRSAKey();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadRSAKey();
                }
            }
        });
    }

    /**
     * Builds the two values save needs: the password as AES ciphertext under a new random key,
     * with the first 16 characters of that key's MD5 as IV, and the AES key bytes encrypted with
     * the RSA public key parsed from rsa_key. Exceptions propagate to the caller, which decides
     * whether to refetch the key.
     */
    private void encrypt(String phone, String code, String pwd, String rsa_key) throws Exception {
        aes_key = AESUtil.generateKey();
        String aesKeyMD5 = MD5Util.MD5(aes_key);
        if(aesKeyMD5 != null) {
            iv_parameter = aesKeyMD5.substring(0, 16);
        }
        String data = AESUtil.Encrypt(pwd, aes_key, iv_parameter);
        byte[] aes_keys = aes_key.getBytes();
        enaeskey = RSAUtil.encryptByPublicKey(RSAUtil.loadPublicKeyByStr(rsa_key), aes_keys);

        ((EditPwdPresenter) mPresenter).save(phone, code, data, enaeskey);
    }

    /**
     * Requests the server public key with an empty parameter map and caches it in preferences as
     * RSA_KEY for later attempts. It then continues the save with the phone, code and pwd fields
     * captured at the last click.
     */
    private void loadRSAKey() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        HttpUtil.getInstance().getRemoteData("Com/get_rsa_pubkey", map, new NetCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                JSONObject object = null;
                try {
                    object = new JSONObject(data);
                    String str = object.getString("rsa_pubkey");
                    // The key body is taken by dropping the first 26 characters and everything
                    // from the END PUBLIC KEY marker on, then removing line breaks, tabs and
                    // spaces so it can be parsed as one string.
                    int index = str.indexOf("-----END PUBLIC KEY-----");
                    String rsaKey = str.substring(26, index).replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll(" ", "");

                    PreferencesUtils.putString(BaseApp.getContext(), "RSA_KEY", rsaKey);
                    try {
                        encrypt(phone, code, pwd, rsaKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        T("加密失败，请重试");
                    }
                    Log.e("RCW", "rsa_key=" + rsaKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                    T("加密失败，请重试");
                }
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                T(msg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onUnify() {

            }
        });
    }

    protected EditPwdPresenter createPresenter() {
        return new EditPwdPresenter();
    }

    @Override
    public void saveSuccess() {
        // Called by EditPwdPresenter's save callback on success.
        startToLogin();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from touching mBtnSendCode after the activity
        // is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * time holds the running TimeCount: each tick keeps mBtnSendCode unclickable and shows the
     * remaining whole seconds, and finishing re-enables it with a resend label.
     */
    private TimeCount time;
    
    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mBtnSendCode.setText("重新发送");
            //重新给Button设置文字
            mBtnSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mBtnSendCode.setClickable(false);
            // Integer division truncates, so 45500 ms remaining shows as 45 seconds.
            mBtnSendCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }
    }
}
