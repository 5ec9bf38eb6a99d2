/*
 * Hosts login and two-step registration as fragments in one container, driven by callbacks from
 * those fragments. toReg and onRegNext each hide the current fragment and add the next one on the
 * back stack, so a pop returns to the previous step, while toLogin removes both registration
 * fragments. On the login screen, the back key asks for a second press within two seconds before
 * exiting. Area picker results go to the second registration step.
 */
package com.pingan.project.lib_login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.base.ExitUtil;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.utils.AppUpdateUtils;
import com.pingan.project.lib_comm.utils.DownloadApk;
import com.pingan.project.lib_login.bean.AreaChildBean;
import com.pingan.project.lib_login.bean.AreaTopBean;
import com.pingan.project.lib_login.login.LoginFragment;
import com.pingan.project.lib_login.reg.RegFragment;
import com.pingan.project.lib_login.reg2.Reg2Fragment;

public class LoginAct extends BaseAct implements LoginFragment.OnLoginListener, RegFragment.OnRegListener {

    private static final String TAG_LOGIN = "LoginFragment";
    private static final String TAG_REG1 = "RegFragment";
    private static final String TAG_REG2 = "Reg2Fragment";

    private LoginFragment loginFragment;
    private RegFragment regFragment;
    private Reg2Fragment reg2Fragment;
    private long exitTime = 0;//记录退出时间

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragments itself, so only the
        // references are looked up by tag, and adding them again would stack duplicates.
        if (savedInstanceState != null) {
            loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag(TAG_LOGIN);
            regFragment = (RegFragment) getSupportFragmentManager().findFragmentByTag(TAG_REG1);
            reg2Fragment = (Reg2Fragment) getSupportFragmentManager().findFragmentByTag(TAG_REG2);
        } else {
            loginFragment = new LoginFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, loginFragment, TAG_LOGIN)
                    .addToBackStack(null)
                    .commit();
        }
        //版本更新
        new AppUpdateUtils(this).getVersion();
    }

    @Override
    public void back() {
    }

    @Override
    public void toRoleList(UserBean userBean) {
        // Opens the role list through ARouter, passing the logged-in user as a parcelable extra.
        ARouter.getInstance().build("/main/RoleListActivity").withParcelable("UserBean", userBean)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                    }
                });
    }

    @Override
    public void toLogin(String username) {
        if (loginFragment != null) {
            // Discards both registration steps instead of popping them, and shows the login
            // fragment that toReg hid.
            getSupportFragmentManager().beginTransaction()
                    .remove(regFragment)
                    .remove(reg2Fragment)
                    .show(loginFragment)
                    .commit();
        }
    }

    @Override
    public void toReg() {
        // Login is hidden rather than removed, so its state survives while registration is on top,
        // and the back stack entry lets a pop undo this step.
        getSupportFragmentManager().beginTransaction()
                .hide(loginFragment)
                .add(R.id.fl_content, regFragment = new RegFragment(), TAG_REG1)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void toForgetPwd() {
        ARouter.getInstance().build("/login/ForgetPwdActivity")
                .withString("TITLE", "忘记密码")
                .navigation();
    }

    @Override
    public void onRegNext(String phone, String pwd, int type) {
        getSupportFragmentManager().beginTransaction()
                .hide(regFragment)
                .add(R.id.fl_content, reg2Fragment = Reg2Fragment.newInstance(phone, pwd, type), TAG_REG2)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBack() {
        // A destroyed manager has no fragments left to pop, so the call is skipped.
        if (getSupportFragmentManager().isDestroyed()) {
            return;
        }
        getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to loginBack instead of to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loginBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*返回按钮*/
    private void loginBack() {
        // Only the login screen counts as the root, so anywhere else back pops one registration
        // step.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof LoginFragment) {
            exit();
        } else {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /*退出*/
    public void exit() {
        // The first press more than 2000 ms after the last recorded one shows a toast and records
        // the time. A press 1500 ms later then exits, while one 2500 ms later shows the toast
        // again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            T("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            ExitUtil.getInstant().exitApp(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 with result 300 is the area picker's reply, carrying the chosen top-level
        // and child areas.
        if (requestCode == 200 && resultCode == 300 && data != null) {
            //地址选择界面返回的数据
            AreaTopBean areaTopBean = data.getParcelableExtra("AreaTopBean");
            AreaChildBean areaChildBean = data.getParcelableExtra("AreaChildBean");
            if (reg2Fragment != null) {//拿到地址信息，显示
                reg2Fragment.setSelectArea(areaTopBean, areaChildBean);
            }
        }else if(requestCode==10086){
            DownloadApk.getInstant().installAPK();
        }
    }
}
