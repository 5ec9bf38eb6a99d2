package com.pingan.project.pingan;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.three.ui.find.parents_class.ParentsClassAct;
import com.pingan.project.pingan.three.ui.find.teacher_class.TeacherClassAct;
import com.pingan.project.pingan.three.ui.news_detail.NewsDetailAct;
import com.pingan.project.pingan.three.ui.video.VideoDetailAct;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.server.CampusStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.row;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.shows;
import static com.pingan.project.lib_comm.base.TestBaseApp.signIn;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's parent class and teacher class, started as their callers start them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OlderFoundTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** This user with this role, logged in for the older screens too (their UserManager session). */
    private CampusStore.User logIn(String phone, String rid) {
        CampusStore.User user = signIn(phone, rid);
        UserMessageBean message = new UserMessageBean();
        message.setUser_fp(server().store().newSession(user));
        UserManager.getInstance(app).setUserMessage(message);
        return user;
    }

    private static <T extends android.app.Activity> T start(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static java.util.List<String> tabTexts(TabLayout tabs) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            texts.add(tabs.getTabAt(i).getText().toString());
        }
        return texts;
    }

    @Test
    public void categoriesAreTabsTheUserCanHide() {
        logIn("13800000001", "501");
        ParentsClassAct act = start(ParentsClassAct.class);
        TabLayout tabs = act.findViewById(R.id.tab_jzkt);
        await(() -> tabs.getTabCount() == 3);
        assertEquals(Arrays.asList("习惯养成", "亲子沟通", "安全教育"), tabTexts(tabs));

        // the popup: a tap on a shown category hides it; closing it shows the choice
        act.findViewById(R.id.iv_jzkt_tab).performClick();
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        withText(popup.getContentView().findViewById(R.id.id_flowlayout), "亲子沟通").performClick();
        assertTrue(shows(popup.getContentView().findViewById(R.id.id_flowlayout2), "亲子沟通"));
        popup.dismiss();
        assertEquals(Arrays.asList("习惯养成", "安全教育"), tabTexts(tabs));

        // and it is kept for the next visit
        TabLayout again = start(ParentsClassAct.class).findViewById(R.id.tab_jzkt);
        await(() -> again.getTabCount() == 2);
        assertEquals(Arrays.asList("习惯养成", "安全教育"), tabTexts(again));
    }

    @Test
    public void articleOfACategoryIsCommentedLikedAndFavoured() {
        CampusStore.User parent = logIn("13800000001", "501");
        ParentsClassAct act = start(ParentsClassAct.class);
        await(() -> texts(act, R.id.tv_jzkt_title).size() == 2);
        assertEquals(Arrays.asList("作业拖拉怎么办", "如何培养孩子的阅读习惯"), texts(act, R.id.tv_jzkt_title));

        ListView list = act.findViewById(R.id.lv_jzkt_content);
        list.performItemClick(list.getChildAt(1), 1, 1);
        NewsDetailAct detail = open(NewsDetailAct.class, next(NewsDetailAct.class));
        CampusStore.HotActivity article = server().store().article("201", false);

        detail.findViewById(R.id.tv_bottom_like).performClick();
        await(() -> detail.findViewById(R.id.tv_bottom_like).isSelected());
        assertTrue(article.supporters.contains(parent.uid));
        assertEquals("2", texts(detail, R.id.tv_bottom_like).get(0));

        detail.findViewById(R.id.iv_bottom_favor).performClick();
        await(() -> detail.findViewById(R.id.iv_bottom_favor).isSelected());
        assertTrue(article.favorers.contains(parent.uid));

        // the comment: the list opens, the input sends it, the list shows it
        detail.findViewById(R.id.tv_bottom_comment).performClick();
        AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(input).getView()).setText("很有用，谢谢");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> texts(detail, R.id.tv_comment_detail_content).contains("很有用，谢谢"));
        assertEquals("很有用，谢谢", server().store().articleComments("201").get(0).comment);
        assertEquals(Arrays.asList("张家长"), texts(detail, R.id.tv_comment_detail_name).subList(0, 1));
    }

    @Test
    public void teacherClassLessonPlaysItsVideo() {
        logIn("13800000002", "503");
        TeacherClassAct act = start(TeacherClassAct.class);
        await(() -> !texts(act, R.id.tv_teacher_class_title).isEmpty());
        String title = "第一课：建立课堂常规";
        assertTrue(texts(act, R.id.tv_teacher_class_title).contains(title));
        // a paid series shows only its free lesson
        assertTrue(!texts(act, R.id.tv_teacher_class_title).contains("第二课：正面管教"));

        row(act.getWindow().getDecorView(), title).performClick();
        VideoDetailAct video = open(VideoDetailAct.class, next(VideoDetailAct.class));
        assertEquals(Arrays.asList("名师讲堂"), texts(video, R.id.tv_head_title));
        assertEquals(Arrays.asList(title), texts(video, R.id.tv_video_detail_title));
        CampusStore.Lesson lesson = server().store().lesson("6011");
        await(() -> server().store().readers(lesson) == 1);

        video.findViewById(R.id.iv_jzktvideo_play).performClick();
        android.widget.VideoView player = video.findViewById(R.id.surface_view);
        ShadowVideoView shadow = shadowOf(player);
        assertEquals(lesson.les_src, shadow.getVideoPath());
        // the player has the video ready: it plays
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, video.findViewById(R.id.progress_jzktvideo).getVisibility());
    }
}
