package com.pingan.project.lib_login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_login.bean.AreaChildBean;
import com.pingan.project.lib_login.bean.AreaTopBean;
import com.pingan.project.lib_login.editpwd.EditPwdActivity;
import com.pingan.project.lib_login.select_area.SelectAreaAct;
import com.pingan.project.lib_login.verify.LoginMessageActivity;
import com.pingan.project.lib_login.verify.LoginVerifyActivity;
import com.pingan.project.server.CampusServer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login part's jobs from LoginAct, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Stands for the role list, whose part has its own route table. */
    public static class RoleTarget extends Activity {
    }

    /**
     * Set in setUp before each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The role list lives elsewhere, so its route is mapped to RoleTarget here to give the
        // login's navigation a class to start.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/main/RoleListActivity",
                RouteMeta.build(RouteType.ACTIVITY, RoleTarget.class, "/main/rolelistactivity", "main", null, -1, Integer.MIN_VALUE)));
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * LoginAct adds its forms as fragments under these tags; the fragment's view is returned so
     * fields can be found by id.
     */
    private static View fragment(LoginAct act, String tag) {
        Fragment fragment = act.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getView();
    }

    /**
     * Returns the role-list intent after checking that its UserBean has the given mobile and a
     * non-null user_fp.
     */
    private Intent expectRoleList(String mobile) {
        Intent intent = next(RoleTarget.class);
        UserBean user = intent.getParcelableExtra("UserBean");
        assertEquals(mobile, user.getUser_info().getMobile());
        assertNotNull(user.getUser_fp());
        return intent;
    }

    /**
     * Builds a fresh LoginAct, fills its form and clicks login. It returns the next started intent
     * without removing it from the queue, or null when only a toast appeared, as for a wrong
     * password.
     */
    private Intent passwordLogin(String phone, String password) {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        View login = fragment(act, "LoginFragment");
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
        // Either outcome ends the wait; without the toast branch, a refused login would wait until
        // await gives up.
        await(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(app).peekNextStartedActivity();
    }

    @Test
    public void passwordLoginOpensTheRoleList() {
        // each test is a fresh install with its own push client id: forget the one another test's
        // login recorded, or this would be a new device
        server().store().user("13800000001").client_id = "";
        passwordLogin("13800000001", "123456");
        expectRoleList("13800000001");
        // A successful login stores the phone number.
        assertEquals("13800000001", PreferencesUtils.getString(app, "PREFERENCES_PHONE"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // Null means no screen was started; the server's message is shown as a toast instead.
        assertNull(passwordLogin("13800000001", "654321"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenChecksBeforeSending() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        View login = fragment(act, "LoginFragment");
        login.findViewById(R.id.btn_login).performClick();
        // Empty fields are rejected first. "1380000" has only 7 digits and fails the format check.
        // Both toasts are read right after the click, so both checks run before anything is sent.
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "1380000");
        type(login, R.id.et_pwd, "123456");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeLogin() {
        // The screen sends the code to, and logs in, the phone passed in this extra.
        Intent intent = new Intent(app, LoginMessageActivity.class).putExtra("phone", "13800000002");
        LoginMessageActivity act = Robolectric.buildActivity(LoginMessageActivity.class, intent).setup().get();
        act.findViewById(R.id.btn_send_code).performClick();
        await(() -> server().lastSmsCode("13800000002") != null);
        ((EditText) act.findViewById(R.id.et_code)).setText(server().lastSmsCode("13800000002"));
        act.findViewById(R.id.btn_login).performClick();
        expectRoleList("13800000002");
    }

    @Test
    public void newDeviceAsksForTheSmsCodeThenLogsIn() {
        // For this account the right password leads to LoginVerifyActivity instead of the role
        // list, as for a new device.
        Intent verify = passwordLogin("13800000004", "123456");
        assertEquals(LoginVerifyActivity.class.getName(), verify.getComponent().getClassName());
        // Removes the peeked verify intent, so the role-list intent checked later is the next in
        // the queue.
        shadowOf(app).getNextStartedActivity();
        LoginVerifyActivity act = Robolectric.buildActivity(LoginVerifyActivity.class, verify).setup().get();
        act.findViewById(R.id.btn_send_code).performClick();
        await(() -> server().lastSmsCode("13800000004") != null);
        ((EditText) act.findViewById(R.id.et_code)).setText(server().lastSmsCode("13800000004"));
        act.findViewById(R.id.btn_login).performClick();
        expectRoleList("13800000004");
    }

    @Test
    public void registrationCreatesAUserWhoCanLogIn() {
        String phone = "13900000011";
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        // The switch to RegFragment is a fragment transaction, so the test waits for the fragment
        // to appear.
        act.toReg();
        await(() -> act.getSupportFragmentManager().findFragmentByTag("RegFragment") != null);
        View reg = fragment(act, "RegFragment");
        type(reg, R.id.et_phone, phone);
        reg.findViewById(R.id.btn_send_code).performClick();
        await(() -> server().lastSmsCode(phone) != null);
        type(reg, R.id.et_code, server().lastSmsCode(phone));
        // Without the agreement box checked, next is refused with a toast; checking it lets the
        // same click go on.
        reg.findViewById(R.id.btn_next).performClick();
        assertEquals("请仔细阅读用户协议及隐私政策并勾选", ShadowToast.getTextOfLatestToast());
        reg.findViewById(R.id.cb_check).performClick();
        reg.findViewById(R.id.btn_next).performClick();
        await(() -> act.getSupportFragmentManager().findFragmentByTag("Reg2Fragment") != null);
        View reg2 = fragment(act, "Reg2Fragment");
        // a new number may pick its area
        assertEquals(View.VISIBLE, reg2.findViewById(R.id.btn_select_area).getVisibility());
        type(reg2, R.id.et_nickname, "新家长");
        type(reg2, R.id.et_pwd, "abc123");
        reg2.findViewById(R.id.btn_reg).performClick();
        // back on the login form once the reply is handled
        await(() -> !act.getSupportFragmentManager().findFragmentByTag("LoginFragment").isHidden());
        assertEquals("新家长", server().store().user(phone).nick_name);

        passwordLogin(phone, "abc123");
        expectRoleList(phone);
    }

    @Test
    public void areaPickReturnsProvinceAndCity() {
        // Waits for more than one province, because position 1 is clicked.
        SelectAreaAct act = Robolectric.buildActivity(SelectAreaAct.class).setup().get();
        RecyclerView provinces = act.findViewById(R.id.list_top);
        RecyclerView cities = act.findViewById(R.id.list_next);
        await(() -> provinces.getAdapter() != null && provinces.getAdapter().getItemCount() > 1);
        // RecyclerView creates view holders only after measure and layout; a 400 by 2000 frame
        // makes the first rows exist.
        provinces.measure(0, 0);
        provinces.layout(0, 0, 400, 2000);
        // Position 1 is 广东省, as the result checks show.
        provinces.findViewHolderForAdapterPosition(1).itemView.performClick();
        // the first province's cities are shown until the second one's arrive
        await(() -> {
            cities.measure(0, 0);
            cities.layout(0, 0, 400, 2000);
            ArrayList<View> found = new ArrayList<>();
            cities.findViewsWithText(found, "广州市", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // Position 0 of the second province's cities is 广州市.
        cities.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The pick ends with result code 300, with the province and city as parcelable extras, and
        // the screen finishes.
        assertEquals(300, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        AreaTopBean province = result.getParcelableExtra("AreaTopBean");
        AreaChildBean city = result.getParcelableExtra("AreaChildBean");
        assertEquals("广东省", province.getArea_name());
        assertEquals("广州市", city.getArea_name());
        assertTrue(act.isFinishing());
    }

    @Test
    public void forgotPasswordThenLoginWithTheNewOne() {
        String phone = "13900000012";
        // The user is created in the store with password old123, so only the reset can make new456
        // work.
        server().store().addUser(phone, "old123", "周老师", "", "");
        Intent intent = new Intent(app, EditPwdActivity.class).putExtra("TITLE", "忘记密码");
        EditPwdActivity act = Robolectric.buildActivity(EditPwdActivity.class, intent).setup().get();
        ((EditText) act.findViewById(R.id.et_pwd_phone)).setText(phone);
        act.findViewById(R.id.btn_send_code).performClick();
        await(() -> server().lastSmsCode(phone) != null);
        ((EditText) act.findViewById(R.id.et_pwd_code)).setText(server().lastSmsCode(phone));
        ((EditText) act.findViewById(R.id.et_pwd_new)).setText("new456");
        act.findViewById(R.id.btn_next).performClick();
        // Removes the LoginAct intent the reset started; otherwise passwordLogin's peek would
        // return it instead of the login's result.
        next(LoginAct.class);
        passwordLogin(phone, "new456");
        expectRoleList(phone);
    }

    @Test
    public void changePasswordUsesTheStoredPhone() {
        String phone = "13900000013";
        server().store().addUser(phone, "old123", "吴老师", "", "");
        // With TYPE "1", the screen fills the phone field from this preference and disables it.
        PreferencesUtils.putString(app, "PREFERENCES_PHONE", phone);
        Intent intent = new Intent(app, EditPwdActivity.class).putExtra("TYPE", "1").putExtra("TITLE", "修改密码");
        EditPwdActivity act = Robolectric.buildActivity(EditPwdActivity.class, intent).setup().get();
        EditText phoneField = act.findViewById(R.id.et_pwd_phone);
        assertEquals(phone, phoneField.getText().toString());
        assertTrue(!phoneField.isEnabled());
        act.findViewById(R.id.btn_send_code).performClick();
        await(() -> server().lastSmsCode(phone) != null);
        ((EditText) act.findViewById(R.id.et_pwd_code)).setText(server().lastSmsCode(phone));
        ((EditText) act.findViewById(R.id.et_pwd_new)).setText("abc");
        act.findViewById(R.id.btn_next).performClick();
        // "abc" has 3 characters, below the 6 required, so it is rejected with a toast before
        // anything is stored.
        assertEquals("密码不应少于6位", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_pwd_new)).setText("abc789");
        act.findViewById(R.id.btn_next).performClick();
        // Removes the LoginAct intent the change started.
        next(LoginAct.class);
        // The check is on the store's password, not a login.
        assertEquals("abc789", server().store().user(phone).password);
    }
}

