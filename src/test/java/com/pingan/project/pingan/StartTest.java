/*
 * Robolectric tests of the app's start path, run against the data held in server().store(). Each
 * test either drives SplashActivity as a returning visit or builds RoleListActivity with a session
 * user, picks the first role and gets a MainActivity. They then follow each screen change by
 * taking the started intent from next(...) and building that activity themselves. Preferences act
 * as shared state: some tests seed them before the splash starts and others read what the screens
 * wrote. Chained activities are built in the order the app starts them. A result from a finished
 * screen is handed back with receiveResult.
 */
package com.pingan.project.pingan;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_login.LoginAct;
import com.pingan.project.pingan.guide.GuideActivity;
import com.pingan.project.pingan.role.RoleListActivity;
import com.pingan.project.pingan.splash.SplashActivity;
import com.pingan.project.server.CampusStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.session;
import static com.pingan.project.lib_comm.base.TestBaseApp.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, guide, role list and the main screen with its home and mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Codes of the tools that may appear in the home grid; toolNames keeps only functions whose
     * code is in this list, and the result follows the store's order, not the order here.
     */
    private static final List<String> GRID_TOOLS = Arrays.asList("F01", "F08", "F07", "F27", "F32", "F33", "F35", "F36", "F38");

    private Application app;

    @Before
    public void setUp() {
        // Each test gets a fresh application, so preferences written by one test do not reach the
        // next.
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the screens' permission checks pass without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets replies arrive in real time while the splash's own clock stands still. */
    private static void waitForReplies(long millis) {
        // Measured on the wall clock, not the looper's clock: for millis 1500 the await condition
        // first holds once at least 1.5 s of real time has passed.
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    private SplashActivity returningVisit() {
        // Marks the guide as already seen; without it the splash takes the first-visit path to
        // GuideActivity.
        PreferencesUtils.putBoolean(app, "500PREFERENCES_FIRST_VISIT_GUIDE", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForReplies(1500);
        // Advances the main looper's clock by one second so the splash's delayed tasks run after
        // the replies are in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    /**
     * Walks the tree depth-first, adding a view before its children, so the result follows
     * on-screen order; it is empty when no TextView has the id.
     */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }

    /**
     * Example: a parent's function with af_pcode "N01" and af_code "F27" is kept, while one under
     * another parent code is dropped even when its code is listed.
     */
    private List<String> toolNames(String userType) {
        List<String> names = new ArrayList<>();
        for (CampusStore.AppFunction f : server().store().appFunctions(userType)) {
            if ("N01".equals(f.af_pcode) && GRID_TOOLS.contains(f.af_code)) {
                names.add(f.af_name);
            }
        }
        return names;
    }

    /** Role list → the first role → the main screen, as after a login. */
    private MainActivity pickFirstRole(String phone) {
        // The role list needs the signed-in user as the "UserBean" extra, just as the login screen
        // would pass it.
        Intent intent = new Intent(app, RoleListActivity.class).putExtra("UserBean", session(phone));
        RoleListActivity roles = Robolectric.buildActivity(RoleListActivity.class, intent).setup().get();
        RecyclerView list = roles.findViewById(R.id.list_role);
        // Waits for laid-out rows, not just adapter items, because the click below needs a child
        // view.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // Takes the intent the click started, so the main screen gets the extras the role list put
        // on it.
        Intent main = next(MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RecyclerView grid = activity.findViewById(R.id.list_tools_main_horizontal);
        // The grid fills only after its reply arrives; callers read its cells right after this
        // returns.
        await(() -> grid.getChildCount() > 0);
        return activity;
    }

    @Test
    public void firstVisitShowsTheGuideThenLogin() {
        // No guide preference is set here, so the splash treats this as a first visit and starts
        // the guide.
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next(GuideActivity.class)).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Moves to the last page, as a user swiping through would, before tapping iv_start.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Lets the page change finish before the click.
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.iv_start).performClick();
        next(LoginAct.class);
        // Defaults to true when the key is missing, so the assertion passes only if the guide
        // wrote false.
        assertFalse(PreferencesUtils.getBoolean(app, "500PREFERENCES_FIRST_VISIT_GUIDE", true));
    }

    @Test
    public void activeAdCanBeSkipped() {
        // The ad is activated before the splash starts, so returningVisit finds it and the ad
        // frame is visible.
        server().store().activateAd("平安校园开学季", 60);
        SplashActivity splash = returningVisit();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.fl_ad).getVisibility());
        splash.findViewById(R.id.layout_skip).performClick();
        next(LoginAct.class);
        // Runs after the skip and its checks, so it cannot change this test's outcome; it only
        // resets the store's ad state for later tests.
        server().store().activateAd("平安校园开学季", -120);
    }

    @Test
    public void storedUserReachesTheMainScreen() {
        UserBean user = session("13800000002");
        // A user and a role both in preferences make the splash go straight to the main screen
        // instead of login.
        PreferencesUtils.putString(app, "PREFERENCES_MAIN_USER", new Gson().toJson(user));
        CampusStore.Role role = server().store().roles(server().store().user("13800000002")).get(0);
        PreferencesUtils.putString(app, "PREFERENCES_MAIN_USER_ROLE", new Gson().toJson(server().store().roleInfo(role)));
        returningVisit();
        next(MainActivity.class);
        // The function list is saved under "AppFunctionList" once the main screen is reached; F07
        // is one of the teacher role's functions.
        assertTrue(PreferencesUtils.getString(app, "AppFunctionList").contains("F07"));
    }

    @Test
    public void currentPushRaisesOneNotification() {
        returningVisit();
        // The payload is given as bytes, as a push arrives; msg_type F10 with a title and content.
        com.igexin.sdk.PushManager.getInstance().deliver(app, "{\"msg_type\":\"F10\",\"msg_title\":\"作业消息\",\"msg_content\":\"新作业\"}".getBytes());
        // Lets the posted notification work run before the notification manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("作业消息", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void refusedLoginCheckGoesBackToLogin() {
        // A stored user with user_fp "expired"; the splash is expected to send it to login rather
        // than to the main screen.
        PreferencesUtils.putString(app, "PREFERENCES_MAIN_USER", "{\"user_fp\":\"expired\",\"user_info\":{\"uid\":\"10001\"}}");
        returningVisit();
        next(LoginAct.class);
    }

    @Test
    public void parentAndTeacherSeeTheirOwnTools() {
        List<String> parentTools = toolNames("1");
        List<String> shown = texts(pickFirstRole("13800000001").findViewById(R.id.list_tools_main_horizontal), R.id.tv_title);
        // more than five: the first four and "更多"
        List<String> expected = new ArrayList<>(parentTools.subList(0, 4));
        expected.add("更多");
        assertEquals(expected, shown);
        // The role saved while picking is stored as JSON, so a plain substring check finds the
        // pupil's name in it.
        assertTrue(PreferencesUtils.getString(app, "PREFERENCES_MAIN_USER_ROLE").contains("张小"));

        List<String> teacherShown = texts(pickFirstRole("13800000002").findViewById(R.id.list_tools_main_horizontal), R.id.tv_title);
        // The teacher's grid has no "更多" cell, so every one of the teacher's tools is shown.
        assertEquals(toolNames("2"), teacherShown);
        assertNotEquals(shown, teacherShown);
    }

    @Test
    public void moreListsAllToolsAndOpensThePickedOne() {
        MainActivity main = pickFirstRole("13800000001");
        RecyclerView grid = main.findViewById(R.id.list_tools_main_horizontal);
        // Child 4 is the fifth cell, the "更多" cell placed after the first four tools.
        grid.getChildAt(4).performClick();
        Intent request = next(MoreAct.class);
        MoreAct more = Robolectric.buildActivity(MoreAct.class, request).setup().get();
        RecyclerView list = more.findViewById(R.id.list_more);
        assertEquals(toolNames("1"), texts(list, R.id.tv_title));
        // 成绩 (F27): home checks access, then opens it
        list.getChildAt(toolNames("1").indexOf("成绩")).performClick();
        assertTrue(more.isFinishing());
        // MoreAct only finishes with a result, so it is handed to the main screen by hand; the
        // main screen then starts the picked tool.
        shadowOf(main).receiveResult(request, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        next(com.pingan.project.pingan.score.ScoreListActivity.class);
    }

    @Test
    public void foundTabOpensTheFoundScreenWithThePartsTheRoleIsGranted() {
        // the parent's role is granted online Q&A (F18) and then the live class (F19)
        pickFirstRole("13800000001").findViewById(R.id.tab_found).performClick();
        // The found screen is built from the intent the tab started.
        TabFoundAct found = Robolectric.buildActivity(TabFoundAct.class, next(TabFoundAct.class)).setup().get();
        // The role's grants are written to preferences as booleans, which the found screen reads
        // to decide which tabs to show.
        assertTrue(PreferencesUtils.getBoolean(app, "PREFERENCES_ONLINE_ANSWER"));
        assertTrue(PreferencesUtils.getBoolean(app, "PREFERENCES_LEARN_LIVING"));
        assertEquals(View.VISIBLE, found.findViewById(R.id.tab_answer).getVisibility());
    }

    @Test
    public void foundTabShowsTheLiveClassToTheManagerWithoutOnlineAnswers() {
        // the manager's role is granted the live class (F19) but not online Q&A (F18)
        pickFirstRole("13800000003").findViewById(R.id.tab_found).performClick();
        TabFoundAct found = Robolectric.buildActivity(TabFoundAct.class, next(TabFoundAct.class)).setup().get();
        assertEquals(View.GONE, found.findViewById(R.id.tab_answer).getVisibility());
        assertEquals(View.VISIBLE, found.findViewById(R.id.tab_living).getVisibility());
        found.findViewById(R.id.tab_living).performClick();
        // Commits the fragment transaction the tab click queued, so the fragment with tag
        // "TAG_LIVING" has a view.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(found.getSupportFragmentManager().findFragmentByTag("TAG_LIVING").getView(), "直播课堂"));
    }

    @Test
    public void mineTabShowsTheUserAndOpensTheRoleList() {
        MainActivity main = pickFirstRole("13800000003");
        main.findViewById(R.id.tab_mine).performClick();
        // The mine tab's fragment is added through a transaction, which runs only when the main
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.getSupportFragmentManager().findFragmentByTag("TAG_MINE").getView();
        assertEquals("王校长", ((TextView) mine.findViewById(R.id.tvName)).getText().toString());
        mine.findViewById(R.id.relaChangeRole).performClick();
        Intent roles = next(RoleListActivity.class);
        // The role list gets the full user back as the "UserBean" extra, so the same account can
        // switch roles.
        UserBean user = roles.getParcelableExtra("UserBean");
        assertEquals("13800000003", user.getUser_info().getMobile());
    }
}
