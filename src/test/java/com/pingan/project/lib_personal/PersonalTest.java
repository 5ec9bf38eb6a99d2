package com.pingan.project.lib_personal;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_personal.editinfo.EditInfoActivity;
import com.pingan.project.lib_personal.feedback.FeedBackActivity;
import com.pingan.project.lib_personal.message.PersonalMessageActivity;
import com.pingan.project.lib_personal.recorder.RecorderActivity;
import com.pingan.project.lib_personal.score.PersonalScoreActivity;
import com.pingan.project.lib_personal.score.distribute.ScoreDistributeActivity;
import com.pingan.project.lib_personal.service.PersonalServiceActivity;
import com.pingan.project.lib_personal.setting.SettingActivity;
import com.pingan.project.server.CampusStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.pickPicture;
import static com.pingan.project.lib_comm.base.TestBaseApp.route;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.signIn;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.uploaded;
import static com.pingan.project.lib_comm.base.TestBaseApp.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's screens, opened by their routes as the mine tab opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PersonalTest {

    /**
     * Set in setUp before each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The shown view without id that reads this text (a toolbar's text button). */
    private static View withText(Activity screen, String text) {
        // Scans only views without an id and returns the first TextView whose whole text equals
        // the given one; it throws with that text when none matches.
        for (View view : views(screen.getWindow().getDecorView(), View.NO_ID)) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    @Test
    public void newNicknameIsShownAndStored() {
        // signIn returns the store's user object, so the fields the screen changes can be read
        // from it afterwards.
        CampusStore.User user = signIn("13800000004", "505");
        EditInfoActivity edit = route("/personal/EditInfo", EditInfoActivity.class);
        assertEquals("赵家长", ((TextView) edit.findViewById(R.id.tvNickname)).getText().toString());

        edit.findViewById(R.id.llNickname).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputtext)).setText(" 刚刚爸爸 ");
        dialog.findViewById(R.id.tvConfirm).performClick();
        await(() -> "刚刚爸爸".equals(((TextView) edit.findViewById(R.id.tvNickname)).getText().toString()));
        assertEquals("刚刚爸爸", user.nick_name);
        // The user JSON kept on the device is updated too, not only the server copy.
        assertTrue(PreferencesUtils.getString(app, "PREFERENCES_MAIN_USER").contains("刚刚爸爸"));
    }

    @Test
    public void newAvatarIsUploadedStoredAndShown() throws Exception {
        CampusStore.User user = signIn("13800000003", "504");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        EditInfoActivity edit = route("/personal/EditInfo", EditInfoActivity.class);
        edit.findViewById(R.id.relaImg).performClick();
        pickPicture(edit, 1);
        // the picked picture goes to the crop screen; its cropped picture is what is uploaded
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // Stands in for the crop screen's answer: a 150 by 150 bitmap in the "data" extra.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        // the mine tab and the edit screen show the avatar of the user kept on the device
        await(() -> PreferencesUtils.getString(app, "PREFERENCES_MAIN_USER").contains(server().url()));
        assertTrue(user.avatar_url, user.avatar_url.startsWith(server().url() + "/"));
        assertTrue(PreferencesUtils.getString(app, "PREFERENCES_MAIN_USER").contains("\"avatar_url\":\"" + user.avatar_url + "\""));
        assertNotNull(uploaded(user.avatar_url));
    }

    @Test
    public void feedbackIsStored() {
        CampusStore.User user = signIn("13800000001", "501");
        FeedBackActivity feedback = route("/personal/Feedback", FeedBackActivity.class);
        // The nanoTime suffix keeps this feedback apart from any stored earlier.
        String content = "希望增加作业提醒 " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.etInput)).setText(content);
        withText(feedback, "完成").performClick();
        await(feedback::isFinishing);
        List<CampusStore.Feedback> stored = server().store().feedback();
        // The new feedback is expected at the end of the store's list.
        CampusStore.Feedback last = stored.get(stored.size() - 1);
        assertEquals(content, last.content);
        assertEquals(user.uid, last.uid);
        // The screen adds device information to the feedback by itself.
        assertFalse(last.device_info.isEmpty());
    }

    @Test
    public void messageCentreListsTheUsersMessages() {
        signIn("13800000001", "501");
        PersonalMessageActivity messages = route("/personal/Message", PersonalMessageActivity.class);
        await(() -> !texts(messages, R.id.tv_msg_subtitle).isEmpty());
        // Subtitles and titles must come in this order, one per message.
        assertEquals(Arrays.asList("消费提醒", "亲子阅读月", "系统通知"), texts(messages, R.id.tv_msg_subtitle));
        assertEquals(Arrays.asList("校园消费", "热门活动", "系统消息"), texts(messages, R.id.tv_msg_title));
        // only the activity message has a link to its detail
        assertEquals(1, views(messages.getWindow().getDecorView(), R.id.tvDetail).size());
    }

    @Test
    public void purchaseRecordsListTheUsersPayments() {
        signIn("13800000001", "501");
        RecorderActivity records = route("/personal/Recorder", RecorderActivity.class);
        await(() -> !texts(records, R.id.tvScore).isEmpty());
        // The two payments are shown in this order, with their amounts and descriptions.
        assertEquals(Arrays.asList("15学币", "20积分"), texts(records, R.id.tvScore));
        assertEquals(Arrays.asList("购买课程：如何培养孩子的阅读习惯", "积分兑换：儿童文具套装"), texts(records, R.id.tvDesc));
    }

    @Test
    public void managerSeesItsPointsAndDistributesSome() {
        CampusStore.User manager = signIn("13800000003", "504");
        CampusStore.User teacher = server().store().user("13800000002");
        // The points are kept as strings in the store, so they are parsed to compare after the
        // transfer.
        int managerBefore = Integer.parseInt(manager.extcredits1);
        int teacherBefore = Integer.parseInt(teacher.extcredits1);
        PersonalScoreActivity score = route("/personal/Score", PersonalScoreActivity.class);
        // Waits for a non-zero total as well as the list, so a total shown before the reply is not
        // read.
        await(() -> !texts(score, R.id.tvTitle).isEmpty() && !"0".equals(texts(score, R.id.tvAllScore).get(0)));
        assertEquals(String.valueOf(managerBefore), texts(score, R.id.tvAllScore).get(0));
        assertEquals(Arrays.asList("每日登录", "学校积分发放"), texts(score, R.id.tvTitle).subList(0, 2));

        ImageView distribute = null;
        // The distribute button has no id, so it is found by its drawable among clickable image
        // views; the loop keeps the last match.
        for (View view : views(score.getWindow().getDecorView(), View.NO_ID)) {
            if (view instanceof ImageView && view.hasOnClickListeners()
                    && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.alloc_score) {
                distribute = (ImageView) view;
            }
        }
        distribute.performClick();
        Intent open = next(ScoreDistributeActivity.class);
        // The score screen opens the distribution screen with type "3".
        assertEquals("3", open.getExtras().getString("type"));
        ScoreDistributeActivity screen = Robolectric.buildActivity(ScoreDistributeActivity.class, open).setup().get();
        await(() -> !texts(screen, R.id.tvName).isEmpty());
        assertEquals(Arrays.asList("李老师", "孙老师"), texts(screen, R.id.tvName));
        ((EditText) views(screen.getWindow().getDecorView(), R.id.etScore).get(0)).setText("30");
        withText(screen, "确认").performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's button before waiting for the result toast.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("分配成功"));
        // The 30 points move from manager to teacher; for example, 100 and 50 before give 70 and
        // 80 after.
        assertEquals(managerBefore - 30, Integer.parseInt(manager.extcredits1));
        assertEquals(teacherBefore + 30, Integer.parseInt(teacher.extcredits1));
    }

    @Test
    public void serviceCentreListsTheFaq() {
        signIn("13800000001", "501");
        PersonalServiceActivity service = route("/personal/Service", PersonalServiceActivity.class);
        ViewPager pager = service.findViewById(R.id.pager);
        // the first tab (常见问题, type 0) and the page the pager keeps beside it (type 2)
        View first = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
        View second = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView();
        // Both pages have loaded once each shows its two question titles.
        await(() -> texts(first, R.id.tvTitle).size() == 2 && second != null && texts(second, R.id.tvTitle).size() == 2);
        assertEquals(Arrays.asList("如何绑定孩子？", "忘记密码怎么办？"), texts(first, R.id.tvTitle));
        assertEquals(Arrays.asList("收不到推送消息怎么办？", "积分有什么用？"), texts(second, R.id.tvTitle));
    }

    @Test
    public void settingsStoreThePushSwitchAndTheWebCore() {
        signIn("13800000001", "501");
        SettingActivity setting = route("/personal/Setting", SettingActivity.class);
        setting.findViewById(R.id.ivNoticeSwitch).performClick();
        // The default true is passed, so false proves the click wrote the setting off.
        assertFalse(PreferencesUtils.getBoolean(app, "PREFERENCES_IS_PUSH", true));

        setting.findViewById(R.id.rl_core).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.rl_x5).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing X5 and confirming stores CORE_TYPE 1, the value skip2WebView maps to
        // X5WebActivity in WebScreensTest.
        assertEquals(1, PreferencesUtils.getInt(app, "CORE_TYPE", 0));
        // The row's label is updated to the X5 name right after the dialog closes.
        assertEquals(setting.getString(R.string.setting_x5), ((TextView) setting.findViewById(R.id.tv_core)).getText().toString());
    }
}
