/*
 * Tests the older parent-class and teacher-class screens and the class photo album, each started
 * as its callers start it and checked against the store behind server(). logIn signs the phone and
 * role into the newer session and sets the older user too. It returns the store's user so that
 * likes, favourites and praise can be checked by uid. Tests chain screens by opening the next
 * started intent and, for results, hand the picked or sent data back by hand. The photo tests add
 * albums to the shared store, and the last one restores the list afterwards.
 */
package com.pingan.project.pingan;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pingan.project.pingan.three.ui.classes.class_photos.ClassPhotosAct;
import com.pingan.project.pingan.three.ui.classes.class_photos.PhotoAlbumAct;
import com.pingan.project.pingan.three.ui.classes.class_photos.detail.ClassPhotoAlbumDetailAct;
import com.pingan.project.pingan.three.ui.classes.class_photos.send_photo.SendPhotoAct;
import com.pingan.project.pingan.three.ui.find.parents_class.ParentsClassAct;
import com.pingan.project.pingan.three.ui.find.teacher_class.TeacherClassAct;
import com.pingan.project.pingan.three.ui.news_detail.NewsDetailAct;
import com.pingan.project.pingan.three.ui.video.VideoDetailAct;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.server.CampusStore;
import com.pingan.project.server.ClassPhotoStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pingan.project.lib_comm.base.TestBaseApp.olderUser;
import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.row;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.shows;
import static com.pingan.project.lib_comm.base.TestBaseApp.signIn;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.views;
import static com.pingan.project.lib_comm.base.TestBaseApp.uploaded;
import static com.pingan.project.lib_comm.base.TestBaseApp.withText;
import static org.junit.Assert.assertArrayEquals;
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
        // signIn supplies the returned store user, and olderUser follows so that the older screens
        // see the same phone and role.
        CampusStore.User user = signIn(phone, rid);
        olderUser(phone, rid);
        return user;
    }

    private static <T extends android.app.Activity> T start(Class<T> screen) {
        // The intent names the screen class explicitly, with the application as its context.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static List<String> tabTexts(TabLayout tabs) {
        // Labels are collected in tab order, so list comparisons also check the order of the
        // categories.
        List<String> texts = new ArrayList<>();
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
        // The three categories arrive as tabs after loading, so the count is awaited before the
        // labels are read.
        await(() -> tabs.getTabCount() == 3);
        assertEquals(Arrays.asList("习惯养成", "亲子沟通", "安全教育"), tabTexts(tabs));

        // the popup: a tap on a shown category hides it; closing it shows the choice
        act.findViewById(R.id.iv_jzkt_tab).performClick();
        // Tapping a category in the shown flow layout moves it into the second layout. The tabs
        // change only once the popup is dismissed.
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        withText(popup.getContentView().findViewById(R.id.id_flowlayout), "亲子沟通").performClick();
        assertTrue(shows(popup.getContentView().findViewById(R.id.id_flowlayout2), "亲子沟通"));
        popup.dismiss();
        assertEquals(Arrays.asList("习惯养成", "安全教育"), tabTexts(tabs));

        // and it is kept for the next visit
        TabLayout again = start(ParentsClassAct.class).findViewById(R.id.tab_jzkt);
        // A fresh start reads the choice back, so the hidden category stays out on the next visit
        // too.
        await(() -> again.getTabCount() == 2);
        assertEquals(Arrays.asList("习惯养成", "安全教育"), tabTexts(again));
    }

    @Test
    public void articleOfACategoryIsCommentedLikedAndFavoured() {
        CampusStore.User parent = logIn("13800000001", "501");
        ParentsClassAct act = start(ParentsClassAct.class);
        // The first category holds two articles, and the await waits for both titles before
        // checking their order.
        await(() -> texts(act, R.id.tv_jzkt_title).size() == 2);
        assertEquals(Arrays.asList("作业拖拉怎么办", "如何培养孩子的阅读习惯"), texts(act, R.id.tv_jzkt_title));

        ListView list = act.findViewById(R.id.lv_jzkt_content);
        list.performItemClick(list.getChildAt(0), 0, 0);
        NewsDetailAct detail = open(NewsDetailAct.class, next(NewsDetailAct.class));
        // Article 202 is the one behind row 0, read from the store so that the like and the
        // favourite can be checked by the parent's uid.
        CampusStore.HotActivity article = server().store().article("202", false);

        detail.findViewById(R.id.tv_bottom_like).performClick();
        await(() -> detail.findViewById(R.id.tv_bottom_like).isSelected());
        assertTrue(article.supporters.contains(parent.uid));
        // One like by this parent turns the like text into 1.
        assertEquals("1", texts(detail, R.id.tv_bottom_like).get(0));

        detail.findViewById(R.id.iv_bottom_favor).performClick();
        await(() -> detail.findViewById(R.id.iv_bottom_favor).isSelected());
        assertTrue(article.favorers.contains(parent.uid));

        // the comment: the list opens, the input (an emoji from its panel too) sends it, the list shows it
        detail.findViewById(R.id.tv_bottom_comment).performClick();
        // The comment box is a dialog fragment looked up by tag, and it is awaited until it is
        // attached.
        await(() -> detail.getSupportFragmentManager().findFragmentByTag("EmojiDialogFragment") != null);
        View input = ((androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("EmojiDialogFragment")).getView();
        ((EditText) input.findViewById(R.id.dialog_forum_comment_content)).setText("很有用");
        input.findViewById(R.id.iv_face).performClick();
        // The emoji panel's visibility, its first grid and that grid's children are all awaited
        // before an emoji is tapped. The tap appends to the typed text, which is why the comment
        // grows longer.
        await(() -> input.findViewById(R.id.fl_dialog_emoji).getVisibility() == View.VISIBLE
                && !views(input, R.id.Emoji_GridView).isEmpty() && ((android.widget.GridView) views(input, R.id.Emoji_GridView).get(0)).getChildCount() > 0);
        android.widget.GridView emojis = (android.widget.GridView) views(input, R.id.Emoji_GridView).get(0);
        emojis.performItemClick(emojis.getChildAt(0), 0, 0);
        String comment = ((EditText) input.findViewById(R.id.dialog_forum_comment_content)).getText().toString();
        assertTrue(comment.length() > "很有用".length());
        input.findViewById(R.id.tv_send_comment).performClick();
        await(() -> texts(detail, R.id.tv_comment_detail_content).contains(comment));
        // Index 0 of the article's comments in the store is the one just sent.
        assertEquals(comment, server().store().articleComments("202").get(0).comment);
        assertEquals(Arrays.asList("张家长"), texts(detail, R.id.tv_comment_detail_name));
    }

    @Test
    public void teacherClassLessonPlaysItsVideo() {
        logIn("13800000001", "501");
        CampusStore.Lesson lesson = server().store().lesson("6011");
        // The reader count is taken before the lesson opens, so opening the video detail must
        // raise it by exactly one.
        int readers = server().store().readers(lesson);
        TeacherClassAct act = start(TeacherClassAct.class);
        await(() -> !texts(act, R.id.tv_teacher_class_title).isEmpty());
        String title = "第一课：建立课堂常规";
        assertTrue(texts(act, R.id.tv_teacher_class_title).contains(title));
        // a paid series shows only its free lesson
        assertTrue(!texts(act, R.id.tv_teacher_class_title).contains("第二课：正面管教"));

        // row finds the lesson's row from the screen's top view by its title text.
        row(act.getWindow().getDecorView(), title).performClick();
        VideoDetailAct video = open(VideoDetailAct.class, next(VideoDetailAct.class));
        assertEquals(Arrays.asList("名师讲堂"), texts(video, R.id.tv_head_title));
        assertEquals(Arrays.asList(title), texts(video, R.id.tv_video_detail_title));
        await(() -> server().store().readers(lesson) == readers + 1);

        video.findViewById(R.id.iv_jzktvideo_play).performClick();
        android.widget.VideoView player = video.findViewById(R.id.surface_view);
        ShadowVideoView shadow = shadowOf(player);
        // Play hands the lesson's source to the VideoView.
        assertEquals(lesson.les_src, shadow.getVideoPath());
        // the player has the video ready: it plays
        shadow.getOnPreparedListener().onPrepared(null);
        // onPrepared is invoked by hand with null, since no real media player prepares under
        // Robolectric. The screen then starts playback and hides its progress bar.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, video.findViewById(R.id.progress_jzktvideo).getVisibility());
    }

    @Test
    public void classPhotosAreSentThenLikedAndCommented() throws Exception {
        CampusStore.User parent = logIn("13800000001", "501");
        ClassPhotosAct album = start(ClassPhotosAct.class);
        await(() -> texts(album, R.id.tv_class_photo_desc).contains("秋游合影"));

        // add: from the device's pictures, two of them
        album.findViewById(R.id.iv_head_right2).performClick();
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 1, 1);
        // The header's second right action opens a choice dialog, and item 1 starts PhotoAlbumAct
        // for a result.
        ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
        PhotoAlbumAct pictures = open(PhotoAlbumAct.class, pick.intent);
        RecyclerView grid = pictures.findViewById(R.id.rv_photo_album);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        // The finish button counts the chosen pictures against the limit, so two taps read
        // 完成(2/6).
        assertEquals(Arrays.asList("完成(2/6)"), texts(pictures, R.id.tv_photo_album_finish));
        pictures.findViewById(R.id.tv_photo_album_finish).performClick();
        // Returning the pick result makes the album screen start the send screen for a result,
        // which is read next.
        shadowOf(album).receiveResult(pick.intent, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());

        // send them with a description
        ShadowActivity.IntentForResult sendRequest = shadowOf(album).getNextStartedActivityForResult();
        // The send screen's grid holds the two picked pictures before the description is typed.
        SendPhotoAct send = open(SendPhotoAct.class, sendRequest.intent);
        assertEquals(2, ((android.widget.GridView) send.findViewById(R.id.gv_send_photo_imgs)).getAdapter().getCount());
        ((EditText) send.findViewById(R.id.et_send_photo_des)).setText("运动会");
        send.findViewById(R.id.iv_head_right).performClick();
        await(send::isFinishing);
        // The new album is first in class 10101's list in the store.
        ClassPhotoStore.Album sent = server().store().classPhotos().albums("10101").get(0);
        assertEquals("运动会", sent.photos_desc);
        assertEquals(2, sent.pic.size());
        // uploaded gives the stored bytes for a picture path, and a non-empty array shows that the
        // second picture's file arrived as well.
        assertTrue(uploaded(sent.pic.get(1)).length > 0);
        // Once the send result is handed back, the list reloads with the new post above the older
        // one.
        shadowOf(album).receiveResult(sendRequest.intent, shadowOf(send).getResultCode(), null);
        await(() -> texts(album, R.id.tv_class_photo_desc).equals(Arrays.asList("运动会", "秋游合影")));

        // the new post: its pictures, a like and a comment
        row(album.getWindow().getDecorView(), "运动会").performClick();
        ClassPhotoAlbumDetailAct detail = open(ClassPhotoAlbumDetailAct.class, next(ClassPhotoAlbumDetailAct.class));
        await(() -> texts(detail, R.id.tv_photo_album_detail_des).equals(Arrays.asList("运动会")));
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_photo_album_imgs)).getAdapter().getCount());
        detail.findViewById(R.id.tv_photo_album_detail_like2).performClick();
        await(() -> texts(detail, R.id.tv_photo_album_detail_like).equals(Arrays.asList("1")));
        // The praisers list holds only this parent's uid after the single like.
        assertEquals(Arrays.asList(parent.uid), sent.praisers);

        detail.findViewById(R.id.tv_photo_album_detail_comment_bottom).performClick();
        // The comment input is the latest alert dialog, whose custom view is the EditText, and its
        // positive button sends the text.
        AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(input).getView()).setText("跑得真快");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> texts(detail, R.id.tv_comment_detail_content).equals(Arrays.asList("跑得真快")));
        assertEquals(Arrays.asList("张家长"), texts(detail, R.id.tv_comment_detail_name));
    }

    @Test
    public void theSamePictureIsSentTwiceInARow() throws Exception {
        logIn("13800000001", "501");
        ClassPhotosAct album = start(ClassPhotosAct.class);
        // albums is the store's live list. The copy taken before lets the test pick out the two
        // new albums and, in finally, drop them so that later tests see the original list.
        List<ClassPhotoStore.Album> albums = server().store().classPhotos().albums;
        List<ClassPhotoStore.Album> before = new ArrayList<>(albums);
        try {
            // Each pass repeats the whole pick-and-send flow with the first picture and no
            // description, from the same album screen.
            for (int visit = 0; visit < 2; visit++) {
                album.findViewById(R.id.iv_head_right2).performClick();
                ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 1, 1);
                ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
                PhotoAlbumAct pictures = open(PhotoAlbumAct.class, pick.intent);
                ((RecyclerView) pictures.findViewById(R.id.rv_photo_album)).getChildAt(0).performClick();
                pictures.findViewById(R.id.tv_photo_album_finish).performClick();
                shadowOf(album).receiveResult(pick.intent, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());
                SendPhotoAct send = open(SendPhotoAct.class, shadowOf(album).getNextStartedActivityForResult().intent);
                send.findViewById(R.id.iv_head_right).performClick();
                await(send::isFinishing);
            }
            List<ClassPhotoStore.Album> sent = new ArrayList<>(albums);
            sent.removeAll(before);
            // Each send holds one picture, and both uploads carry identical bytes, so the second
            // send of the same picture stores its content again.
            assertEquals(Arrays.asList(1, 1), Arrays.asList(sent.get(0).pic.size(), sent.get(1).pic.size()));
            assertArrayEquals(uploaded(sent.get(0).pic.get(0)), uploaded(sent.get(1).pic.get(0)));
        } finally {
            albums.retainAll(before);
        }
    }
}
