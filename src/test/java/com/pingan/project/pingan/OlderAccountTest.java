/*
 * Drives the older app's login, registration, password reset, role choice, main tabs, personal
 * screens, avatar upload and push taps through Robolectric. Each test opens an activity with the
 * shared open helper and clicks or types into its views. It then uses await to poll until an
 * asynchronous reply shows up in the UI or in the in-memory CampusStore from server().store().
 * Handoffs between screens are checked with next(), which yields the intent of the activity
 * started next, newest first. The store outlives a single test, so tests that change a password,
 * client id, post, comment or nickname put the old value back, and those restoring lines must
 * stay.
 */
package com.pingan.project.pingan;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import android.app.AlertDialog;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.easemob.chat.EMChatManager;
import com.igexin.sdk.PushService;
import com.pingan.project.pingan.activity.TabActivity;
import com.pingan.project.pingan.activity.UserDetailMessageActivity;
import com.pingan.project.pingan.activity.main.HomeWorkListActivity;
import com.pingan.project.pingan.activity.main.NoticeListActivity;
import com.pingan.project.pingan.activity.me.ChangePwdActivity;
import com.pingan.project.pingan.activity.me.MyDynamicActivity;
import com.pingan.project.pingan.activity.me.MyIssueActivity;
import com.pingan.project.pingan.activity.me.MyStoreActivity;
import com.pingan.project.pingan.bean.UserDetailMessage;
import com.pingan.project.pingan.three.data.bean.ForumBean;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.pingan.project.lib_comm.base.TestBaseApp.olderUser;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's account screens and its main screen, started as their callers start them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OlderAccountTest {

    /**
     * Refreshed before every test from Robolectric's runtime; it serves as the Intent context and
     * the source of system services such as the notification manager.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Throws ClassCastException if the view with this id is not an EditText, and
     * NullPointerException if the screen has no such id.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginOpensTheRoleListAndAWrongPasswordIsRefused() {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        // The account goes into a plain field, but the password field is a composite view whose
        // inner view with id edittext takes the text, so the password needs a two-level lookup.
        type(login, R.id.et_account, "13800000002");
        ((EditText) login.findViewById(R.id.et_password).findViewById(R.id.edittext)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        // The login reply arrives asynchronously, so the test waits for any toast and then checks
        // that it is the refusal text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_password).findViewById(R.id.edittext)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The logged-in bean travels in the "UserMessageBean" extra. Its user_fp is looked up as a
        // session in the store, which proves the server opened a session for the same mobile
        // number.
        UserMessageBean user = next(SwitchAccountActivity.class).getParcelableExtra("UserMessageBean");
        assertEquals("13800000002", user.getAccount());
        assertEquals("13800000002", server().store().userBySession(user.getUser_fp()).mobile);
    }

    @Test
    public void registrationTakesBothStepsThenLogsIn() {
        // Builds a fresh number on each run so that registration never meets an existing account.
        // The first remainder can be negative, so adding 100000000 and taking the remainder again
        // gives 0 to 99999999. For example, nanoTime 123456789012 gives 56789012.
        String phone = "139" + (System.nanoTime() % 100000000L + 100000000L) % 100000000L;
        // Zero-pads the part after the prefix to eight digits so the number always has eleven
        // digits; a remainder of 4567 becomes "13900004567".
        phone = phone.substring(0, 3) + String.format("%08d", Long.parseLong(phone.substring(3)));
        RegisterActivity01 first = open(RegisterActivity01.class, new Intent(app, RegisterActivity01.class));
        // The coach option chosen here is what makes step two receive user_type 2; a 0 there would
        // mean the extra was missing.
        first.findViewById(R.id.rb_coach).performClick();
        type(first, R.id.et_account, phone);
        first.findViewById(R.id.btn_getcode).performClick();
        final String mobile = phone;
        // The code is sent asynchronously, so the test waits until the store has recorded one for
        // this number and then types that same code. mobile is a final copy because phone was
        // reassigned and cannot be captured by the lambda.
        await(() -> server().store().lastSmsCode(mobile) != null);
        type(first, R.id.et_yanzhengcode, server().store().lastSmsCode(phone));
        first.findViewById(R.id.cb_agree).performClick();
        first.findViewById(R.id.btn_next).performClick();
        Intent step2 = next(RegisterActivity02.class);
        assertEquals(2, step2.getIntExtra("user_type", 0));

        // Step two is opened with the exact intent step one produced, so its extras carry over.
        RegisterActivity02 second = open(RegisterActivity02.class, step2);
        type(second, R.id.et_nick, "新老师");
        type(second, R.id.et_password, "abc123");
        // The finish button is found by its text rather than by an id.
        withText(second.getWindow().getDecorView(), "完成").performClick();
        UserMessageBean user = next(SwitchAccountActivity.class).getParcelableExtra("UserMessageBean");
        CampusStore.User registered = server().store().userBySession(user.getUser_fp());
        assertEquals(phone, registered.mobile);
        assertEquals("新老师", registered.nick_name);
        // The store keeps the password exactly as it was typed, so the comparison is on plain
        // text.
        assertEquals("abc123", registered.password);
    }

    @Test
    public void passwordIsChangedWithAnSmsCode() {
        // The test keeps this record and reads it again after saving without fetching it anew, so
        // it relies on user() handing back the live record.
        CampusStore.User user = server().store().user("13800000005");
        String before = user.password;
        // With the "type" extra set to "1", the screen shows the recovery title asserted next.
        ChangePwdActivity change = open(ChangePwdActivity.class, new Intent(app, ChangePwdActivity.class).putExtra("type", "1"));
        assertEquals("找回密码", change.titleText.getText().toString());
        type(change, R.id.et_changePwd_phone, "13800000005");
        // Reading the code before the click lets the later assertion prove that a new code was
        // issued. When no earlier code exists, earlier is null and equals(null) is false, so the
        // check still passes.
        String earlier = server().store().lastSmsCode("13800000005");
        change.findViewById(R.id.btn_changePwd_getCode).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server().store().lastSmsCode("13800000005");
        assertFalse(code.equals(earlier));
        type(change, R.id.et_changePwd_checkCode, code);
        type(change, R.id.et_changePwd_newPwd, "pass5678");
        change.findViewById(R.id.btn_chagePwd_save).performClick();
        // The screen finishes only after a successful save, so waiting for finishing orders the
        // store check after the server reply.
        await(change::isFinishing);
        assertEquals("pass5678", user.password);
        // Restores the password and sets must_change_password to true whatever it was before, so
        // later logins with this account see the seeded state.
        user.password = before;
        user.must_change_password = true;
    }

    @Test
    public void switchAccountListsTheRolesBindsPushAndOpensTheMainScreen() {
        CampusStore store = server().store();
        CampusStore.User parent = store.user("13800000001");
        String clientBefore = parent.client_id;
        // A null role gives a bean without a chosen role, which the role list screen receives as
        // its extra.
        UserMessageBean user = olderUser("13800000001", null);
        SwitchAccountActivity roles = open(SwitchAccountActivity.class, new Intent(app, SwitchAccountActivity.class).putExtra("UserMessageBean", user));
        ListView list = roles.findViewById(R.id.lv_switch_account);
        // The adapter is set only once the roles are fetched; this account has exactly two.
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second role. Its store record is read now so its client id can be restored
        // and compared after the click.
        CampusStore.Role chosen = store.role(((UserRoleMessage) list.getAdapter().getItem(1)).getRid());
        String roleClientBefore = chosen.client_id;
        // Picking the role binds the push client id to that role, logs the chat client in as the
        // mobile number and saves the role in UserManager; the assertions below check each of
        // these.
        shadowOf(list).performItemClick(1);
        next(TabActivity.class);
        assertEquals(com.igexin.sdk.PushManager.getInstance().getClientid(app), chosen.client_id);
        assertEquals("13800000001", EMChatManager.getInstance().getCurrentUser());
        assertEquals(chosen.rid, UserManager.getInstance(app).getUserMessage().getUserRoleMessage().getRid());
        // Both client ids are put back and the chat client is logged out, so neither leaks into
        // other tests.
        parent.client_id = clientBefore;
        chosen.client_id = roleClientBefore;
        EMChatManager.getInstance().logout();
    }

    /** Pulls the list up at its end, as for the next page. */
    static void pullUp(PtrFrameLayout layout, ListView list) {
        // Selects the last row and idles the looper so the list lays out at its end before the
        // drag starts.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // The pointer goes down at y 900 and moves to y 100, an 800-pixel upward drag. Feeding it
        // to onInterceptTouchEvent lets the layout take it as a pull-up for more.
        layout.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 900, 0));
        layout.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 100, 0));
    }

    @Test
    public void schoolTabShowsBannerToolsAndPagesTheForum() {
        // Adds eleven posts to circle 2 of school 1001 so that the forum holds more than one page
        // of ten; the finally block removes them.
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
            PtrFrameLayout refresh = tab.findViewById(R.id.sv_school_refresh);
            // the first load, then the refresh posted after it
            await(() -> forum.getAdapter().getCount() > 10);
            // Advancing the clock 200 ms lets the delayed refresh fire. Waiting for refreshing to
            // end then makes the counts below reflect it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            await(() -> !refresh.isRefreshing());
            assertEquals("平安实验小学", texts(tab, R.id.tv_head_title).get(0));
            assertEquals(Arrays.asList("学校新闻", "教师风采", "校园show"), texts(tab, android.R.id.text1));
            androidx.viewpager.widget.ViewPager banner = tab.findViewById(R.id.viewPager);
            // The banner pager has one page per banner the store holds for school 1001.
            assertEquals(server().store().banners("1001").size(), banner.getAdapter().getCount());
            // Counts the seeded and added posts alike, so the summary text is that count followed
            // by its suffix.
            long total = circle.posts.stream().filter(post -> post.cids.contains("2") && "1001".equals(post.scl_id)).count();
            assertEquals(total + "篇帖子", texts(tab, R.id.tv_main_school_more).get(0));
            // the header, then a page of ten, newest first
            assertEquals(11, forum.getAdapter().getCount());
            // Position 0 is the header, so item 1 is the newest post, the last one added.
            assertEquals("校园论坛 11", ((ForumBean.ForumItemBean) forum.getAdapter().getItem(1)).getContent());
            pullUp(refresh, forum);
            await(() -> forum.getAdapter().getCount() > 11);
            // After one more page, the list holds the header plus every matching post.
            assertEquals(1 + total, forum.getAdapter().getCount());
        } finally {
            // Removes only the posts this test added, even when an assertion failed, so later
            // tests that count circle posts see the seeded data.
            circle.posts.removeAll(added);
        }
    }

    @Test
    public void classTabShowsTheClassAndAManagerPicksOne() {
        // Role 501 belongs to a single class, so its class tab goes straight to that class and its
        // posts.
        olderUser("13800000001", "501");
        TabActivity tab = open(TabActivity.class, new Intent(app, TabActivity.class));
        tab.findViewById(R.id.tv_bottom_jxq).performClick();
        await(() -> texts(tab, R.id.tv_forum).contains("班级圈") && texts(tab, R.id.tv_forum_content).size() >= 2);
        assertTrue(texts(tab, R.id.tv_head_title).contains("1班"));
        assertEquals(Arrays.asList("班级通知", "班级作业", "班级相册"), texts(tab, R.id.tv_tool_title));
        assertTrue(texts(tab, R.id.tv_forum_content).contains(server().store().circle().post("201").content));

        // Account 13800000003 with role 504 manages several classes, so its class tab first shows
        // an expandable list to choose from.
        olderUser("13800000003", "504");
        TabActivity managerTab = open(TabActivity.class, new Intent(app, TabActivity.class));
        managerTab.findViewById(R.id.tv_bottom_jxq).performClick();
        // The list is created asynchronously and has rows only after layout, so both conditions
        // are polled.
        await(() -> managerTab.findViewById(R.id.el_class_list) != null
                && ((ExpandableListView) managerTab.findViewById(R.id.el_class_list)).getChildCount() > 0);
        ExpandableListView classes = managerTab.findViewById(R.id.el_class_list);
        // Grade groups and their classes alternate in the laid-out rows, so flat position 1 is the
        // first class.
        assertEquals(Arrays.asList("一年级", "1班", "三年级", "2班"), groupsAndClasses(managerTab));
        // Clicking that row switches the saved role's class id, and the class tab then loads that
        // class.
        classes.performItemClick(classes.getChildAt(1), 1, classes.getItemIdAtPosition(1));
        await(() -> texts(managerTab, R.id.tv_forum).contains("班级圈") && !texts(managerTab, R.id.tv_forum_content).isEmpty());
        assertEquals("10101", UserManager.getInstance(app).getUserMessage().getUserRoleMessage().getCls_id());
        assertTrue(texts(managerTab, R.id.tv_head_title).contains("1班"));
    }

    /**
     * Reads only the rows laid out as children, so rows off screen would be missing. Group rows
     * carry tv_item_group_title; class rows fall back to the standard text1 view.
     */
    private static List<String> groupsAndClasses(Activity screen) {
        List<String> shown = new ArrayList<>();
        ExpandableListView classes = screen.findViewById(R.id.el_class_list);
        for (int i = 0; i < classes.getChildCount(); i++) {
            View row = classes.getChildAt(i);
            TextView text = row.findViewById(R.id.tv_item_group_title) != null ? row.findViewById(R.id.tv_item_group_title) : row.findViewById(android.R.id.text1);
            shown.add(text.getText().toString());
        }
        return shown;
    }

    @Test
    public void backTwiceLeavesTheMainScreen() {
        olderUser("13800000001", "501");
        TabActivity tab = open(TabActivity.class, new Intent(app, TabActivity.class));
        // Both presses happen at the same simulated time. The first only shows the hint toast, and
        // the second finishes the screen.
        tab.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(tab.isFinishing());
        tab.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(tab.isFinishing());
    }

    @Test
    public void foundTabListsItsSectionsAndMeTabShowsTheUser() {
        olderUser("13800000001", "501");
        TabActivity tab = open(TabActivity.class, new Intent(app, TabActivity.class));
        tab.findViewById(R.id.tv_bottom_jzkt).performClick();
        // This tab's sections need no server reply, so idling the looper once is enough.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("家长课堂", "名师讲堂"), texts(tab, R.id.tv_tool_title));

        tab.findViewById(R.id.tv_bottom_me).performClick();
        // The user fields fill in after a fetch, so the test waits until the name is present and
        // not empty.
        await(() -> !texts(tab, R.id.tv_username).isEmpty() && !texts(tab, R.id.tv_username).get(0).isEmpty());
        assertEquals("张家长", texts(tab, R.id.tv_username).get(0));
        assertEquals("13800000001", texts(tab, R.id.tv_phone).get(0));
        assertEquals("家长", texts(tab, R.id.tv_relation).get(0));
        // favourites: the kept posts and articles
        CampusStore store = server().store();
        // The expected count adds the posts uid 10001 has favoured to the articles that list 10001
        // among their favorers. The test then waits until the counter shows exactly that number.
        long favors = store.circle().posts.stream().filter(post -> store.olderSchool().favored("10001", post.id)).count()
                + store.articles("").stream().filter(article -> article.favorers.contains("10001")).count();
        await(() -> String.valueOf(favors).equals(texts(tab, R.id.tv_minecollect).get(0)));
    }

    @Test
    public void nicknameIsChanged() {
        olderUser("13800000004", "505");
        CampusStore.User user = server().store().user("13800000004");
        Gson gson = new Gson();
        // Round-tripping the store's user info through Gson gives the bean the screen expects from
        // its caller, filled with the store's values.
        UserDetailMessage detail = gson.fromJson(gson.toJson(user.info()), UserDetailMessage.class);
        UserDetailMessageActivity account = open(UserDetailMessageActivity.class,
                new Intent(app, UserDetailMessageActivity.class).putExtra("userDetailMessage", detail));
        assertEquals(user.nick_name, ((TextView) account.findViewById(R.id.tv_usernick)).getText().toString());

        String before = user.nick_name;
        // Calls the click handler directly with a null view, which opens the nickname dialog; its
        // first EditText takes the new name.
        account.userNickOnclick(null);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        firstEdit(input.getWindow().getDecorView()).setText("赵爸爸");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The label changes only after the server accepts the new name. The store record is
        // checked next, and the old nickname is then put back.
        await(() -> "赵爸爸".equals(((TextView) account.findViewById(R.id.tv_usernick)).getText().toString()));
        assertEquals("赵爸爸", user.nick_name);
        user.nick_name = before;

    }

    /** Native graphics: the avatar view decodes the cropped picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        olderUser("13800000002", "503");
        CampusStore.User teacher = server().store().user("13800000002");
        UserDetailMessageActivity account = open(UserDetailMessageActivity.class,
                new Intent(app, UserDetailMessageActivity.class).putExtra("userDetailMessage", new Gson().fromJson("{}", UserDetailMessage.class)));

        // The avatar flow runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        account.userImgOnclick(null);
        // Chooses item 1 of the avatar dialog's list, then pickPicture answers the picture request
        // on the account screen.
        ListView choices = (ListView) firstOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        shadowOf(choices).performItemClick(1);
        pickPicture(account, 2);
        // After the pick, the screen starts the cropper for a result. The cropper is opened with
        // that intent, saved, and its result code and intent are passed back with receiveResult.
        ShadowActivity.IntentForResult crop = shadowOf(account).getNextStartedActivityForResult();
        CropImageActivity cropper = open(CropImageActivity.class, crop.intent);
        cropper.findViewById(R.id.btn_crop_save).performClick();
        shadowOf(account).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        await(() -> UserManager.getInstance(app).getUserMessage().getUserAvatar() != null);
        assertEquals(teacher.avatar_url, UserManager.getInstance(app).getUserMessage().getUserAvatar());
        // The crop's output path comes from the intent's EXTRA_OUTPUT. Comparing its bytes with
        // what was uploaded to the avatar URL shows that the cropped file was sent unchanged.
        byte[] cropped = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                ((android.net.Uri) crop.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath()));
        org.junit.Assert.assertArrayEquals(cropped, uploaded(teacher.avatar_url));
    }

    /**
     * Returns null when no EditText exists, and the caller's setText then throws
     * NullPointerException.
     */
    static EditText firstEdit(View root) {
        return (EditText) firstOf(root, EditText.class);
    }

    /**
     * Searches depth first in child order and checks the root itself first, so the first match in
     * a pre-order walk wins; returns null when nothing matches.
     */
    static View firstOf(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = firstOf(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * For each view with this id, builds every row with a null convertView, so rows off screen are
     * read too. Lists without an adapter add nothing, and a matching view that is not a ListView
     * throws ClassCastException.
     */
    private static List<String> listTexts(Activity screen, int listId) {
        List<String> shown = new ArrayList<>();
        for (View view : com.pingan.project.lib_comm.base.TestBaseApp.views(screen.getWindow().getDecorView(), listId)) {
            Adapter adapter = ((ListView) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, (ListView) view);
                shown.add(((TextView) row.findViewById(android.R.id.text1)).getText().toString());
            }
        }
        return shown;
    }

    @Test
    public void myDynamicsListTheAnswersToMe() {
        olderUser("13800000001", "501");
        MyDynamicActivity dynamics = open(MyDynamicActivity.class, new Intent(app, MyDynamicActivity.class));
        await(() -> !listTexts(dynamics, R.id.lv_content).isEmpty());
        // The replies appear in this order, each as the replier's name and then the text.
        assertEquals(Arrays.asList("李老师：小明跳得很棒，继续加油。", "李老师：应该的，孩子很努力。"), listTexts(dynamics, R.id.lv_content));
    }

    @Test
    public void myPostsAndCommentsAreListedAndACommentIsDeleted() {
        olderUser("13800000001", "501");
        CircleStore circle = server().store().circle();
        // Keeps the comment object before it is deleted so that the finally block can put it back.
        CircleStore.Comment mine = circle.comment("301");
        MyIssueActivity issue = open(MyIssueActivity.class, new Intent(app, MyIssueActivity.class));
        await(() -> !listTexts(issue, R.id.lv_jxq_content).isEmpty());
        ListView posts = issue.findViewById(R.id.lv_jxq_content);
        assertEquals(circle.post("202").content, ((com.pingan.project.pingan.bean.JXQContentListBean) posts.getAdapter().getItem(0)).getContent());
        ListView comments = issue.findViewById(R.id.lv_myComment);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0);
        assertEquals(1, comments.getAdapter().getCount());
        try {
            // Builds the single row directly from the adapter so its delete control can be clicked
            // without layout.
            View row = comments.getAdapter().getView(0, null, comments);
            assertEquals(mine.comment, ((TextView) row.findViewById(R.id.tv_my_comment)).getText().toString());
            row.findViewById(R.id.tv_my_comment_delete).performClick();
            await(() -> comments.getAdapter().getCount() == 0);
            // The delete reaches the store, where the comment is gone.
            assertEquals(null, circle.comment("301"));
        } finally {
            // Re-adds the comment only when it is missing, so a failure before the delete does not
            // add a duplicate.
            if (circle.comment("301") == null) {
                circle.comments.add(mine);
            }
        }
    }

    @Test
    public void myFavouritesListTheKeptPostsAndArticles() {
        olderUser("13800000001", "501");
        MyStoreActivity store = open(MyStoreActivity.class, new Intent(app, MyStoreActivity.class));
        ListView posts = store.findViewById(R.id.lv_jxq_content);
        ListView articles = store.findViewById(R.id.lv_jzkt_content);
        await(() -> posts.getAdapter() != null && articles.getAdapter() != null);
        // Uid 10001 has favoured only post 201, so the post list holds exactly one row.
        assertEquals("201", ((com.pingan.project.pingan.bean.JXQContentListBean) posts.getAdapter().getItem(0)).getId());
        assertEquals(1, posts.getAdapter().getCount());
        assertEquals("倾听孩子的心里话", ((com.pingan.project.pingan.bean.JZKTContentBean) articles.getAdapter().getItem(0)).getTitle());
    }

    /** The Getui stand-in delivers this payload; the user taps the notification it shows (the older receiver's, id 2) with this title. */
    private void deliverAndTap(String msgType, String title) throws PendingIntent.CanceledException {
        // The payload is JSON with an empty push_time and a message type chosen by the caller.
        // Idling lets the receiver post its notification before it is read back.
        com.igexin.sdk.PushManager.getInstance().deliver(app, ("{\"msg_type\":\"" + msgType + "\",\"msg_content\":\"新消息\",\"push_time\":\"\"}").getBytes());
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        assertEquals(title, shown.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent acts as the tap, and idling afterwards lets the started
        // screens be recorded for next().
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushTapsOpenHomeworkAndClassNoticesAboveTheMainScreen() throws Exception {
        olderUser("13800000001", "501");
        // the started screens come newest first: the top one, then the main screen on its class tab beneath
        deliverAndTap("F10", "作业消息");
        next(HomeWorkListActivity.class);
        // Under a homework screen, the main screen is started with turnPage 2.
        assertEquals(2, next(TabActivity.class).getIntExtra("turnPage", 0));

        deliverAndTap("F09", "班级通知消息");
        // A class-notice push opens the notice list with Type "2", again above the main screen
        // with turnPage 2.
        assertEquals("2", next(NoticeListActivity.class).getStringExtra("Type"));
        assertEquals(2, next(TabActivity.class).getIntExtra("turnPage", 0));

        // a dynamic push opens the main screen alone
        deliverAndTap("4", "示例应用消息");
        // Here only the main screen starts, with turnPage 1.
        assertEquals(1, next(TabActivity.class).getIntExtra("turnPage", 0));
    }

    @Test
    public void bootStartsThePushService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Advancing a full minute lets any delayed start run before the started services are read;
        // the next one must be the push service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
    }
}
