/*
 * Loads the current user's data and carries out the steps around an account change: chat login,
 * push binding and a restart at TabActivity. initViews takes a UserMessageBean from the intent,
 * and loadUserInfo requests fresh user data while showing a progress dialog. List item clicks go
 * to SwitchAccountItemClickListener. The package-private final methods are visible to the callback
 * and listener classes built with this activity, which can reach its userMessage and
 * progressDialog fields. loadScheduleData posts the school id through SecureApi.
 */
package com.pingan.project.pingan.activity.me;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.igexin.sdk.PushManager;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.TabActivity;
import com.pingan.project.pingan.activity.login.LoginActivity;
import com.pingan.project.pingan.adapter.SwitchAccountAdapter;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.three.ui.net.SecureApi;
import com.pingan.project.pingan.util.AppManager;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.DialogUtil;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UserManager;

import java.util.LinkedHashMap;

public class SwitchAccountActivity extends BaseTitleActivity {

    ListView listView;
    SwitchAccountAdapter adapter;
    UserMessageBean userMessage;
    private ProgressDialog progressDialog;
    AdapterView.OnItemClickListener itemClickListener = new SwitchAccountItemClickListener(this);

    @Override
    public String getPageName() {
        return "SwitchAccountActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_account;
    }

    @Override
    protected String getTitleText() {
        return "切换账号";
    }

    @Override
    protected void initViews() {
        // Null when the caller sends no UserMessageBean; loadUserInfo then falls back to the user
        // stored in UserManager.
        userMessage = getIntent().getParcelableExtra("UserMessageBean");
        listView = (ListView) findViewById(R.id.lv_switch_account);
        loadUserInfo();
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Reads the stored user, not the intent field, and does nothing when there is none or its
     * user_fp is empty. The login result goes to EasemobLoginCallback.
     */
    final void loginEasemob() {
        UserMessageBean userMessage = UserManager.getInstance(this).getUserMessage();
        if (userMessage == null || TextUtils.isEmpty(userMessage.getUser_fp())) {
            return;
        }
        String account = userMessage.getAccount();
        String password = userMessage.getPassword();
        LogUtil.debug(account);
        EMChatManager.getInstance().login(account, password,
                new EasemobLoginCallback(this));
    }

    /**
     * Each check shows a toast and returns before any network call. The order is: a missing push
     * client id, then a missing userMessage or role, then an empty uuid, user type or user_fp.
     * Only the intent field is read here, not the stored user that loadUserInfo may fall back to.
     */
    final void submitBindInfo() {
        String clientId = PushManager.getInstance().getClientid(this);
        if (TextUtils.isEmpty(clientId)) {
            LogUtil.warn("clientId==null?" + clientId);
            ToastUtil.show(this, "clientId 暂未获取，稍后重试");
            return;
        }
        // 参数验证
        if (userMessage == null || userMessage.getUserRoleMessage() == null) {
            ToastUtil.show(this, "账号信息无效");
            return;
        }
        String user_fp = userMessage.getUser_fp();
        UserRoleMessage userRoleMessage = userMessage.getUserRoleMessage();
        String pajx_uuid = userRoleMessage.getPajx_uuid();
        String pajx_user_type = userRoleMessage.getPajx_user_type();
        if (TextUtils.isEmpty(pajx_uuid) || TextUtils.isEmpty(pajx_user_type)
                || TextUtils.isEmpty(user_fp)) {
            ToastUtil.show(this, "用户信息不能为空");
            return;
        }
        ApiClient.bindPush(pajx_uuid, pajx_user_type, user_fp, clientId,
                new PushBindCallback(this));
    }

    /**
     * Closes the activities AppManager tracks, opens TabActivity, then finishes this one.
     */
    final void logout() {
        AppManager.getInstance().finishAllActivities(this);
        startActivity(new Intent(this, TabActivity.class));
        finish();
    }

    /**
     * There are three outcomes. If an intent user is present, the request uses its user_fp. If
     * there is no intent user but a stored user with a role exists, the request uses the stored
     * user_fp. Otherwise the login screen opens. The stored user lives only in a local variable
     * and does not set the field.
     */
    public void loadUserInfo() {
        if (userMessage == null) {
            UserMessageBean userMessage = UserManager.getInstance(this).getUserMessage();
            if (userMessage == null || userMessage.getUserRoleMessage() == null) {
                goToLogin();
            } else {
                String user_fp = userMessage.getUser_fp();
                requestUserInfo(user_fp);
            }
        } else {
            String user_fp = userMessage.getUser_fp();
            requestUserInfo(user_fp);
        }
    }

    /**
     * Replaces progressDialog on every call, so dismissLoading closes whichever dialog was created
     * last.
     */
    private void requestUserInfo(String user_fp) {
        progressDialog = AppUtil.createProgressDialog(this);
        ApiClient.getUserInfo(user_fp, new UserInfoCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Does nothing when no dialog was created or it is already closed.
     */
    final void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Opens the login screen without finishing this one.
     */
    public void goToLogin() {
        startActivity(new Intent(SwitchAccountActivity.this, LoginActivity.class));
        DialogUtil.afterStartActivity(this);
    }

    /**
     * Sends nothing when the intent user or its role is missing. LinkedHashMap keeps insertion
     * order, so buildParams receives scl_id before timestamp. The timestamp is the current time in
     * milliseconds written as a decimal string.
     */
    public void loadScheduleData() {
        if (userMessage != null) {
            UserRoleMessage userRoleMessage = userMessage.getUserRoleMessage();
            if (userRoleMessage != null) {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("scl_id", userRoleMessage.getScl_id());
                params.put("timestamp", System.currentTimeMillis() + "");
                SecureApi.postSecure(AppUtil.buildParams(params), new ScheduleCallback(this));
            }
        }
    }

}
