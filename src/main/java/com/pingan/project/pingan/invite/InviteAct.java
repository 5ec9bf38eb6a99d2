/*
 * Invitation screen: the user types the invitee's phone, picks a role on InviteTypeActivity, and
 * taps send, which opens the phone's SMS app with a prepared message. The chosen role comes back
 * through onActivityResult into inviteType, which both the send check and the message text read.
 */
package com.pingan.project.pingan.invite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.bean.UserInfoBean;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.pingan.R;

/**
 * 邀请注册：填写被邀请人的手机号，选择身份（/main/InviteTypeActivity），用短信发出邀请
 */
public class InviteAct extends BaseAct {

    /**
     * Request code that onActivityResult checks, so that it only accepts the reply from the role
     * picker.
     */
    private static final int REQUEST_TYPE = 100;

    private EditText mEtPhone;
    private TextView mTvType;
    private String inviteType;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_invite);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("邀请注册");
        mEtPhone = (EditText) findViewById(R.id.et_invite_phone);
        mTvType = (TextView) findViewById(R.id.tv_invite_type);
        findViewById(R.id.ll_invite_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/main/InviteTypeActivity").navigation(InviteAct.this, REQUEST_TYPE);
            }
        });
        findViewById(R.id.btn_invite_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInvite();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the result code InviteTypeActivity sets, not Activity.RESULT_OK; a back press
        // from the picker matches nothing and keeps the earlier choice.
        if (requestCode == REQUEST_TYPE && resultCode == 200 && data != null) {
            inviteType = data.getStringExtra("InviteType");
            mTvType.setText(inviteType);
        }
    }

    /**
     * 手机号须为 1 开头的 11 位数字，且已选身份；邀请内容由短信应用发出
     */
    private void sendInvite() {
        String phone = mEtPhone.getText().toString().trim();
        // matches needs the whole trimmed text to fit: "12345678901" passes, while a 10-digit
        // number or one with a space inside fails.
        if (!phone.matches("1\\d{10}")) {
            T("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(inviteType)) {
            T("请选择身份");
            return;
        }
        // ACTION_SENDTO with an smsto: address only opens the SMS app with the number and body
        // filled in; the user still sends the message there.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", getInviteText());
        startActivity(intent);
    }

    /**
     * A missing nickname or student name becomes an empty string, not "null": with inviter A,
     * student S and role T the text reads A邀请您以ST的身份注册使用, then the app name and the closing
     * sentence.
     */
    private String getInviteText() {
        String inviter = "";
        UserInfoBean userInfoBean = getUserInfoBean();
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getNick_name())) {
            inviter = userInfoBean.getNick_name();
        }
        String student = "";
        UserRoleBean userRoleBean = getUserRoleBean();
        if (userRoleBean != null && !TextUtils.isEmpty(userRoleBean.getStu_name())) {
            student = userRoleBean.getStu_name();
        }
        return inviter + "邀请您以" + student + inviteType + "的身份注册使用" + getString(R.string.app_name)
                + "，请用本手机号注册。";
    }
}
