/*
 * Exercises the camera list, switching a camera off, the camera play screen and the video player
 * through Robolectric. Each test first sets the account and role with olderUser, then opens a
 * screen through cameraGroups or with an intent built by camera. It waits with await because lists
 * and streams arrive asynchronously. Role 504 sees every camera. Role 501 sees its own class and
 * the public area, and a CameraTrial added to the store makes its trial tip appear.
 */
package com.pingan.project.pingan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.pingan.project.pingan.activity.VideoViewSubtitle;
import com.pingan.project.pingan.activity.XiaoShiTongActivity;
import com.pingan.project.server.CampusStore;

import hsl.p2pipcam.activity.DevicePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static com.pingan.project.lib_comm.base.TestBaseApp.olderUser;
import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's camera screens (校视通, the camera SDK's play screen, the Vitamio player) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OlderCameraTest {

    /**
     * Callers must set the user first. The screen counts as loaded once at least one camera title
     * is drawn.
     */
    private static XiaoShiTongActivity cameraGroups() {
        XiaoShiTongActivity screen = open(XiaoShiTongActivity.class, new Intent(RuntimeEnvironment.getApplication(), XiaoShiTongActivity.class));
        await(() -> !texts(screen, R.id.item_xst_title).isEmpty());
        return screen;
    }

    /**
     * Builds the same cameraId and cameraType extras that the list passes to the play screens.
     */
    private static Intent camera(Class<?> screen, String id, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("cameraId", id).putExtra("cameraType", type);
    }

    @Test
    public void cameraGroupsAreListedWithATrialsEnd() {
        olderUser("13800000003", "504");
        XiaoShiTongActivity manager = cameraGroups();
        assertEquals(Arrays.asList("班级", "公共区域"), texts(manager, R.id.tv_item_group_title));
        assertEquals(Arrays.asList("2个", "3个"), texts(manager, R.id.tv_item_group_num));
        assertEquals(Arrays.asList("一年级1班教室", "三年级2班教室", "学校大门", "操场", "食堂"), texts(manager, R.id.item_xst_title));
        // Every row's status is blank except the last one, which shows the closed text.
        assertEquals(Arrays.asList("", "", "", "", "已关闭"), texts(manager, R.id.item_xst_status));

        CampusStore.CameraTrial trial = new CampusStore.CameraTrial();
        trial.uid = server().store().user("13800000001").uid;
        // The trial end is stored as a compact run of digits, and the tip shows it with dashes and
        // a colon.
        trial.exp_endtime = "20301231180000";
        server().store().cameraTrials.add(trial);
        olderUser("13800000001", "501");
        XiaoShiTongActivity parent = cameraGroups();
        // The parent sees only its own class camera plus the public cameras.
        assertEquals(Arrays.asList("一年级1班教室", "学校大门", "操场", "食堂"), texts(parent, R.id.item_xst_title));
        assertEquals(Arrays.asList("您的试用将在2030-12-31 18:00结束"), texts(parent, R.id.tv_xst_try_tip));
    }

    @Test
    public void managersSwitchIsStored() {
        olderUser("13800000003", "504");
        XiaoShiTongActivity screen = cameraGroups();
        // Reads the camera's store record so the stored status can be checked, and reset in the
        // finally block.
        CampusStore.Camera gate = server().store().cameras(server().store().role("504")).stream()
                .filter(camera -> camera.camera_name.equals("学校大门")).findFirst().get();
        try {
            ExpandableListView list = screen.findViewById(R.id.el_xst_content);
            ((View) withText(list, "学校大门").getParent()).performLongClick();
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("关闭该摄像头", menu.getListView().getAdapter().getItem(0).toString());
            shadowOf(menu).clickOnItem(0);
            List<String> switched = Arrays.asList("", "", "已关闭", "", "已关闭");
            // The change is confirmed only after the server answers, so the test polls until the
            // third row also shows closed.
            await(() -> texts(screen, R.id.item_xst_status).equals(switched));
            assertEquals("0", gate.camera_status);
            assertEquals(switched, texts(screen, R.id.item_xst_status));
        } finally {
            // Puts the status back to "1" even when an assertion fails, so other tests see the
            // camera switched on.
            gate.camera_status = "1";
        }
    }

    @Test
    public void cameraOpensThePlayScreenAfterTheDecodersDownload() {
        olderUser("13800000003", "504");
        XiaoShiTongActivity screen = cameraGroups();
        ExpandableListView list = screen.findViewById(R.id.el_xst_content);
        View row = (View) withText(list, "一年级1班教室").getParent();
        // The row's flat position is needed for the click. The play intent then carries camera
        // 7001 of type 1.
        list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)));
        Intent play = next(DevicePlayActivity.class);
        assertEquals("7001", play.getStringExtra("cameraId"));
        assertEquals("1", play.getStringExtra("cameraType"));
        // The decoder library has been copied into the app's private libs directory before the
        // play screen is started.
        assertTrue(new File(screen.getDir("libs", Context.MODE_PRIVATE), "libPPPP_API.so").exists());

        DevicePlayActivity player = open(DevicePlayActivity.class, play);
        View progress = player.findViewById(R.id.progressLayout);
        // The progress overlay is hidden once the stream is ready; clicking ib_left then leaves
        // the screen.
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        player.findViewById(R.id.ib_left).performClick();

        // a camera that is switched off closes the play screen with the code's message
        DevicePlayActivity closed = open(DevicePlayActivity.class, camera(DevicePlayActivity.class, "7005", "2"));
        await(closed::isFinishing);
        assertEquals("摄像头已关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoViewSubtitlePlaysTheFetchedStream() {
        olderUser("13800000002", "503");
        // Opens the player directly with camera 7001. The stream address comes from a server
        // reply, so the test waits until the VideoView has been given a path.
        VideoViewSubtitle player = open(VideoViewSubtitle.class, camera(VideoViewSubtitle.class, "7001", "1"));
        android.widget.VideoView video = player.findViewById(R.id.surface_view);
        await(() -> shadowOf(video).getVideoPath() != null);
        assertEquals("https://live.campus-service.example/camera/7001.m3u8", shadowOf(video).getVideoPath());
    }
}
