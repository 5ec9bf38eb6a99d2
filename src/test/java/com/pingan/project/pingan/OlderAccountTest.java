package com.pingan.project.pingan;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.easemob.chat.EMChatManager;
import com.igexin.sdk.PushService;
import com.pingan.project.pingan.activity.TabActivity;
import com.pingan.project.pingan.activity.UserDetailMessageActivity;
import com.pingan.project.pingan.activity.me.ChangePwdActivity;
import com.pingan.project.pingan.activity.me.MyDynamicActivity;
import com.pingan.project.pingan.activity.me.MyIssueActivity;
import com.pingan.project.pingan.activity.me.MyStoreActivity;
import com.pingan.project.pingan.bean.UserDetailMessage;
import com.pingan.project.pingan.three.data.bean.ForumBean;
import com.pingan.project.pingan.receiver.PushPajxReceiver;
import com.pingan.project.pingan.view.cropview.CropImageActivity;
import com.pingan.project.server.CircleStore;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import static com.pingan.project.lib_comm.base.TestBaseApp.pickPicture;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.uploaded;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    @Test
    public void passwordIsChangedWithAnSmsCode() {
        CampusStore.User user = server().store().user("13800000005");
        String before = user.password;
        ChangePwdActivity change = open(ChangePwdActivity.class, new Intent(app, ChangePwdActivity.class).putExtra("type", "1"));
        assertEquals("找回密码", change.titleText.getText().toString());
        type(change, R.id.et_changePwd_phone, "13800000005");
        String earlier = server().store().lastSmsCode("13800000005");
        change.findViewById(R.id.btn_changePwd_getCode).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server().store().lastSmsCode("13800000005");
        assertFalse(code.equals(earlier));
        type(change, R.id.et_changePwd_checkCode, code);
        type(change, R.id.et_changePwd_newPwd, "pass5678");
        change.findViewById(R.id.btn_chagePwd_save).performClick();
        await(change::isFinishing);
        assertEquals("pass5678", user.password);
        user.password = before;
        user.must_change_password = true;
    }

    @Test
    public void switchAccountListsTheRolesBindsPushAndOpensTheMainScreen() {
        CampusStore store = server().store();
        CampusStore.User parent = store.user("13800000001");
        String clientBefore = parent.client_id;
        UserMessageBean user = olderUser("13800000001", null);
        SwitchAccountActivity roles = open(SwitchAccountActivity.class, new Intent(app, SwitchAccountActivity.class).putExtra("UserMessageBean", user));
        ListView list = roles.findViewById(R.id.lv_switch_account);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        next(TabActivity.class);
        CampusStore.Role chosen = store.role(((UserRoleMessage) list.getAdapter().getItem(1)).getRid());
        assertEquals(com.igexin.sdk.PushManager.getInstance().getClientid(app), chosen.client_id);
        assertEquals("13800000001", EMChatManager.getInstance().getCurrentUser());
        assertEquals(chosen.rid, UserManager.getInstance(app).getUserMessage().getUserRoleMessage().getRid());
        parent.client_id = clientBefore;
        EMChatManager.getInstance().logout();
    }

    /** Pulls the list up at its end, as for the next page. */
    static void pullUp(PtrFrameLayout layout, ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        layout.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 900, 0));
        layout.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 100, 0));
    }

    @Test
    public void schoolTabShowsBannerToolsAndPagesTheForum() {
        CircleStore circle = server().store().circle();
        List<CircleStore.Post> added = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            CircleStore.Post post = new CircleStore.Post();
            post.uid = "10002";
            post.cids = Arrays.asList("2");
            post.scl_id = "1001";
            post.content = "校园论坛 " + i;
            added.add(circle.addPost(post));
        }
        try {
            olderUser("13800000001", "501");
            TabActivity tab = open(TabActivity.class, new Intent(app, TabActivity.class));
            ListView forum = tab.findViewById(R.id.lv_form_list);
            await(() -> forum.getAdapter().getCount() > 10);
            assertEquals("平安实验小学", texts(tab, R.id.tv_head_title).get(0));
            assertEquals(Arrays.asList("学校新闻", "教师风采", "校园show"), texts(tab, android.R.id.text1));
            androidx.viewpager.widget.ViewPager banner = tab.findViewById(R.id.viewPager);
            assertEquals(server().store().banners("1001").size(), banner.getAdapter().getCount());
            long total = circle.posts.stream().filter(post -> post.cids.contains("2") && "1001".equals(post.scl_id)).count();
            assertEquals(total + "篇帖子", texts(tab, R.id.tv_main_school_more).get(0));
            // the header, then a page of ten, newest first
            assertEquals(11, forum.getAdapter().getCount());
            assertEquals("校园论坛 11", ((ForumBean.ForumItemBean) forum.getAdapter().getItem(1)).getContent());
            pullUp(tab.findViewById(R.id.sv_school_refresh), forum);
            await(() -> forum.getAdapter().getCount() > 11);
            assertEquals(1 + total, forum.getAdapter().getCount());
        } finally {
            circle.posts.removeAll(added);
        }
    }
}
