/*
 * First step of sign-up: collects a phone number, a verification code and agreement consent, and
 * leaves the server calls to RegPresenter. Tapping send validates the number, starts a 60-second
 * TimeCount that locks and relabels the send control, and asks the presenter to send a code.
 * Tapping next validates again and asks the presenter to check the code. The presenter answers
 * through setRegType and toRegNext, and toRegNext passes phone, code and type to the host
 * activity, which must implement OnRegListener.
 */
package com.pingan.project.lib_login.reg;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.project.lib_comm.base.BaseMvpFragment;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_login.LoginUtil;
import com.pingan.project.lib_login.R;

public class RegFragment extends BaseMvpFragment implements IRegView {

    /**
     * Set in onAttach and cleared in onDetach; every use checks it for null, so a presenter
     * callback that arrives after detach forwards nothing.
     */
    private OnRegListener mListener;

    /**
     * Type forwarded with the phone and code; it stays 404 unless the presenter calls setRegType,
     * and toRegNext forwards only 200 or 404.
     */
    private int mRegType = 404;

    private CheckBox mCbCheck;
    private TextView mTvRegAgreement;
    private EditText mEtPhone;
    private TextView mBtnSendCode;
    private EditText mEtCode;
    private Button mBtnNext;

    @Override
    protected BasePresenter initPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reg;
    }

    /**
     * Factory behind initPresenter; the click handlers cast mPresenter to RegPresenter, so an
     * override must keep returning one.
     */
    protected RegPresenter newPresenter() {
        return new RegPresenter(this);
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
        mCbCheck = parentView.findViewById(R.id.cb_check);
        mTvRegAgreement = parentView.findViewById(R.id.tv_reg_agreement);
        mTvRegAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip2WebView("用户协议及隐私政策", "https://portal.example/app_api_v4/index.php/Public/agreement.html", "", "", "");
            }
        });
        mEtPhone = parentView.findViewById(R.id.et_phone);
        mBtnSendCode = parentView.findViewById(R.id.btn_send_code);
        mEtCode = parentView.findViewById(R.id.et_code);
        mBtnNext = parentView.findViewById(R.id.btn_next);

        mBtnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtPhone.getText().toString().trim();
                // isDigitsOnly returns true for an empty string, so the length test is what
                // rejects empty input; for example "12345678901" passes, while a 10-digit number
                // or one with a letter is refused before any timer starts or request is made.
                if (!TextUtils.isDigitsOnly(phone) || phone.length() != 11) {
                    T("请输入正确的手机号");
                    return;
                }
                // Any running countdown is cancelled first, so repeated taps never leave two
                // timers relabelling the same control.
                if (time != null) {
                    time.cancel();
                }
                // Runs 60,000 ms with a tick every 1,000 ms, and starts before the request, so the
                // control stays locked for the full minute even when sending fails.
                time = new TimeCount(60000, 1000);
                time.start();
                //发送验证码
                ((RegPresenter) mPresenter).sendCode(phone);
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is checked before the inputs, so an unchecked box is reported even when
                // the phone and code are also missing.
                if (!mCbCheck.isChecked()) {
                    T("请仔细阅读用户协议及隐私政策并勾选");
                    return;
                }
                String phone = mEtPhone.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                if (!TextUtils.isDigitsOnly(phone) || phone.length() != 11) {
                    T("请输入正确的手机号");
                    return;
                }
                // Only emptiness is tested here; whether the code is correct is left to
                // RegPresenter.checkCode.
                if (TextUtils.isEmpty(code)) {
                    T("请输入验证码");
                    return;
                }
                ((RegPresenter) mPresenter).checkCode(phone, code);
            }
        });
    }

    @Override
    public void setRegType(int type) {
        mRegType = type;
    }

    @Override
    public void toRegNext(String phone, String authCode) {
        // A result whose type is neither 200 nor 404 is dropped without a message, as is one
        // arriving after onDetach cleared the listener.
        if (mListener != null && (mRegType == 200 || mRegType == 404)) {
            mListener.onRegNext(phone, authCode, mRegType);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnRegListener fails here at attach, not later when a step
        // finishes.
        if (context instanceof OnRegListener) {
            mListener = (OnRegListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnRegListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Cancelling stops onTick and onFinish from touching mBtnSendCode after detach; nulling
        // lets the next send start a fresh timer.
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    @Override
    protected void onClickBack() {
        if (mListener != null) {
            mListener.onBack();
        }
    }

    @Override
    protected boolean getIsShowBackView() {
        return true;
    }

    @Override
    protected String setTag() {
        return "RegFragment";
    }

    public interface OnRegListener {
        void onRegNext(String phone, String authCode, int type);

        void onBack();
    }

    /**
     * Null until the first valid send tap; the send handler replaces it and onDetach cancels it.
     */
    private TimeCount time;

    /**
     * Non-static, so it reaches mBtnSendCode directly; it changes only that control's text and
     * clickability.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // 如果计时器正常结束，则执行此代码
            mBtnSendCode.setText("重新发送");
            mBtnSendCode.setClickable(true);
        }

        @Override
        public void onTick(long arg0) {
            // Clickability is reapplied on every tick, so the control stays locked until onFinish
            // frees it. The label uses integer division, so 42,500 ms left shows 42.
            mBtnSendCode.setClickable(false);
            mBtnSendCode.setText(arg0 / 1000 + "秒后可重新发送");
        }
    }
}
