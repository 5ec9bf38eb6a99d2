/*
 * Exercises the older homework, notice, attendance-statistics, school-tab and calendar screens end
 * to end. Each test seeds or reads the CampusStore held by server(), sets the older user by phone
 * and role id, drives the screens by clicks, and checks both what they show and what landed in the
 * store. Screens started for a result are opened from the next started intent. Their result code
 * is then handed back to the calling list under the same request, and that is what makes the list
 * reload. Written content carries System.nanoTime so that this run's item can be told apart from
 * data already in the shared store.
 */
package com.pingan.project.pingan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pingan.project.pingan.activity.AddCalendarEventActivity;
import com.pingan.project.pingan.activity.CalendarActivity;
import com.pingan.project.pingan.activity.CalendarNewActivity;
import com.pingan.project.pingan.activity.main.HomeWorkCommentActivity;
import com.pingan.project.pingan.activity.main.HomeWorkDetailActivity;
import com.pingan.project.pingan.activity.main.HomeWorkListActivity;
import com.pingan.project.pingan.activity.main.HomeWorkPostActivity;
import com.pingan.project.pingan.activity.main.NoticeEditActivity;
import com.pingan.project.pingan.activity.main.NoticeListActivity;
import com.pingan.project.pingan.activity.main.SignInDetailActivity;
import com.pingan.project.pingan.activity.main.SignInForClassActivity;
import com.pingan.project.pingan.activity.main.SignInForManagerActivity;
import com.pingan.project.pingan.activity.main.SignInTabActivity;
import com.pingan.project.pingan.bean.CalendarBean;
import com.pingan.project.pingan.bean.CalendarEventObjBean;
import com.pingan.project.server.CampusStore;
import com.pingan.project.server.OlderClassStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.pingan.project.lib_comm.base.TestBaseApp.olderUser;
import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's homework, notices, attendance statistics and calendar, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OlderClassTest {

    private Application app;
    /**
     * The store is the same data the screens are served from, so assertions compare the UI with
     * store contents rather than with fixed counts.
     */
    private CampusStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = server().store();
    }

    /** The older login's user: a session of this phone with the role rid. */
    private void signIn(String phone, String rid) {
        // Only the older user is set here, with no session sign-in or chat login, so these tests
        // rely on that user alone.
        olderUser(phone, rid);
    }

    private static View root(Activity screen) {
        // The decor view is the window's top view, so searches from it cover the whole screen, the
        // title bar included.
        return screen.getWindow().getDecorView();
    }

    /** Clicks the title bar's right text. */
    private static void clickRight(Activity screen) {
        screen.findViewById(R.id.iv_head_right).performClick();
    }

    /** Long-presses the list's row (header rows counted) and confirms the dialog it asks. */
    private static void longPressAndConfirm(ListView list, int position, String question) {
        // The listener is called directly with a null view, so the position must count any header
        // rows of the list. The latest alert dialog is taken to be the one this press opened.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        // The positive button performs the delete, and callers then wait for the row to disappear.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void clickItem(AdapterView<?> view, int position) {
        // The child at the same index is passed as the clicked view, which holds only while the
        // list is unscrolled, so that the visible child index equals the adapter position.
        view.performItemClick(view.getChildAt(position), position, position);
    }

    /**
     * A teacher posts a homework, reopens it from the list, rates it, and deletes that comment,
     * checking the store after each write.
     */
    @Test
    public void teacherPostsAHomeworkCommentsItAndDeletesTheComment() {
        signIn("13800000002", "503");
        HomeWorkListActivity list = open(HomeWorkListActivity.class, new Intent(app, HomeWorkListActivity.class));
        await(() -> !texts(list, R.id.tv_item_homework_content).isEmpty());
        // The 布置作业 action is shown for this teacher role, while the parent test asserts that it is
        // absent.
        assertEquals("布置作业", ((TextView) list.findViewById(R.id.iv_head_right)).getText().toString());

        clickRight(list);
        // The request intent is kept so that the post screen's result can be returned to the list
        // under that same request.
        Intent request = next(HomeWorkPostActivity.class);
        HomeWorkPostActivity post = open(HomeWorkPostActivity.class, request);
        AdapterView<?> tabs = post.findViewById(R.id.gv_set_homework_tabs);
        // The subject tabs need their adapter before the control button expands them, and their
        // children must exist before tab 1 is clicked, which sets the subject title asserted next.
        await(() -> tabs.getAdapter() != null);
        post.findViewById(R.id.iv_set_homework_control).performClick();
        await(() -> tabs.getChildCount() > 0);
        clickItem(tabs, 1);
        assertEquals("数学", ((TextView) post.findViewById(R.id.tv_set_homework_title)).getText().toString());
        // The nanoTime suffix makes the content unique, so the awaits below cannot match a
        // homework left from earlier.
        String content = "口算练习第3页 " + System.nanoTime();
        ((EditText) post.findViewById(R.id.et_set_homework_content)).setText(content);
        clickRight(post);
        await(post::isFinishing);
        // Index 0 of the class's homework list is the newest entry, the one just posted, as the
        // content check proves.
        CampusStore.Homework saved = store.homework("10101").get(0);
        assertEquals(content, saved.hw_content);
        assertEquals("数学", saved.hw_subject);

        // Handing the post's result code back is what triggers the list to reload, and the await
        // then waits until the new content tops the list.
        shadowOf(list).receiveResult(request, shadowOf(post).getResultCode(), null);
        await(() -> content.equals(texts(list, R.id.tv_item_homework_content).get(0)));
        clickItem((ListView) list.findViewById(R.id.lv_homework_list), 0);
        // The detail screen is built with a controller so that it can be paused and resumed later
        // to reload its comments.
        ActivityController<HomeWorkDetailActivity> detailScreen = Robolectric.buildActivity(HomeWorkDetailActivity.class, next(HomeWorkDetailActivity.class)).setup();
        HomeWorkDetailActivity detail = detailScreen.get();
        assertEquals(content, texts(detail, R.id.tv_item_homework_content).get(0));

        clickRight(detail);
        HomeWorkCommentActivity comment = open(HomeWorkCommentActivity.class, next(HomeWorkCommentActivity.class));
        ((EditText) comment.findViewById(R.id.et_homework_comment_content)).setText("书写工整");
        // The third rating button gives a star level stored as the string "3", which the detail
        // later shows as ★★★.
        comment.findViewById(R.id.rb_homework_comment_3).performClick();
        clickRight(comment);
        await(comment::isFinishing);
        assertEquals("3", store.homeworkComments(saved.hw_id).get(0).ct_star_level);

        // The pause and resume cycle makes the detail fetch its comments again after the comment
        // screen finishes.
        detailScreen.pause().resume();
        await(() -> texts(detail, R.id.tv_comment_content).contains("书写工整"));
        assertEquals(Collections.singletonList("李老师"), texts(detail, R.id.tv_comment_name));
        assertEquals("★★★", texts(detail, R.id.tv_comment_score).get(0));
        // Position 1 is the first comment because the comment list's position count includes a
        // header row first.
        longPressAndConfirm((ListView) detail.findViewById(R.id.lv_homework_detail_comments), 1, "确定删除这条点评吗？");
        await(() -> texts(detail, R.id.tv_comment_content).isEmpty());
        assertTrue(store.homeworkComments(saved.hw_id).isEmpty());
    }

    @Test
    public void parentSeesTheClassHomeworkAndItsComments() {
        // A parent of the same class sees the list without the post action, with counts taken
        // straight from the store.
        signIn("13800000001", "501");
        HomeWorkListActivity list = open(HomeWorkListActivity.class, new Intent(app, HomeWorkListActivity.class));
        await(() -> !texts(list, R.id.tv_item_homework_content).isEmpty());
        assertNotEquals("布置作业", ((TextView) list.findViewById(R.id.iv_head_right)).getText().toString());
        List<CampusStore.Homework> homework = store.homework("10101");
        assertEquals(homework.get(0).hw_content, texts(list, R.id.tv_item_homework_content).get(0));
        int commented = store.homeworkComments(homework.get(0).hw_id).size();
        // The label is the store's comment count followed by 人已点评, so a homework with no comments
        // reads 0人已点评.
        assertEquals(commented + "人已点评", texts(list, R.id.tv_item_homework_comment).get(0));

        clickItem((ListView) list.findViewById(R.id.lv_homework_list), 0);
        HomeWorkDetailActivity detail = open(HomeWorkDetailActivity.class, next(HomeWorkDetailActivity.class));
        // Waiting for exactly that many comment rows checks that the detail loads every comment of
        // the homework.
        await(() -> texts(detail, R.id.tv_comment_content).size() == commented);
        assertEquals(homework.get(0).hw_subject, texts(detail, R.id.tv_item_homework_style).get(0));
    }

    private NoticeListActivity notices(String type) {
        // The Type extra picks the list: "1" gives the school notices and "2" the class notices,
        // as the titles asserted in the test show.
        NoticeListActivity list = open(NoticeListActivity.class, new Intent(app, NoticeListActivity.class).putExtra("Type", type));
        await(() -> !texts(list, R.id.tv_notice_des).isEmpty());
        return list;
    }

    /** Publishes through the list's 发布 and hands the edit screen's result back to the list. */
    private void publish(NoticeListActivity list, String content) {
        // As with homework, the edit screen's result code is passed back under the original
        // request, and the list is awaited until it shows the content.
        clickRight(list);
        Intent request = next(NoticeEditActivity.class);
        NoticeEditActivity edit = open(NoticeEditActivity.class, request);
        ((EditText) edit.findViewById(R.id.et_editnotice_content)).setText(content);
        clickRight(edit);
        await(edit::isFinishing);
        shadowOf(list).receiveResult(request, shadowOf(edit).getResultCode(), null);
        await(() -> texts(list, R.id.tv_notice_des).contains(content));
    }

    @Test
    public void schoolAndClassNoticesArePublishedListedAndDeleted() {
        signIn("13800000003", "504");
        NoticeListActivity school = notices("1");
        assertEquals("校园公告", ((TextView) school.findViewById(R.id.tv_head_title)).getText().toString());
        // The school list shows as many rows as the store holds for school 1001 with an empty
        // class id.
        assertEquals(store.notices("1001", "").size(), texts(school, R.id.tv_notice_des).size());

        // an empty notice is refused with the dialog
        clickRight(school);
        // Saving with no text must raise a dialog, keep the editor open, and leave the store's
        // notice count unchanged.
        NoticeEditActivity empty = open(NoticeEditActivity.class, next(NoticeEditActivity.class));
        int before = store.notices("1001", "").size();
        clickRight(empty);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(empty.isFinishing());
        assertEquals(before, store.notices("1001", "").size());

        String content = "周五下午全校大扫除 " + System.nanoTime();
        publish(school, content);
        assertEquals(content, texts(school, R.id.tv_notice_des).get(0));
        assertEquals("王校长", texts(school, R.id.txt_name).get(0));
        // Here position 0 is the notice just published, because this list has no header row ahead
        // of it.
        longPressAndConfirm((ListView) school.findViewById(R.id.lv_notice), 0, "确定删除这条通知吗？");
        await(() -> !texts(school, R.id.tv_notice_des).contains(content));
        // The count returns to its value before, so the delete removed exactly the one notice
        // added.
        assertEquals(before, store.notices("1001", "").size());

        signIn("13800000002", "503");
        NoticeListActivity classes = notices("2");
        assertEquals("班级通知", ((TextView) classes.findViewById(R.id.tv_head_title)).getText().toString());
        String classNotice = "明天带彩笔 " + System.nanoTime();
        publish(classes, classNotice);
        assertEquals(classNotice, store.notices("1001", "10101").get(0).notice_content);
        // The newest school-wide notice is absent from the class list, so the Type "2" list holds
        // only class notices.
        assertFalse(texts(classes, R.id.tv_notice_des).contains(store.notices("1001", "").get(0).notice_content));
    }

    @Test
    public void signInStatisticsOfAGradeAClassAndAPupil() {
        // One pupil's swipe, stamped now as yyyyMMddHHmmss, is recorded before the screen opens.
        // Class 1 then counts one pupil signed in and one not.
        CampusStore.Attendance swipe = new CampusStore.Attendance();
        swipe.stu_id = "20001";
        swipe.att_type = "0";
        swipe.inout_type = "1";
        swipe.att_time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        store.recordSwipe(swipe);
        signIn("13800000003", "504");
        SignInForManagerActivity manager = open(SignInForManagerActivity.class, new Intent(app, SignInForManagerActivity.class));
        await(() -> !texts(manager, R.id.tv_class).isEmpty());
        assertEquals("一年级", manager.titleText.getText().toString());
        assertEquals(Arrays.asList("1班", "1人", "1人"), Arrays.asList(texts(manager, R.id.tv_class).get(0),
                texts(manager, R.id.tv_signin_num).get(0), texts(manager, R.id.tv_unsignin_num).get(0)));
        // another grade from the title's popup
        manager.titleText.performClick();
        // The title opens a popup of grades. performItemClick at position 1 with a null view picks
        // the second grade, and the title then follows that choice.
        PopupWindow grades = shadowOf(app).getLatestPopupWindow();
        ListView gradeList = grades.getContentView().findViewById(R.id.lv_gra_list);
        gradeList.performItemClick(null, 1, 1);
        await(() -> texts(manager, R.id.tv_class).contains("2班"));
        assertEquals("三年级", manager.titleText.getText().toString());

        // The gradeList found in the first popup is reused after the title is tapped again, and
        // position 0 goes back to the first grade.
        manager.titleText.performClick();
        gradeList.performItemClick(null, 0, 0);
        await(() -> texts(manager, R.id.tv_class).contains("1班"));
        clickItem((ListView) manager.findViewById(R.id.lv_signin_manager), 0);
        SignInForClassActivity forClass = open(SignInForClassActivity.class, next(SignInForClassActivity.class));
        await(() -> !texts(forClass, R.id.tv_sign_name).isEmpty());
        // The class screen lists both pupils, signed in or not, together with the 1人 and 1人
        // totals.
        assertEquals(Arrays.asList("张小明", "赵小刚"), texts(forClass, R.id.tv_sign_name));
        assertEquals("1人", ((TextView) forClass.findViewById(R.id.tv_signin_yes)).getText().toString());
        assertEquals("1人", ((TextView) forClass.findViewById(R.id.tv_signin_no)).getText().toString());

        SignInDetailActivity detail = open(SignInDetailActivity.class, new Intent(app, SignInDetailActivity.class)
                .putExtra("stuId", "20001").putExtra("stuName", "张小明"));
        ListView records = detail.findViewById(R.id.lv_attencedetail_timer);
        await(() -> records.getAdapter() != null);
        // The detail lists at most seven records. The expected count is the pupil's record total,
        // as the store returns it for these arguments, capped at 7, and the heading repeats that
        // number.
        int count = Math.min(7, store.attendance("20001", 36500, "", "", "", "").size());
        assertEquals(count, records.getAdapter().getCount());
        assertEquals("最近" + count + "次考勤", ((TextView) detail.findViewById(R.id.tv_attencedetail_count)).getText().toString());
        // The first row's text ends with 进校.
        assertTrue(records.getAdapter().getItem(0).toString().endsWith("进校"));
    }

    @Test
    public void schoolTabsShowTheStudentsClassesAndTheTeachers() {
        // A teacher swipe with a unique id and the current time goes straight into the older class
        // data, so the teacher tab has one teacher signed in today.
        OlderClassStore.TeacherSwipe swipe = new OlderClassStore.TeacherSwipe();
        swipe.att_id = "t" + System.nanoTime();
        swipe.tea_id = "10002";
        swipe.inout_type = "1";
        swipe.att_time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        store.olderClass().teacher_swipes.add(swipe);
        signIn("13800000003", "504");
        SignInTabActivity tabs = open(SignInTabActivity.class, new Intent(app, SignInTabActivity.class));
        // The class tab and the teacher tab fill separately, so both are awaited before any
        // assertion.
        await(() -> !texts(tabs, R.id.tv_class).isEmpty() && !texts(tabs, R.id.tv_sign_name).isEmpty());
        assertEquals("1班", texts(tabs, R.id.tv_class).get(0));
        assertEquals("一年级", texts(tabs, R.id.tv_title).get(0));
        // 李老师 swiped today, 孙老师 not
        assertEquals(Arrays.asList("李老师", "孙老师"), texts(tabs, R.id.tv_sign_name));
        assertEquals("1人", texts(tabs, R.id.tv_signin_yes).get(0));

        // Opened with teaId instead of stuId, the same detail screen lists a teacher's swipes,
        // again capped at seven.
        SignInDetailActivity detail = open(SignInDetailActivity.class, new Intent(app, SignInDetailActivity.class).putExtra("teaId", "10002"));
        ListView records = detail.findViewById(R.id.lv_attencedetail_timer);
        await(() -> records.getAdapter() != null);
        assertEquals(Math.min(7, store.olderClass().swipes("10002").size()), records.getAdapter().getCount());
    }

    @Test
    public void calendarShowsTheMonthsEventsAndADaysList() {
        // A school-wide event dated today in yyyyMMdd form makes today's cell carry the tip mark,
        // and today's list shows it.
        OlderClassStore.Event event = new OlderClassStore.Event();
        event.id = "e" + System.nanoTime();
        event.scl_id = "1001";
        event.date = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        event.type = "2";
        event.type_desc = "活动";
        event.content = "校园开放日";
        store.olderClass().events.add(event);
        // other is another day of this month: day 2 when today is the 1st, else day 1. On the
        // 15th, for example, other is the 1st, so the two events never share a day.
        LocalDate other = LocalDate.now().withDayOfMonth(LocalDate.now().getDayOfMonth() == 1 ? 2 : 1);
        // The Gson round trip copies the event, so the second one can change its id, date, content
        // and class without touching the first.
        OlderClassStore.Event meeting = new Gson().fromJson(new Gson().toJson(event), OlderClassStore.Event.class);
        meeting.id = "e" + System.nanoTime();
        meeting.date = other.format(DateTimeFormatter.BASIC_ISO_DATE);
        meeting.content = "一年级1班家长会";
        meeting.cls_id = "10101";
        store.olderClass().events.add(meeting);
        signIn("13800000002", "503");
        CalendarActivity calendar = open(CalendarActivity.class, new Intent(app, CalendarActivity.class));
        await(() -> texts(calendar, R.id.tv_event_content).contains("校园开放日"));
        String today = String.valueOf(LocalDate.now().getDayOfMonth());
        // The cell is found by its day-number text, and its parent holds the tip view whose
        // visibility is checked.
        View todayCell = (View) withText(root(calendar), today).getParent();
        assertEquals(View.VISIBLE, todayCell.findViewById(R.id.v_calendar_tip).getVisibility());
        assertEquals("活动", texts(calendar, R.id.tv_event_type).get(0));
        // another day's events
        AdapterView<?> grid = calendar.findViewById(R.id.gv_calendar_content);
        // Walks the grid's adapter until the first cell whose day string equals other's day
        // number.
        int cell = 0;
        while (!String.valueOf(other.getDayOfMonth()).equals(((CalendarBean) grid.getAdapter().getItem(cell)).getDay())) {
            cell++;
        }
        // Clicking that cell switches the event list to other's single class event, which drops
        // today's school event.
        grid.performItemClick(null, cell, cell);
        await(() -> texts(calendar, R.id.tv_event_content).contains("一年级1班家长会"));
        assertFalse(texts(calendar, R.id.tv_event_content).contains("校园开放日"));

        // The paged calendar shows the same current-month event before it is swiped.
        CalendarNewActivity paged = open(CalendarNewActivity.class, new Intent(app, CalendarNewActivity.class));
        await(() -> texts(paged, R.id.tv_event_content).contains("校园开放日"));
        LocalDate nextMonth = LocalDate.now().plusMonths(1);
        ((androidx.viewpager.widget.ViewPager) paged.findViewById(R.id.vp_calendar)).setCurrentItem(501);
        // Setting page 501 moves the title to the next month, so going from month 12 it reads
        // month 1 of the following year.
        assertEquals(nextMonth.getYear() + "年" + nextMonth.getMonthValue() + "月", paged.titleText.getText().toString());

        // 添加事件: the audience picker lists a teacher's choices
        clickRight(calendar);
        // The 添加事件 action opens the add screen, and its audience popup's first two titles must
        // match the teacher_eventobj_title array.
        AddCalendarEventActivity add = open(AddCalendarEventActivity.class, next(AddCalendarEventActivity.class));
        add.findViewById(R.id.tv_calendar_event_obj_select).performClick();
        ListView audience = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_eventObj);
        assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.teacher_eventobj_title)),
                Arrays.asList(((CalendarEventObjBean) audience.getAdapter().getItem(0)).title,
                        ((CalendarEventObjBean) audience.getAdapter().getItem(1)).title));
    }
}
