/*
 * Login screen: it wires the account, password, register and forgot-password controls, then hands
 * input to a LoginPresenter built with this activity as its LoginView. The LoginView methods here
 * read trimmed input, show or hide one shared progress dialog, show errors as toasts, and on
 * success open SwitchAccountActivity for a result. Only result code 10 for request 10 closes this
 * screen. Pressing back runs the default handling and then AppManager's exitApp.
 */
package com.pingan.project.pingan.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.RegisterActivity01;
import com.pingan.project.pingan.activity.me.ChangePwdActivity;
import com.pingan.project.pingan.activity.me.SwitchAccountActivity;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.util.AppManager;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.KeyboardUtils;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.view.ClearEditText;
import com.pingan.project.pingan.view.PasswordView;

/**
 * 登录界面
 */
public class LoginActivity extends BaseTitleActivity implements View.OnClickListener,LoginView {
    /**
     * The header's right-side view (iv_head_right) is reused as the register link, so its text is
     * replaced in initViews.
     */
    private TextView registerText;
    private ClearEditText accountEdit;
    private PasswordView passwordView;
    private Button loginButton;
    private TextView findPasswordText;
    /**
     * Created once in initViews and shared by showLoading and hideLoading; it is set to null in
     * onDestroy, and both methods then do nothing.
     */
    private ProgressDialog progressDialog;

    private LoginPresenter loginPresenter;

    @Override
    protected int getLayoutId() {
        // lib_login's LoginAct holds the name activity_login
        return R.layout.activity_login_old;
    }

    @Override
    protected String getTitleText() {
        return "登录";
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    @Override
    protected void initViews() {
        // The push SDK is initialized with the application context, not this activity, so it does
        // not hold on to the login screen.
        PushManager.getInstance().initialize(getApplicationContext());
        registerText = (TextView) findViewById(R.id.iv_head_right);
        accountEdit = (ClearEditText) findViewById(R.id.et_account);
        passwordView = (PasswordView) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        findPasswordText = (TextView) findViewById(R.id.tv_findpassword);
        registerText.setText("  注册");

        registerText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        findPasswordText.setOnClickListener(this);

        progressDialog = AppUtil.createProgressDialog(this);

        // Built last, after every view it may read through getAccount and getPassword has been
        // looked up.
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_login:
                loginPresenter.login();
                break;
            case R.id.tv_findpassword:
                openForgetPassword();
                break;
            case R.id.iv_head_right:
                openRegister();
                break;
        }
    }

    @Override
    public String getPageName() {
        return "LoginActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10: 10 is the request code used in onLoginSuccess, and only a result
        // code of 10 from that screen finishes login. Any other result, such as returning with
        // back, leaves the login screen open.
        if(requestCode == 10 && resultCode == 10){
            LogUtil.debug("startActivityForResult========================finish======");
            finish();
        }
    }

    @Override
    public void clearInput() {
        // Clearing focus from the password field before hiding the keyboard keeps the field from
        // taking focus again and reopening it.
        passwordView.clearFocus();
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void showLoading() {
        if(progressDialog!=null){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public String getAccount() {
        // Trimmed, so an account of only spaces comes back as an empty string.
        return accountEdit.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passwordView.getContent().trim();
    }

    @Override
    public void onLoginSuccess(UserMessageBean user) {
        Intent intent = new Intent(this, SwitchAccountActivity.class);
        // The user travels as an extra under the key "UserMessageBean", so the bean must be a
        // Parcelable or Serializable type for putExtra to accept it.
        intent.putExtra("UserMessageBean",user);
        startActivityForResult(intent, 10);
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    /**
     * 打开注册界面
     */
    public void openRegister(){
        Intent intent = new Intent(this, RegisterActivity01.class);
        startActivity(intent);
    }

    /**
     * 打开密码界面
     */
    public void openForgetPassword(){
        Intent intent = new Intent(this, ChangePwdActivity.class);
        intent.putExtra("type","1");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity; nulling it makes
        // later show or hide calls no-ops.
        if (progressDialog!=null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first, then this activity is passed to AppManager's exitApp.
        super.onBackPressed();
        LogUtil.debug("onBackPressed==============================");
        AppManager.getInstance().exitApp(this);
    }
}
