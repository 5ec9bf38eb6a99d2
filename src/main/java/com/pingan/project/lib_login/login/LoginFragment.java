/*
 * Password login screen: it checks for an 11-digit phone and a password, then encrypts the
 * password with a fresh AES key and sends that key, wrapped under the server's RSA public key,
 * through LoginPresenter. The RSA key is read from preferences or, when none is cached, fetched,
 * cached, and the login resumed from the fetch callback. The click handler stores phone and pwd in
 * fields, and encrypt stores the encrypted values and client id; toVerifyLogin later forwards
 * those fields, so they only hold data after an encrypt run. Register, password reset and
 * role-list navigation go to the host through OnLoginListener, bound in onAttach.
 */
package com.pingan.project.lib_login.login;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.pingan.project.lib_comm.SimpleTextWatcher;
import com.pingan.project.lib_comm.base.BaseApp;
import com.pingan.project.lib_comm.base.BaseMvpFragment;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.AESUtil;
import com.pingan.project.lib_comm.utils.MD5Util;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.utils.RSAUtil;
import com.pingan.project.lib_login.LoginUtil;
import com.pingan.project.lib_login.OnLoginToRoleListener;
import com.pingan.project.lib_login.R;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseMvpFragment implements ILogin {

    private LinearLayout mLlLoginPhone;
    private LinearLayout mLlLoginPwd;
    private EditText mEtPhone;
    private EditText mEtPwd;
    private Button mBtnLogin;
    private TextView mBtnReg;
    private OnLoginListener mListener;
    /**
     * Base64 body of the server's RSA public key, with PEM markers and whitespace removed;
     * reloaded from preferences on each login click.
     */
    private String rsa_key;
    private String client_id;
    /**
     * encryptPwd, enaeskey and client_id are written by encrypt and reused by toVerifyLogin when
     * the server asks for verification.
     */
    private String encryptPwd;
    private String enaeskey;
    /**
     * aes_key is regenerated on every encrypt call, and iv_parameter is the first 16 characters of
     * its MD5 string.
     */
    private String aes_key;
    private String iv_parameter;
    /**
     * phone and pwd hold the last trimmed input from the login click, so the RSA fetch callback
     * can finish that same login.
     */
    private String phone;
    private String pwd;
    private View.OnClickListener onClickLogin = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Trimmed, so a phone typed with surrounding spaces still passes the 11-digit check.
            phone = mEtPhone.getText().toString().trim();
            pwd = mEtPwd.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                T("手机号或密码不能为空");
            } else {
                // Accepts exactly 11 digits only: "13800000000" passes, while a 10-digit number or
                // one with "+" or "-" gets the format toast.
                if (TextUtils.isDigitsOnly(phone) && phone.length() == 11) {
                    try {
                        // A cached key skips the network round trip; with none cached, loadRSAKey
                        // fetches it and calls encrypt itself once the response arrives.
                        rsa_key = PreferencesUtils.getString(BaseApp.getContext(), "RSA_KEY");
                        if (!TextUtils.isEmpty(rsa_key)) {
                            encrypt(phone, pwd, rsa_key);
                        } else {
                            loadRSAKey();
                        }
                    } catch (Exception e) {
                        // Any failure in key generation or encryption ends in a retry toast
                        // instead of escaping the click handler.
                        e.printStackTrace();
                        T("登录失败，请重试");
                    }
                } else {
                    T("手机号格式不正确");
                }
            }
        }
    };
    private View.OnClickListener onClickReg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener!=null)
                mListener.toReg();
        }
    };

    private View.OnClickListener onClickForgetPwd = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener!=null)
                mListener.toForgetPwd();
        }
    };

    private View.OnClickListener onClickLoginMessage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the SMS-code login screen with the last saved phone, not the one currently
            // typed, and the client id from the last encrypt run, which is still null if no
            // password login has been tried.
            ARouter.getInstance()
                    .build("/login/LoginMessageActivity")
                    .withString("phone", PreferencesUtils.getString(mContext, "PREFERENCES_PHONE"))
                    .withString("client_id", client_id)
                    .navigation();
        }
    };
    /**
     * 清除输入的手机号
     */
    private ImageView mIvLoginClear;
    /**
     * 隐藏密码
     */
    private ImageView mIvLoginHidePwd;
    /**
     * 忘记密码
     */
    private TextView mTvLoginForgetPwd;
    /**
     * Shows the clear button only while the phone field has text; INVISIBLE keeps its space in the
     * row so the layout does not shift.
     */
    private SimpleTextWatcher textWatcherPhone = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                mIvLoginClear.setVisibility(View.VISIBLE);
            } else {
                mIvLoginClear.setVisibility(View.INVISIBLE);
            }
        }
    };
    private View.OnClickListener onClickClear = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mEtPhone.setText("");
        }
    };
    /**
     * Whether the password is shown; starts false to match the hidden input type set in initView.
     */
    boolean isPwdVisible = false;
    private View.OnClickListener onClickShowPwd = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isPwdVisible) {
                isPwdVisible = false;
                mIvLoginHidePwd.setImageResource(R.drawable.ic_login_hide);
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text in both branches.
                mEtPwd.setSelection(mEtPwd.getText().toString().length());
            } else {
                isPwdVisible = true;
                mIvLoginHidePwd.setImageResource(R.drawable.ic_login_show);
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mEtPwd.setSelection(mEtPwd.getText().toString().length());
            }
        }
    };
    /**
     * 信息登录
     */
    private TextView mTvLoginMessage;

    @Override
    protected BasePresenter initPresenter() {
        // Goes through createPresenter so a subclass can supply its own LoginPresenter; encrypt
        // casts mPresenter to LoginPresenter, so the returned object must be one.
        return createPresenter();
    }

    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View root) {
        setHeadTitle("登录");
        // The text view returned for the toolbar stub becomes the register button.
        mBtnReg = setToolBarViewStubText("注册");
        root.findViewById(R.id.tv_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginUtil.callPhone(mContext);
            }
        });

        mLlLoginPhone = root.findViewById(R.id.ll_login_phone);
        mLlLoginPwd = root.findViewById(R.id.ll_login_pwd);
        // Prefills the phone saved by the last successful login or by a verification or reset
        // redirect.
        String phone = PreferencesUtils.getString(mContext, "PREFERENCES_PHONE");
        mEtPhone = root.findViewById(R.id.et_phone);
        mEtPhone.setText(phone);
        mEtPwd = root.findViewById(R.id.et_pwd);
        // Starts in hidden-password mode, matching isPwdVisible being false.
        mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mBtnLogin = root.findViewById(R.id.btn_login);
        mTvLoginForgetPwd = root.findViewById(R.id.tv_login_forget_pwd);

        mIvLoginClear = root.findViewById(R.id.iv_login_clear);
        mIvLoginHidePwd = root.findViewById(R.id.iv_login_hide_pwd);
        mTvLoginMessage = root.findViewById(R.id.tv_login_message);

        mBtnLogin.setOnClickListener(onClickLogin);
        mBtnReg.setOnClickListener(onClickReg);
        mTvLoginForgetPwd.setOnClickListener(onClickForgetPwd);
        mEtPhone.addTextChangedListener(textWatcherPhone);
        mIvLoginClear.setOnClickListener(onClickClear);
        mIvLoginHidePwd.setOnClickListener(onClickShowPwd);
        mTvLoginMessage.setOnClickListener(onClickLoginMessage);
        // The phone and password rows each switch their border to a blue stroke while focused and
        // back to grey when focus leaves.
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mLlLoginPhone.setBackgroundResource(R.drawable.bg_shape_rect_blue_stroke);
                } else {
                    mLlLoginPhone.setBackgroundResource(R.drawable.bg_shape_rect_grey_stroke);
                }
            }
        });
        mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mLlLoginPwd.setBackgroundResource(R.drawable.bg_shape_rect_blue_stroke);
                } else {
                    mLlLoginPwd.setBackgroundResource(R.drawable.bg_shape_rect_grey_stroke);
                }
            }
        });

    }

    private void encrypt(String phone, String pwd, String rsa_key) throws Exception {
        // The push SDK's client id for this device is sent along with the credentials.
        client_id = PushManager.getInstance().getClientid(mContext);
        //生成AES秘钥
        aes_key = AESUtil.generateKey();
        //用MD5方式加密AES秘钥生成MD5的字符串
        String md5_aes_key = MD5Util.MD5(aes_key);
        // The IV is derived from the key rather than generated separately: it is the first 16
        // characters of the key's MD5 string, and it is not sent in the request.
        if (md5_aes_key != null) {
            iv_parameter = md5_aes_key.substring(0, 16);
        }
        //用AES秘钥加密密码
        encryptPwd = AESUtil.Encrypt(pwd, aes_key, iv_parameter);
        //用RSA公钥加密AES秘钥
        enaeskey = RSAUtil.encryptByPublicKey(RSAUtil.loadPublicKeyByStr(rsa_key), aes_key.getBytes());
        ((LoginPresenter)mPresenter).login(phone, encryptPwd, enaeskey, client_id, "");
    }

    //加载RSA公钥
    private void loadRSAKey() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // Empty parameter map: the public-key request takes no input.
        HttpUtil.getInstance().getRemoteData("Com/get_rsa_pubkey",
                linkedHashMap, new NetCallBack() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            String rsa_key = json.getString("rsa_pubkey");
                            String startFlag = "-----BEGIN PUBLIC KEY-----";
                            String endFlag = "-----END PUBLIC KEY-----";
                            // Cuts off the PEM markers. For "-----BEGIN PUBLIC
                            // KEY-----\nMIIB...\n-----END PUBLIC KEY-----" it keeps the text from
                            // index 26, the start marker's length, up to the end marker. This
                            // needs the response to begin with the start marker.
                            rsa_key = rsa_key.substring(startFlag.length(), rsa_key.indexOf(endFlag));//截取有效数据
                            // Strips line breaks, tabs and spaces so only the base64 body remains,
                            // which is the form cached under RSA_KEY and passed to
                            // RSAUtil.loadPublicKeyByStr.
                            rsa_key = rsa_key.replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll(" ", "");
                            PreferencesUtils.putString(BaseApp.getContext(), "RSA_KEY", rsa_key);
                            try {
                                // Resumes the login with the phone and pwd fields captured by the
                                // click handler that started the fetch.
                                encrypt(phone, pwd, rsa_key);
                            } catch (Exception e) {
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
                    public void onFailure(int code, String msg, String data) {
                        // A failed key fetch only shows the server message; nothing is cached, so
                        // the next click tries the fetch again.
                        T(msg);
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onUnify() {

                    }
                }
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnLoginListener; otherwise attaching fails at once with
        // a RuntimeException.
        if (context instanceof OnLoginListener) {
            mListener = (OnLoginListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnLoginListener");
        }
    }

    @Override
    public void toRoleList(UserBean data) {
        // Hands the parsed user to the host, which handles role selection.
        if (mListener!=null)
            mListener.toRoleList(data);
    }

    @Override
    public void savePhone(String phone) {
        PreferencesUtils.putString(mContext, "PREFERENCES_PHONE", phone);
    }

    @Override
    public void toVerifyLogin(int code, String msg) {
        // Only 901 or 902 reach here from LoginPresenter. 901 opens the verify screen with the
        // already encrypted password, wrapped key and client id from the last encrypt run. Any
        // other code opens the password reset screen with TYPE "1" and the title "Change
        // password".
        if (code == 901) {
            T(msg);
            // Saves the phone even though login did not finish, so the form is prefilled next
            // time.
            PreferencesUtils.putString(mContext, "PREFERENCES_PHONE", phone);

            ARouter.getInstance()
                    .build("/login/LoginVerifyActivity")
                    .withString("phone", phone)
                    .withString("encryptPwd", encryptPwd)
                    .withString("enaeskey", enaeskey)
                    .withString("client_id", client_id)
                    .navigation();
        } else {
            T(msg);
            PreferencesUtils.putString(mContext, "PREFERENCES_PHONE", phone);
            ARouter.getInstance()
                    .build("/login/ForgetPwdActivity")
                    .withString("TYPE", "1")
                    .withString("TITLE", "修改密码")
                    .navigation();
        }
    }

    @Override
    protected String setTag() {
        return "LoginFragment";
    }

    /**
     * Host contract: role-list navigation inherited from OnLoginToRoleListener, plus entries to
     * password reset and registration.
     */
    public interface OnLoginListener extends OnLoginToRoleListener{
        void toForgetPwd();

        void toReg();
    }

}
