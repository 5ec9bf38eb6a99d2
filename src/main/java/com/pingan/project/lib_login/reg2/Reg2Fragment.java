/*
 * Second sign-up step: collects a nickname, a password and, for type 404, an area, then submits
 * the registration through Reg2Presenter. The phone, code and type arrive as arguments from
 * newInstance. On submit the password is AES-encrypted with a fresh key, that key is RSA-encrypted
 * with the server's public key, and both go to the presenter. The public key comes from
 * preferences or, when absent or unusable, from the server, whose callback resumes the same
 * encryption. Success returns through toLogin to the host, which must implement
 * OnLoginToRoleListener.
 */
package com.pingan.project.lib_login.reg2;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.base.BaseApp;
import com.pingan.project.lib_comm.base.BaseMvpFragment;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.AESUtil;
import com.pingan.project.lib_comm.utils.MD5Util;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.utils.RSAUtil;
import com.pingan.project.lib_login.LoginUtil;
import com.pingan.project.lib_login.OnLoginToRoleListener;
import com.pingan.project.lib_login.R;
import com.pingan.project.lib_login.bean.AreaChildBean;
import com.pingan.project.lib_login.bean.AreaTopBean;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Reg2Fragment extends BaseMvpFragment implements IRegView2 {

    private static final String PARAM_PHONE = "PARAM_PHONE";
    private static final String PARAM_CODE = "PARAM_CODE";
    private static final String PARAM_TYPE = "PARAM_TYPE";

    private String mPhone;
    private String mCode;
    private int mType;

    private EditText mEtNickname;
    private EditText mEtPwd;
    private TextView mBtnSelectArea;
    private Button mBtnReg;

    @Override
    protected BasePresenter initPresenter() {
        return newPresenter();
    }

    /**
     * Fragment arguments survive recreation, which is why the step's inputs travel in this Bundle
     * rather than through setters.
     */
    public static Reg2Fragment newInstance(String phone, String code, int type) {
        Reg2Fragment fragment = new Reg2Fragment();
        Bundle args = new Bundle();
        args.putString(PARAM_PHONE, phone);
        args.putString(PARAM_CODE, code);
        args.putInt(PARAM_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the phone and code stay null and mType stays 0, which hides the area
        // picker.
        if (getArguments() != null) {
            mPhone = getArguments().getString(PARAM_PHONE);
            mCode = getArguments().getString(PARAM_CODE);
            mType = getArguments().getInt(PARAM_TYPE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reg2;
    }

    protected Reg2Presenter newPresenter() {
        return new Reg2Presenter(this);
    }

    @Override
    protected void initView(View parentView) {
        setHeadTitle("注册");

        parentView.findViewById(R.id.tv_service)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginUtil.callPhone(mContext);
                    }
                });
        mEtNickname = parentView.findViewById(R.id.et_nickname);
        mEtPwd = parentView.findViewById(R.id.et_pwd);
        mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mBtnSelectArea = parentView.findViewById(R.id.btn_select_area);
        mBtnReg = parentView.findViewById(R.id.btn_reg);

        // Only type 404 shows the area picker; 200 or any other value hides it, and mArea and
        // mCountry are then still null when submitted.
        if (mType == 404) {
            mBtnSelectArea.setVisibility(View.VISIBLE);
        } else {
            mBtnSelectArea.setVisibility(View.GONE);
        }
        mBtnSelectArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result with request code 200 on the host activity; mArea and
                // mCountry are set only in setSelectArea.
                ARouter.getInstance().build("/login/SelectAreaAct")
                        .navigation(getActivity(), 200);
            }
        });

        mBtnReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in fields, not locals, because when no key is cached the encryption runs
                // later in loadRSAKey's callback and reads them there; neither value is checked
                // for emptiness.
                nickname = mEtNickname.getText().toString().trim();
                pwd = mEtPwd.getText().toString().trim();
                try {
                    // loadRSAKey caches the key under RSA_KEY, so only a submit with no cached key
                    // waits for a network fetch.
                    rsa_key = PreferencesUtils.getString(BaseApp.getContext(), "RSA_KEY");
					if (!TextUtils.isEmpty(rsa_key)) {
                        encrypt(nickname, pwd, rsa_key);
					} else {
                        loadRSAKey();
					}
                } catch (Exception e) {
                    e.printStackTrace();
                    // The cached key could not be used, so a fresh one is fetched and encryption
                    // runs again in that callback.
                    loadRSAKey();
                }
            }
        });
    }

    private String aes_key;
    private String iv_parameter;
    private String enaeskey;
    private String nickname;
    private String pwd;
    private String rsa_key;

    /**
     * Any exception propagates, so the caller decides recovery: the click handler fetches a new
     * key, while the fetch callback shows a failure message.
     */
    private void encrypt(String nickname, String pwd, String rsa_key) throws Exception {
        //加密密码
        aes_key = AESUtil.generateKey();
        String keyDigest = MD5Util.MD5(aes_key);
        // If the digest is null, iv_parameter keeps the value from an earlier call, or null on the
        // first one.
        if (keyDigest != null) {
            iv_parameter = keyDigest.substring(0, 16);
        }
        // The IV is the first 16 characters of the key's MD5 digest, so it is not sent and can be
        // recomputed from the AES key.
        String newPwd = AESUtil.Encrypt(pwd, aes_key, iv_parameter);

        //加密AESKEY
        String newKey = aes_key;
        //用公钥加密aes_key, aes_key为加密密码的密钥
        enaeskey = RSAUtil.encryptByPublicKey(RSAUtil.loadPublicKeyByStr(rsa_key), newKey.getBytes());  //enaeskey 传给后台
        ((Reg2Presenter) mPresenter).reg(mPhone, newPwd, mCode, nickname, mArea, mCountry, enaeskey);
    }

    private void loadRSAKey() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The request has no parameters, and onBefore and onUnify are empty, so no loading
        // indicator shows while the key is fetched.
        HttpUtil.getInstance().getRemoteData("Com/get_rsa_pubkey", map, new NetCallBack() {

            @Override
            public void onBefore() {
            }

            @Override
            public void onUnify() {
            }

            @Override
            public void onSuccess(String msg, String data) {
                try {
                    JSONObject json_obj = new JSONObject(data);
                    String rsa_pubkey = json_obj.getString("rsa_pubkey");
                    int end = rsa_pubkey.indexOf("-----END PUBLIC KEY-----");
                    // Keeps the text from index 26 up to the END marker and strips line breaks,
                    // tabs and spaces, leaving one unbroken string for RSAUtil.loadPublicKeyByStr.
                    String key = rsa_pubkey.substring(26, end).replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll(" ", ""); // RSA 平台公钥
                    // Cached before encryption is tried, so a key that later fails stays cached
                    // until the click handler's failure path fetches another.
                    PreferencesUtils.putString(BaseApp.getContext(), "RSA_KEY", key);
                    //加密密码
                    try {
                        encrypt(nickname, pwd, key);
                    } catch (Exception e) {
                        e.printStackTrace();
                        T("注册失败，请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    T("注册失败，请重试");
                }
            }

            @Override
            public void onFailure(int errCode, String msg, String data) {
                T(msg);
            }
        });
    }

    private String mArea;
    private String mCountry;

    /**
     * Both beans must be non-null, otherwise the call is ignored and any earlier choice stays. The
     * area code comes from the top-level bean, the country code from the child, and the label
     * joins both names with a dash.
     */
    public void setSelectArea(AreaTopBean areaTopBean, AreaChildBean areaChildBean) {
        if (areaTopBean != null && areaChildBean != null) {
            mArea = areaTopBean.getArea_code();
            mCountry = areaChildBean.getArea_code();
            mBtnSelectArea.setText(areaTopBean.getArea_name() + "-" + areaChildBean.getArea_name());
        }
    }

    @Override
    protected void onClickBack() {
        if (roleListener != null) {
            roleListener.back();
        }
    }

    @Override
    protected boolean getIsShowBackView() {
        return true;
    }

    @Override
    protected String setTag() {
        return "Reg2Fragment";
    }

    /**
     * Set in onAttach and cleared in onDetach; each use checks it for null, so presenter callbacks
     * after detach do nothing.
     */
    OnLoginToRoleListener roleListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnLoginToRoleListener) {
            roleListener = (OnLoginToRoleListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnLoginToRoleListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        roleListener = null;
    }

    /**
     * Hands the host the phone from the arguments, not any value typed on this screen.
     */
    @Override
    public void toLogin() {
        if (roleListener != null) {
            roleListener.toLogin(mPhone);
        }
    }

}
