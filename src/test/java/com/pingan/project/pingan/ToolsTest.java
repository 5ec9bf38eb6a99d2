/*
 * Robolectric tests that open each home-tab tool the way the home tab does, check the screens
 * against data held in server().store(), and step through their follow-up screens. Each test signs
 * in the parent with a fixed role, either routes to a tool's path or opens an activity with an
 * intent, and waits with await for replies to fill the views. Follow-up screens are built from the
 * intents next(...) returns, and results are passed back with receiveResult. Some tests first
 * write records into the store, such as swipes or payments, and then expect the screens to show
 * them. The tall-screen qualifiers let every row of a list be laid out, so view searches find all
 * rows.
 */
package com.pingan.project.pingan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.pingan.project.pingan.attendance.AttDetailActivity;
import com.pingan.project.pingan.attendance.AttPhotoActivity;
import com.pingan.project.pingan.attendance.CheckAttendanceActivity;
import com.pingan.project.pingan.attendance.UpdatePhotoActivity;
import com.pingan.project.pingan.board.BoardListActivity;
import com.pingan.project.pingan.consumption.ConsumerDetailAct;
import com.pingan.project.pingan.consumption.monthbill.MonthBillActivity;
import com.pingan.project.pingan.contact.main.ContactsMainActivity;
import com.pingan.project.pingan.contact.search.ContactSearchActivity;
import com.pingan.project.pingan.electronic.ElectronicCardActivity;
import com.pingan.project.pingan.electronic.ModifyFamilyActivity;
import com.pingan.project.pingan.familyphone.FamilyPhoneActivity;
import com.pingan.project.pingan.leave.StudentLeaveActivity;
import com.pingan.project.pingan.leave.detail.LeaveDetailActivity;
import com.pingan.project.pingan.schoolbus.SchoolBusActivity;
import com.pingan.project.pingan.schoolbus.map.AttMapActivity;
import com.pingan.project.pingan.score.ScoreListActivity;
import com.pingan.project.pingan.score.detail.ScoreReportActivity;
import com.pingan.project.server.CampusStore;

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
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.pingan.project.lib_comm.base.TestBaseApp.await;
import static com.pingan.project.lib_comm.base.TestBaseApp.next;
import static com.pingan.project.lib_comm.base.TestBaseApp.open;
import static com.pingan.project.lib_comm.base.TestBaseApp.pickPicture;
import static com.pingan.project.lib_comm.base.TestBaseApp.route;
import static com.pingan.project.lib_comm.base.TestBaseApp.row;
import static com.pingan.project.lib_comm.base.TestBaseApp.signIn;
import static com.pingan.project.lib_comm.base.TestBaseApp.texts;
import static com.pingan.project.lib_comm.base.TestBaseApp.views;
import static com.pingan.project.lib_comm.base.TestBaseApp.withText;
import static com.pingan.project.lib_comm.base.TestBaseApp.server;
import static com.pingan.project.lib_comm.base.TestBaseApp.uploaded;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's tools, opened as the home tab opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so the short lists are laid out whole
@Config(qualifiers = "w360dp-h1600dp")
public class ToolsTest {

