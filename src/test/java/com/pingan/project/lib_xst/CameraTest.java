/*
 * Robolectric tests for the school's live camera screens, opened through the role list, the main
 * tools, routes and the Xst list. loaded takes a Supplier so that each caller can open the camera
 * screen its own way (by route, by Intent or by continuing a controller) while all of them share
 * the wait for the first tab's list. watch taps a camera cell, confirms the mobile data dialog and
 * returns the Intent for the live detail. The tests cover the tab counts, a list reply that
 * arrives before the pages exist, refusals shown as toasts, stream playback and the watch log
 * recorded on leaving. One test edits a store camera's hours and restores them in a finally block.
 */
package com.pingan.project.lib_xst;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.pili.pldroid.player.widget.PLVideoView;
import com.pingan.project.lib_comm.view.CircleCornerDialog;
import com.pingan.project.lib_xst.camera.CameraActivity;
import com.pingan.project.lib_xst.detail.CameraDetailActivity;
import com.pingan.project.pingan.MainActivity;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.role.RoleListActivity;
import com.pingan.project.server.CampusStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.route;
import static com.pingan.project.lib_comm.base.TestBaseApp.row;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.session;
import static com.pingan.project.lib_comm.base.TestBaseApp.signIn;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The school's live cameras (lib_xst), opened as the app opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CameraTest {

    /** 李老师 with the role rid 503 (一年级1班), as after the role list. */
    private static CampusStore.User signInTeacher() {
        // Signs in with role 503, whose cameras are the class room and three public areas.
        return signIn("13800000002", "503");
    }

    /** The page of the camera screen's pager at this index. */
    private static View page(CameraActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Gets the page fragment from the pager's adapter and returns its view.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The camera screen that opening gives, its list loaded into the first tab. */
    private static CameraActivity loaded(Supplier<CameraActivity> opening) {
        CameraActivity screen = opening.get();
        // The first tab is filled once it shows at least one camera name.
        await(() -> !texts(page(screen, 0), R.id.tv_camera_name).isEmpty());
        return screen;
    }

    private static CameraActivity cameras() {
        return loaded(() -> route("/xst/CameraActivity", CameraActivity.class));
    }

    /** Taps the camera's cell and confirms watching over mobile data: the live detail's Intent. */
    private static Intent watch(CameraActivity screen, String name) {
        // row finds the cell containing this camera name; clicking an open camera shows the
        // CircleCornerDialog that asks about watching over mobile data.
        row(page(screen, 0), name).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof CircleCornerDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        return next(CameraDetailActivity.class);
    }

    @Test
    public void cameraToolShowsThreeTabsWithTheirCounts() {
        // Builds the Intent the login step passes to the role list, carrying the session for this
        // account as UserBean.
        Intent login = new Intent(RuntimeEnvironment.getApplication(), RoleListActivity.class)
                .putExtra("UserBean", session("13800000002"));
        RecyclerView roles = open(RoleListActivity.class, login).findViewById(R.id.list_role);
        await(() -> roles.getChildCount() > 0);
        // Picking the first role starts the main screen, which is then opened from the Intent that
        // pick produced.
        roles.getChildAt(0).performClick();
        RecyclerView tools = open(MainActivity.class, next(MainActivity.class)).findViewById(R.id.list_tools_main_horizontal);
        // The tool list fills in asynchronously, so the camera tool's cell is awaited before it is
        // clicked.
        await(() -> withText(tools, "视讯通") != null);
        row(tools, "视讯通").performClick();
        Intent camerasTool = next(CameraActivity.class);
        CameraActivity screen = loaded(() -> open(CameraActivity.class, camerasTool));

        assertEquals(Arrays.asList("全部", "班级", "公共区域"), texts(screen.findViewById(R.id.tab_layout), R.id.tv_des));
        // The counts are 4 on the all tab, 1 on the class tab and 3 on the public tab, and 1 + 3 =
        // 4 matches the all list.
        assertEquals(Arrays.asList("(4个)", "(1个)", "(3个)"), texts(screen, R.id.tv_count));
        assertEquals(Arrays.asList("一年级1班教室", "学校大门", "操场", "食堂"), texts(page(screen, 0), R.id.tv_camera_name));
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // Selecting a tab makes its page load its own list, so each page is awaited before its
        // names are compared.
        tabs.getTabAt(1).select();
        await(() -> !texts(page(screen, 1), R.id.tv_camera_name).isEmpty());
        assertEquals(Collections.singletonList("一年级1班教室"), texts(page(screen, 1), R.id.tv_camera_name));
        tabs.getTabAt(2).select();
        await(() -> !texts(page(screen, 2), R.id.tv_camera_name).isEmpty());
        assertEquals(Arrays.asList("学校大门", "操场", "食堂"), texts(page(screen, 2), R.id.tv_camera_name));
    }

    @Test
    public void aListThatComesBeforeThePagesStillFillsTheFirstTab() {
        // This role has five cameras: two in classes and three in public areas.
        signIn("13800000003", "504");
        ARouter.getInstance().build("/xst/CameraActivity").navigation();
        // Only create runs, so the list reply can arrive while the activity is not started and its
        // pages are not made yet.
        ActivityController<CameraActivity> opening = Robolectric.buildActivity(CameraActivity.class, next(CameraActivity.class)).create();
        // The tab counts are shown as soon as the reply arrives, which proves the list came before
        // the pages.
        await(() -> texts(opening.get(), R.id.tv_count).equals(Arrays.asList("(5个)", "(2个)", "(3个)")));
        // the pages are made at the first layout, after the reply
        CameraActivity screen = loaded(() -> opening.start().resume().visible().get());
        assertEquals(5, texts(page(screen, 0), R.id.tv_camera_name).size());
    }

    @Test
    public void aParentWithoutATrialIsRefused() {
        // This parent's role has no trial, so opening the camera screen only shows the refusal
        // toast.
        signIn("13800000004", "505");
        route("/xst/CameraActivity", CameraActivity.class);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("您没有观看权限，开通服务后即可观看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedCameraOrOneOutsideItsHoursIsRefused() {
        signInTeacher();
        CampusStore.Camera playground = server().store().cameras(server().store().role("503")).stream()
                .filter(camera -> camera.camera_name.equals("操场")).findFirst().get();
        // The original hours are kept and put back in the finally block, so later reads of the
        // store see them unchanged.
        List<String> hours = playground.open_hours;
        LocalTime now = LocalTime.now();
        // Sets a window that starts one hour from now and ends two hours from now, so the current
        // time is outside it. With seconds dropped, LocalTime prints as HH:mm; for example,
        // 09:15:42 gives "10:15-11:15", and 23:30 gives "00:30-01:30", which is still outside.
        playground.open_hours = Collections.singletonList(now.plusHours(1).withSecond(0).withNano(0) + "-" + now.plusHours(2).withSecond(0).withNano(0));
        try {
            CameraActivity screen = cameras();
            // The playground row's description says it is in a closed period, and the canteen
            // row's status says it is closed.
            assertTrue(texts(row(page(screen, 0), "操场"), R.id.tv_des).contains("处于关闭时段"));
            assertEquals(Collections.singletonList("关闭"), texts(row(page(screen, 0), "食堂"), R.id.tv_camera_status));
            for (String name : Arrays.asList("食堂", "操场")) {
                // The toast is reset before each click, so each assertion reads the toast from
                // that click.
                ShadowToast.reset();
                row(page(screen, 0), name).performClick();
                assertEquals("摄像头关闭或处于关闭时段", ShadowToast.getTextOfLatestToast());
            }
            // After idling, there is no dialog and no started activity, so a refused camera never
            // reaches the confirm step or the live detail.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        } finally {
            playground.open_hours = hours;
        }
    }

    @Test
    public void openCameraPlaysItsStreamInTheLiveDetail() {
        signInTeacher();
        Intent detail = watch(cameras(), "一年级1班教室");
        assertEquals("rtmp://live.campus-service.example/camera/7001", detail.getStringExtra("CameraPath"));
        CameraDetailActivity player = open(CameraDetailActivity.class, detail);
        PLVideoView video = player.findViewById(R.id.plvv_video);
        // The PLVideoView's first child is a VideoView, and its shadow records the path the player
        // was given.
        assertEquals("rtmp://live.campus-service.example/camera/7001", shadowOf((VideoView) video.getChildAt(0)).getVideoPath());
    }

    @Test
    public void leavingTheLiveDetailRecordsTheWatchTime() {
        CampusStore.User teacher = signInTeacher();
        // The count of logs before leaving is kept so the new log can be found at that index
        // afterwards.
        int before = server().store().watchLogs(teacher.uid).size();
        ARouter.getInstance().build("/xst/CameraDetail")
                .withString("CameraPath", "rtmp://live.campus-service.example/camera/7001")
                .withString("CameraId", "7001")
                .withLong("startTime", System.currentTimeMillis() - 90_000)
                .navigation();
        CameraDetailActivity player = open(CameraDetailActivity.class, next(CameraDetailActivity.class));
        // Pressing back finishes the detail, and the watch time is sent to the server when it
        // leaves.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        await(() -> server().store().watchLogs(teacher.uid).size() > before);
        CampusStore.WatchLog log = server().store().watchLogs(teacher.uid).get(before);
        assertEquals("7001", log.camera_id);
        // The range 90 to 94 leaves room for the time the test itself takes and for rounding to
        // whole seconds.
        assertTrue(log.look_duration >= 90 && log.look_duration < 95);
    }

    @Test
    public void xstListOpensACameraTheSameWay() {
        signInTeacher();
        XstActivity list = route("/xst/XstActivity", XstActivity.class);
        await(() -> !texts(list, R.id.tv_xst_sub).isEmpty());
        // The section titles carry their counts: one class camera and three public cameras.
        assertEquals(Arrays.asList("班级(1)", "公共区域(3)"), texts(list, R.id.tv_xst_title));

        // the server refuses a camera that is off, with its message
        withText(list.findViewById(R.id.rv_list), "食堂").performClick();
        await(() -> "摄像头关闭或处于关闭时段".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("摄像头关闭或处于关闭时段", ShadowToast.getTextOfLatestToast());

        withText(list.findViewById(R.id.rv_list), "一年级1班教室").performClick();
        // Unlike the camera screen, this list asks for confirmation with an AlertDialog, and its
        // positive button starts the live detail.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent detail = next(CameraDetailActivity.class);
        assertEquals("rtmp://live.campus-service.example/camera/7001", detail.getStringExtra("CameraPath"));
        // The detail Intent carries both the stream path and the camera id, the same extras the
        // live detail reads.
        assertEquals("7001", detail.getStringExtra("CameraId"));
    }
}
