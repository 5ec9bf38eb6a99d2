package com.pingan.project.pingan;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pingan.project.pingan.activity.RegisterActivity01;
import com.pingan.project.pingan.activity.RegisterActivity02;
import com.pingan.project.pingan.activity.login.LoginActivity;
import com.pingan.project.pingan.activity.me.SwitchAccountActivity;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.pingan.view.PasswordView;
import com.pingan.project.server.CampusStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The older version's account screens and its main screen, started as their callers start them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OlderAccountTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The older user as after the role list: a session of the stand-in and the role (by rid) kept by UserManager. */
    static UserMessageBean olderUser(String phone, String rid) {
        CampusStore store = server().store();
        CampusStore.User user = store.user(phone);
        UserMessageBean bean = new UserMessageBean();
        bean.setUser_fp(store.newSession(user));
        bean.setAccount(phone);
        bean.setPassword(user.password);
        if (rid != null) {
            Gson gson = new Gson();
            bean.setUserRoleMessage(gson.fromJson(gson.toJson(store.roleInfo(store.role(rid))), UserRoleMessage.class));
        }
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserMessage(bean);
        return bean;
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginOpensTheRoleListAndAWrongPasswordIsRefused() {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        type(login, R.id.et_account, "13800000002");
        ((EditText) login.findViewById(R.id.et_password).findViewById(R.id.edittext)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_password).findViewById(R.id.edittext)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        UserMessageBean user = next(SwitchAccountActivity.class).getParcelableExtra("UserMessageBean");
        assertEquals("13800000002", user.getAccount());
        assertEquals("13800000002", server().store().userBySession(user.getUser_fp()).mobile);
    }

    @Test
    public void registrationTakesBothStepsThenLogsIn() {
        String phone = "139" + (System.nanoTime() % 100000000L + 100000000L) % 100000000L;
        phone = phone.substring(0, 3) + String.format("%08d", Long.parseLong(phone.substring(3)));
        RegisterActivity01 first = open(RegisterActivity01.class, new Intent(app, RegisterActivity01.class));
        first.findViewById(R.id.rb_coach).performClick();
        type(first, R.id.et_account, phone);
        first.findViewById(R.id.btn_getcode).performClick();
        final String mobile = phone;
        await(() -> server().store().lastSmsCode(mobile) != null);
        type(first, R.id.et_yanzhengcode, server().store().lastSmsCode(phone));
        first.findViewById(R.id.cb_agree).performClick();
        first.findViewById(R.id.btn_next).performClick();
        Intent step2 = next(RegisterActivity02.class);
        assertEquals(2, step2.getIntExtra("user_type", 0));

        RegisterActivity02 second = open(RegisterActivity02.class, step2);
        type(second, R.id.et_nick, "新老师");
        type(second, R.id.et_password, "abc123");
        withText(second.getWindow().getDecorView(), "完成").performClick();
        UserMessageBean user = next(SwitchAccountActivity.class).getParcelableExtra("UserMessageBean");
        CampusStore.User registered = server().store().userBySession(user.getUser_fp());
        assertEquals(phone, registered.mobile);
        assertEquals("新老师", registered.nick_name);
        assertEquals("abc123", registered.password);
    }
}