    /**
     * Set fresh before each test, so granted permissions and network changes do not reach the next
     * test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The parent 张家长 with the role of 张小明 (rid 501). */
    private void signInParent() {
        // The second argument is the role id the session is opened with; every tool below reads
        // that role's pupil.
        signIn("13800000001", "501");
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException when the id is not a TextView and NullPointerException when
        // the activity has no view with it.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a time in the picker dialog the click opens: the given years from now, then 确定. */
    private static void pickTime(View field, int yearsAhead) {
        // The click opens the picker, so the latest alert dialog below is the one it just opened.
        field.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Takes the first NumberPicker found in the dialog as the year column; get() throws
        // NoSuchElementException when the dialog has none.
        NumberPicker year = (NumberPicker) views(dialog.getWindow().getDecorView(), View.NO_ID).stream()
                .filter(view -> view instanceof NumberPicker).findFirst().get();
        // Example: yearsAhead 2 picks a year two past the one shown, so an end picked with 2 falls
        // after a start picked with 1.
        year.setValue(year.getValue() + yearsAhead);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog hands the click to its listener through the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    // attendance

    /** 张小明 enters the school now; the swipe's photos (types 1, 2, ...) are at these addresses. */
    private static void swipeNow(String... photos) {
        // Builds one record for the pupil with stu_id "20001"; inout_type "1" is the value the
        // detail screen later shows as entering.
        CampusStore.Attendance swipe = new CampusStore.Attendance();
        swipe.stu_id = "20001";
        swipe.att_type = "0";
        swipe.inout_type = "1";
        // The time uses the store's yyyyMMddHHmmss form, so the swipe counts as today's.
        swipe.att_time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        for (int i = 0; i < photos.length; i++) {
            CampusStore.AttPic pic = new CampusStore.AttPic();
            // Photos are numbered from 1 in argument order: two URLs give pic_type "1" and "2".
            pic.pic_type = String.valueOf(i + 1);
            pic.att_img_url = photos[i];
            swipe.pics.add(pic);
        }
        // Added before the screen opens, so the first reply already includes it.
        server().store().recordSwipe(swipe);
    }

    @Test
    public void attendanceShowsThePupilsSwipesAndARecordsPhotos() {
        signInParent();
        swipeNow("https://www.campus-service.example/att/now-1.jpg", "https://www.campus-service.example/att/now-2.jpg");
        // Counted with the same query the screen makes, so the header's number matches however
        // many swipes the store already had.
        int swipes = server().store().attendance("20001", 30, "", "", "", "").size();

        CheckAttendanceActivity screen = route("/main/CheckAttendance", CheckAttendanceActivity.class);
        // Detail rows appear only after the reply, and the assertions below read them.
        await(() -> !views(screen.getWindow().getDecorView(), R.id.tv_sign_detail_des).isEmpty());
        assertEquals("张小明", text(screen, R.id.tv_attendance_name));
        assertTrue(text(screen, R.id.tv_attendance_des).startsWith("已刷卡" + swipes + "次"));
        List<String> rows = texts(screen.getWindow().getDecorView(), R.id.tv_sign_detail_des);
        // The message is passed first, so a failing assertion shows the actual first row.
        assertTrue(rows.get(0), rows.get(0).startsWith("张小明于") && rows.get(0).endsWith("进入校门"));

        // The first row is the swipe just recorded, since its description was checked above.
        views(screen.getWindow().getDecorView(), R.id.iv_check).get(0).performClick();
        AttDetailActivity detail = open(AttDetailActivity.class, next(AttDetailActivity.class));
        RecyclerView photos = detail.findViewById(R.id.rv_att_photo);
        // Two laid-out photo cells, one for each URL given to swipeNow.
        await(() -> photos.getChildCount() == 2);
        assertEquals("进入", text(detail, R.id.tv_inout_type));
    }

    @Test
    public void aRecordsSinglePhotoOpensLarge() {
        signInParent();
        // The photo lives on server().url(), so it can be loaded; facePhoto waits for that load.
        String face = server().url() + "/att/now-face.jpg";
        swipeNow(face);

        CheckAttendanceActivity screen = route("/main/CheckAttendance", CheckAttendanceActivity.class);
        await(() -> !views(screen.getWindow().getDecorView(), R.id.iv_check).isEmpty());
        views(screen.getWindow().getDecorView(), R.id.iv_check).get(0).performClick();
        // the photo can be opened once it has loaded from the server
        assertEquals(face, facePhoto(open(AttDetailActivity.class, next(AttDetailActivity.class))));
    }

    /** The face record's photo, as its large view opens it once loaded. */
    private static String facePhoto(AttDetailActivity detail) {
        // The avatar view takes clicks only after its photo has loaded, so the wait below returns
        // once the photo is in.
        View photo = detail.findViewById(R.id.iv_att_avatar);
        await(photo::isClickable);
        photo.performClick();
        // The large view gets its address as the "att_url" extra.
        return next(AttPhotoActivity.class).getStringExtra("att_url");
    }

    @Test
    public void newFacePhotoIsUploadedAndShownInTheFaceRecord() throws Exception {
        signInParent();
        // Granted before the picture is picked, so the upload screen's permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Kept to compare by reference: a new FacePic object in the store shows that an upload
        // happened.
        CampusStore.FacePic before = server().store().facePic("20001");
        // The same intent opens the record a second time below, so both views show one record.
        Intent record = new Intent(app, AttDetailActivity.class).putExtra("stu_name", "张小明").putExtra("att_id", "a1001");
        AttDetailActivity detail = open(AttDetailActivity.class, record);
        String photo = facePhoto(detail);
        detail.findViewById(R.id.tv_update_again).performClick();
        UpdatePhotoActivity screen = open(UpdatePhotoActivity.class, next(UpdatePhotoActivity.class));
        screen.findViewById(R.id.rl_update).performClick();
        pickPicture(screen, 1);
        // The confirm button is found by its text; the screen finishes once the upload is done,
        // which the await below waits for.
        withText(screen.getWindow().getDecorView(), "确认").performClick();
        await(screen::isFinishing);
        CampusStore.FacePic stored = server().store().facePic("20001");
        assertTrue(stored != null && stored != before && stored.bytes.length > 0);
        // the record shows the uploaded photo, served by the server
        String uploaded = facePhoto(open(AttDetailActivity.class, record));
        // The reopened record points at a different address than before the upload.
        assertTrue(!uploaded.equals(photo));
        // Fetches the bytes behind the new address and compares them with what the store received.
        assertArrayEquals(stored.bytes, uploaded(uploaded));
    }

    // school bus

    @Test
    public void busListOpensTheBusPositionOnTheMap() {
        signInParent();
        SchoolBusActivity buses = route("/main/SchoolBusActivity", SchoolBusActivity.class);
        // a loading view stands in the list's place until the reply arrives
        await(() -> buses.findViewById(R.id.rv_school_bus) != null
                && ((RecyclerView) buses.findViewById(R.id.rv_school_bus)).getChildCount() > 0);
        RecyclerView list = buses.findViewById(R.id.rv_school_bus);
        // Rows follow the order of the reply.
        assertEquals(Arrays.asList("BUS-01", "BUS-03"), texts(list, R.id.tv_equ_no));
        // only 张小明's bus has his swipe
        assertEquals(Collections.singletonList("最后刷卡时间：2026-12-15 07:05:10"), texts(list, R.id.tv_att_time));

        // Child 1 is the second row, BUS-03, whose stored position is checked below.
        list.getChildAt(1).performClick();
        ActivityController<AttMapActivity> map = Robolectric.buildActivity(AttMapActivity.class, next(AttMapActivity.class)).setup();
        MapView mapView = map.get().findViewById(R.id.map_view);
        // Waits for exactly one marker; the latitude check keeps the wait going while the marker
        // still sits at that fixed latitude.
        await(() -> mapView.getMap().getMapScreenMarkers().size() == 1
                && mapView.getMap().getMapScreenMarkers().get(0).getPosition().latitude != 34.7522353493);
        LatLng position = mapView.getMap().getMapScreenMarkers().get(0).getPosition();
        CampusStore.Bus bus = server().store().bus("BUS-03");
        // Coordinates are stored as strings, so they are parsed and compared within 1e-9 degrees.
        assertEquals(Double.parseDouble(bus.lat), position.latitude, 1e-9);
        assertEquals(Double.parseDouble(bus.lng), position.longitude, 1e-9);
        assertEquals("陈师傅", text(map.get(), R.id.tv_driver_name));
        // Takes the map screen through the rest of its lifecycle in order before the test ends.
        map.pause().stop().destroy();
    }

    // consumption

    @Test
    public void todaysPaymentsAndTheMonthBillOpeningADay() {
        signInParent();
        LocalDate today = LocalDate.now();
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        // Two payments are stored as negative amounts and dated now, so both fall on today.
        server().store().pay("20001", now, new BigDecimal("-12.50"));
        server().store().pay("20001", now, new BigDecimal("-8.00"));
        BigDecimal sum = BigDecimal.ZERO;
        // Sums every book the store has for today, yyyyMMdd in BASIC_ISO_DATE, so earlier data is
        // counted as well.
        for (Map<String, Object> book : server().store().paymentBooks("20001", today.format(DateTimeFormatter.BASIC_ISO_DATE))) {
            sum = sum.add((BigDecimal) book.get("mon_deal"));
        }
        // Formatted as a double, as the screen shows it: if only the two payments existed, -12.50
        // plus -8.00 gives -20.50, shown as "-20.5".
        String daySum = String.valueOf(sum.doubleValue());

        ConsumerDetailAct detail = route("/main/ConsumerDetailAct", ConsumerDetailAct.class);
        await(() -> !text(detail, R.id.tv_num).isEmpty());
        assertEquals(daySum, text(detail, R.id.tv_num));
        // Single items are shown without sign and as doubles, so -12.50 appears as "12.5".
        assertTrue(texts(detail.findViewById(R.id.rv_list), R.id.tv_detail).containsAll(Arrays.asList("12.5", "8.0")));

        withText(detail.getWindow().getDecorView(), "历史消费").performClick();
        MonthBillActivity month = open(MonthBillActivity.class, next(MonthBillActivity.class));
        await(() -> !views(month.getWindow().getDecorView(), R.id.tvMoney).isEmpty());
        View row = views(month.getWindow().getDecorView(), R.id.tvMoney).get(0);
        // The day label has no leading zeros, e.g. month 3 and day 5 give "3月5日".
        assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日",
                ((TextView) ((View) row.getParent()).findViewById(R.id.tvTime)).getText().toString());
        // Example: a sum of -20.50 becomes "- 20.50"; setScale(2) would throw if the sum had more
        // than two decimals.
        assertEquals("- " + sum.negate().setScale(2).toPlainString(), ((TextView) row).getText().toString());

        // Opens the day by the row holding that amount text, which is today's row.
        row(month.getWindow().getDecorView(), ((TextView) row).getText().toString()).performClick();
        ConsumerDetailAct day = open(ConsumerDetailAct.class, next(ConsumerDetailAct.class));
        await(() -> !text(day, R.id.tv_num).isEmpty());
        // The day screen shows the date in ISO yyyy-MM-dd form, as LocalDate.toString gives it.
        assertEquals(today.toString(), text(day, R.id.tv_date));
        assertEquals(daySum, text(day, R.id.tv_num));
    }

    // family phone

    /** Picks a month (0 = January) in the family phone screen's month picker. */
    private static void pickMonth(FamilyPhoneActivity screen, int year, int month) {
        screen.findViewById(R.id.tvSelectDate).performClick();
        // The click opens the month picker, so the latest alert dialog is that picker.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month, 1);
        // The pick is applied through the dialog's negative button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void familyPhoneLogOfAPickedMonth() {
        signInParent();
        FamilyPhoneActivity screen = route("/main/FamilyPhoneActivity", FamilyPhoneActivity.class);
        // the month picker sits in the list's header, which shows once the list is laid out
        await(() -> screen.findViewById(R.id.tvSelectDate) != null);
        // Month index 10 is the eleventh month, which the header below shows as "-11".
        pickMonth(screen, 2026, 10);
        // Waits for all three calls of that month before reading them.
        await(() -> views(screen.getWindow().getDecorView(), R.id.tvPhone).size() == 3);
        View root = screen.getWindow().getDecorView();
        assertEquals("2026-11", text(screen, R.id.tvSelectDate));
        assertEquals(Arrays.asList("拨出号码：13800000001", "拨出号码：13800000009", "拨出号码：13800000001"), texts(root, R.id.tvPhone));
        assertEquals(Arrays.asList("时长：01:02:05", "时长：00:48", "时长：02:05"), texts(root, R.id.tvDuration));
        // Calls are grouped by day, so three calls show only two day headers.
        assertEquals(Arrays.asList("20日", "03日"), texts(root, R.id.tvDay));

        // a month without calls shows only its empty state, and a month with calls lists them again
        pickMonth(screen, 2026, 8);
        // Waits until the empty-state message appears, which shows the reply for the empty month
        // has been applied.
        await(() -> !texts(root, R.id.tv_msg).isEmpty());
        assertTrue(views(root, R.id.tvPhone).isEmpty());
        pickMonth(screen, 2026, 10);
        await(() -> views(root, R.id.tvPhone).size() == 3);
        // Picking the month with calls again clears the empty-state message.
        assertTrue(texts(root, R.id.tv_msg).isEmpty());
    }

    // e-card

    @Test
    public void ecardShowsTheCardAndSavesThreeFamilyNumbers() {
        signInParent();
        ElectronicCardActivity card = route("/main/ElectronicCardActivity", ElectronicCardActivity.class);
        await(() -> !text(card, R.id.tv_stu_name).isEmpty());
        // The text view with id tv_stu_sex holds the school's name on this screen.
        assertEquals("平安实验小学", text(card, R.id.tv_stu_sex));
        assertEquals("861234050012345", text(card, R.id.tv_imei));

        card.findViewById(R.id.btn_family_phone).performClick();
        Intent request = next(ModifyFamilyActivity.class);
        ModifyFamilyActivity modify = open(ModifyFamilyActivity.class, request);
        List<String> phones = Arrays.asList("13800000001", "13700000002", "13600000003");
        // The phone and relation fields are collected in row order, so index i of both lists
        // belongs to one row.
        List<View> fields = views(modify.findViewById(R.id.rv_family_phone), R.id.et_contact_phone);
        List<View> names = views(modify.findViewById(R.id.rv_family_phone), R.id.et_relation);
        // Fills exactly three rows; the screen must show at least three editable rows or get(i)
        // throws.
        for (int i = 0; i < 3; i++) {
            ((EditText) fields.get(i)).setText(phones.get(i));
            ((EditText) names.get(i)).setText(Arrays.asList("爸爸", "妈妈", "奶奶").get(i));
        }
        modify.findViewById(R.id.btn_save).performClick();
        // The confirm dialog appears only after the save reply, so the wait checks for it and for
        // its button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The modify screen returns its result only this way; the card screen then reloads the
        // numbers.
        shadowOf(card).receiveResult(request, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        // Waits until the reloaded list shows the three numbers in the order they were typed.
        await(() -> phones.equals(texts(card.findViewById(R.id.rv_family_phone), R.id.tv_contact_phone)));
        assertEquals(phones, texts(card.findViewById(R.id.rv_family_phone), R.id.tv_contact_phone));
        // the typed names are saved with them
        assertEquals(Arrays.asList("爸爸", "妈妈", "奶奶"), texts(card.findViewById(R.id.rv_family_phone), R.id.tv_relation));
    }

    // score

    @Test
    public void examListOpensTheReportCard() {
        signInParent();
        ScoreListActivity exams = route("/main/ScoreListActivity", ScoreListActivity.class);
        await(() -> !views(exams.getWindow().getDecorView(), R.id.tv_score_title).isEmpty());
        List<String> titles = texts(exams.getWindow().getDecorView(), R.id.tv_score_title);
        // The exams are listed in the order of the reply.
        assertEquals(Arrays.asList("一年级十二月月考", "一年级期中考试"), titles);

        row(exams.getWindow().getDecorView(), "一年级期中考试").performClick();
        ScoreReportActivity report = open(ScoreReportActivity.class, next(ScoreReportActivity.class));
        await(() -> !views(report.getWindow().getDecorView(), R.id.tv_score).isEmpty());
        assertEquals("张小明", text(report, R.id.tv_name));
        assertEquals(Arrays.asList("语文", "数学", "英语"), texts(report.findViewById(R.id.rv_score), R.id.tv_subject));
        // Scores are read in subject order, so each score matches the subject at the same index.
        assertEquals(Arrays.asList("92", "98", "95"), texts(report.findViewById(R.id.rv_score), R.id.tv_score));
    }

    // notice board

    /** Flings the list to its end, as a user's swipe up, and lets it settle. */
    private static void swipeUp(RecyclerView list) {
        // A 10000-pixel scroll is more than the list holds, so it always reaches the end.
        list.smoothScrollBy(0, 10000);
        // Two seconds of looper time let the smooth scroll finish and the next-page request start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    // taller still, so that both pages are laid out
    @Config(qualifiers = "w360dp-h2400dp")
    public void boardListAsksForAFailedNextPageAgain() {
        signInParent();
        BoardListActivity boards = route("/main/BoardListActivity", BoardListActivity.class);
        RecyclerView list = boards.findViewById(R.id.rv_list);
        // The first page holds ten notices, and the next page is asked for only after it is shown.
        await(() -> list.getAdapter().getItemCount() == 10);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the next-page request fails and a toast is shown.
        shadowOf(network).setActiveNetworkInfo(null);
        swipeUp(list);
        // The toast shows that the failed request was made before the network comes back.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Restoring the saved network info lets the second swipe ask for the same page again.
        shadowOf(network).setActiveNetworkInfo(online);
        swipeUp(list);
        // the school's 12 notices: page 2 holds the last two
        await(() -> texts(list, R.id.tv_board_title).size() == 12);
        // Twelve titles show that the page which failed was loaded after all and added to the
        // first ten.
        assertEquals(12, texts(list, R.id.tv_board_title).size());
    }

    // leave

    @Test
    public void leaveFormSubmitsALeaveThatIsListedShownAndRevoked() {
        signInParent();
        StudentLeaveActivity leave = route("/main/StudentLeaveActivity", StudentLeaveActivity.class);
        View root = leave.getWindow().getDecorView();
        // The approver list loads with the form; the assertions after the submit rely on it.
        await(() -> texts(root, R.id.tv_oa_name).contains("李老师"));

        root.findViewById(R.id.ll_leave_type).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_leave_type);
        // Waits for the second row of the type list, since that is the one clicked; it is saved as
        // leave_type "1".
        await(() -> types.getChildCount() > 1);
        types.getChildAt(1).performClick();
        pickTime(root.findViewById(R.id.ll_leave_start), 1);
        pickTime(root.findViewById(R.id.ll_leave_end), 2);
        // Start one year ahead, end two years ahead and return to school one year ahead, so the
        // end comes after the start.
        pickTime(root.findViewById(R.id.ll_leave_scl_time), 1);
        // The nanoTime suffix makes the reason unique, so the row and text searches below find
        // only this leave.
        String reason = "发烧去医院 " + System.nanoTime();
        ((EditText) root.findViewById(R.id.et_leave_cause)).setText(reason);
        root.findViewById(R.id.btn_submit).performClick();

        // The list refreshes after the submit, and the new leave is found by its reason.
        await(() -> texts(root, R.id.tv_leave_cause).contains(reason));
        CampusStore.Leave saved = server().store().leaves(Collections.singletonList("20001")).get(0);
        assertEquals(reason, saved.leave_reason);
        assertEquals("1", saved.leave_type);
        // Status and reason texts come in row order, so the reason's index finds its status.
        assertEquals("待审核", texts(root, R.id.tv_leave_status).get(texts(root, R.id.tv_leave_cause).indexOf(reason)));

        row(root, reason).performClick();
        LeaveDetailActivity detail = open(LeaveDetailActivity.class, next(LeaveDetailActivity.class));
        // Two steps in the approval process: the applicant and the approver.
        await(() -> texts(detail.findViewById(R.id.rv_approval_process), R.id.tv_name).size() == 2);
        assertEquals(Arrays.asList("张小明", "李老师"), texts(detail.findViewById(R.id.rv_approval_process), R.id.tv_name));
        assertEquals("待审核", text(detail, R.id.tv_leave_status));

        detail.findViewById(R.id.rl_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The revoke runs only after the confirm dialog is accepted.
        confirm.findViewById(R.id.tv_confirm).performClick();
        await(() -> "已撤销".equals(text(detail, R.id.tv_leave_status)));
        // Reads leave_status from the record fetched before the revoke; "3" is the stored status
        // for a revoked leave.
        assertEquals("3", saved.leave_status);
        // A revoked leave shows no operation buttons.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_operate).getVisibility());
    }

    // contacts

    @Test
    public void contactsShowGroupsAGroupsContactsAndSearch() {
        signInParent();
        // The "TYPE" extra of 2 picks the contact mode the test checks.
        Intent pick = new Intent(app, ContactsMainActivity.class).putExtra("TYPE", 2);
        ContactsMainActivity contacts = open(ContactsMainActivity.class, pick);
        View root = contacts.getWindow().getDecorView();
        await(() -> !views(root, R.id.tv_office_address_book_des).isEmpty() && !views(root, R.id.tv_oa_contact_name).isEmpty());
        // Each group label holds its name and, in brackets, its number of contacts.
        assertEquals(Arrays.asList("校领导(1)", "一年级组(2)", "三年级组(1)", "后勤(2)"), texts(root, R.id.tv_office_address_book_des));
        assertEquals(Arrays.asList("王校长", "李老师", "周老师", "孙老师", "刘师傅", "陈师傅"), texts(root, R.id.tv_oa_contact_name));

        row(root, "一年级组(2)").performClick();
        // Opening a group replaces the list with its subgroups.
        await(() -> texts(root, R.id.tv_office_address_book_des).equals(Collections.singletonList("一年级1班(2)")));
        row(root, "一年级1班(2)").performClick();
        // Opening the subgroup lists its two contacts.
        await(() -> texts(root, R.id.tv_oa_contact_name).equals(Arrays.asList("李老师", "周老师")));

        root.findViewById(R.id.fl_search).performClick();
        ContactSearchActivity search = open(ContactSearchActivity.class, next(ContactSearchActivity.class));
        ((EditText) search.findViewById(R.id.iv_search_content)).setText("孙");
        // Search runs on the typed text, with no submit needed; one character is enough to narrow
        // the list to one match.
        await(() -> texts(search.getWindow().getDecorView(), R.id.tv_oa_contact_name).equals(Collections.singletonList("孙老师")));
    }
}
