/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The home tab's tools: attendance, school bus, card payments, family phone, e-card, scores,
 * leave and the school's address book.
 */
package com.pingan.project.server;

import com.pingan.project.server.CampusServer.FilePart;
import com.pingan.project.server.CampusServer.Reply;
import com.pingan.project.server.CampusServer.Request;
import com.pingan.project.server.CampusStore.AttPic;
import com.pingan.project.server.CampusStore.Attendance;
import com.pingan.project.server.CampusStore.Audit;
import com.pingan.project.server.CampusStore.Bus;
import com.pingan.project.server.CampusStore.Contact;
import com.pingan.project.server.CampusStore.ContactGroup;
import com.pingan.project.server.CampusStore.Dorm;
import com.pingan.project.server.CampusStore.Ecard;
import com.pingan.project.server.CampusStore.Exam;
import com.pingan.project.server.CampusStore.Grade;
import com.pingan.project.server.CampusStore.Leave;
import com.pingan.project.server.CampusStore.Pupil;
import com.pingan.project.server.CampusStore.Role;
import com.pingan.project.server.CampusStore.School;
import com.pingan.project.server.CampusStore.SchoolClass;
import com.pingan.project.server.CampusStore.Subject;
import com.pingan.project.server.CampusStore.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers for the tool screens. Like HomeApi's, each request needs the session's user_fp (401
 * otherwise) and one of the user's roles as rid (400 otherwise); a pupil's data is given to its
 * parents' roles, its class's head teacher and its school's manager. Lists page 10 at a time.
 */
public class ToolsApi {

    private static final String MSG_NO_ROLE = "角色不存在，请重新选择角色";
    private static final String MSG_PARENT_ONLY = "请切换到学生家长角色后使用";
    private static final String MSG_NO_STUDENT = "该学生不属于当前角色";
    private static final String MSG_NO_SCHOOL = "学校不存在";
    private static final String MSG_BAD_PARAM = "参数错误";
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    private final CampusStore store;

    ToolsApi(CampusStore store) {
        this.store = store;
    }

    /**
     * Pajx/get_att_stu_group_list {stu_id, scope_day, att_type, start_time, end_time, equ_no}
     * -> AttendanceBean: the pupil, its class and dorm, and its swipes of the last scope_day days.
     */
    Reply attendanceList(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        Pupil pupil = store.pupil(request.param("stu_id"));
        if (pupil == null || !session.sees(pupil)) {
            return Reply.fail(400, MSG_NO_STUDENT);
        }
        int scopeDays;
        try {
            scopeDays = request.param("scope_day").isEmpty() ? 30 : Integer.parseInt(request.param("scope_day"));
        } catch (NumberFormatException e) {
            return Reply.fail(400, MSG_BAD_PARAM);
        }
        List<Attendance> records = store.attendance(pupil.stu_id, scopeDays, request.param("att_type"),
                request.param("equ_no"), request.param("start_time"), request.param("end_time"));
        SchoolClass schoolClass = store.schoolClass(pupil.cls_id);
        Grade grade = schoolClass == null ? null : store.grade(schoolClass.gra_id);
        Dorm dorm = store.dorm(pupil.stu_id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Attendance record : records) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("stu_att_id", record.att_id);
            item.put("att_type", record.att_type);
            item.put("inout_type", record.inout_type);
            item.put("att_time", record.att_time);
            item.put("equ_no", record.equ_no);
            item.put("img_num", String.valueOf(record.pics.size()));
            item.put("temperature", record.temperature);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("stu_name", pupil.stu_name);
        data.put("att_num", records.size());
        data.put("last_att_time", records.isEmpty() ? "" : records.get(0).att_time);
        data.put("stu_avatar", "");
        data.put("gra_show_name", grade == null ? "" : grade.gra_show_name);
        data.put("cls_show_name", schoolClass == null ? "" : schoolClass.cls_show_name);
        data.put("bld_show_name", dorm == null ? "" : dorm.bld_show_name);
        data.put("room_show_name", dorm == null ? "" : dorm.room_show_name);
        data.put("att_list", list);
        return Reply.ok(records.isEmpty() ? "暂无考勤记录" : "获取成功", data);
    }

    /** Pajx/get_att_pic {att_id} -> [AttPhotoBean {pic_type, face_match_ratio, att_img_url}] of a swipe. */
    Reply attendancePics(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        Attendance record = store.attendanceRecord(request.param("att_id"));
        if (record == null || !session.sees(store.pupil(record.stu_id))) {
            return Reply.fail(400, "考勤记录不存在");
        }
        List<AttPic> pics = record.pics;
        return Reply.ok(pics.isEmpty() ? "暂无照片" : "获取成功", pics);
    }

    /** Pajx/face_pic_upload multipart {file}: the parent's pupil's new face photo is kept and its face records show it. */
    Reply facePicUpload(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        Pupil pupil = store.pupilOf(session.role);
        if (pupil == null) {
            return Reply.fail(400, MSG_PARENT_ONLY);
        }
        FilePart file = null;
        for (FilePart part : request.files) {
            if ("file".equals(part.name)) {
                file = part;
            }
        }
        if (file == null || file.bytes.length == 0) {
            return Reply.fail(400, "请选择要上传的照片");
        }
        store.saveFacePic(pupil.stu_id, file.fileName, file.bytes);
        return Reply.ok("上传成功");
    }

    /** Bus/get_bus {scl_id} -> [SchoolBusBean] of the role's school; stu_att_time is the pupil's last swipe on it. */
    Reply busList(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        School school = store.schoolOf(session.role);
        if (school == null || !school.scl_id.equals(request.param("scl_id"))) {
            return Reply.fail(400, MSG_NO_SCHOOL);
        }
        Pupil pupil = store.pupilOf(session.role);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Bus bus : store.buses(school.scl_id)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("equ_no", bus.equ_no);
            item.put("tea_name", bus.tea_name);
            item.put("tea_phone", bus.tea_phone);
            item.put("tea_avatar_url", bus.tea_avatar_url);
            item.put("stu_att_time", store.lastBusSwipe(bus.equ_no, pupil == null ? null : pupil.stu_id));
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无校车" : "获取成功", list);
    }

    /** Bus/get_real_address {equ_no} -> {lat, lng} the bus last reported. */
    Reply busAddress(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        Bus bus = store.bus(request.param("equ_no"));
        School school = store.schoolOf(session.role);
        if (bus == null || school == null || !bus.scl_id.equals(school.scl_id)) {
            return Reply.fail(400, "校车不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("lat", bus.lat);
        data.put("lng", bus.lng);
        return Reply.ok("获取成功", data);
    }

    /**
     * SchoolPay/get_day_payment_books {pay_day (yyyyMMdd, "" = today)} -> {payment_sum, payment_books}:
     * the day's deals on the parent's pupil's card, newest first; payment_sum is their sum.
     */
    Reply dayPaymentBooks(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        Pupil pupil = store.pupilOf(session.role);
        if (pupil == null) {
            return Reply.fail(400, MSG_PARENT_ONLY);
        }
        String day = request.param("pay_day");
        if (day.isEmpty()) {
            day = LocalDate.now().format(DAY);
        } else if (!isDate(day)) {
            return Reply.fail(400, MSG_BAD_PARAM);
        }
        List<Map<String, Object>> books = store.paymentBooks(pupil.stu_id, day);
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> book : books) {
            sum = sum.add((BigDecimal) book.get("mon_deal"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payment_sum", sum);
        data.put("payment_books", books);
        return Reply.ok(books.isEmpty() ? "当天暂无消费记录" : "获取成功", data);
    }

    /**
     * SchoolPay/get_month_payment_books {pay_month (yyyyMM)} -> [MonthBillData {deal_time (yyyyMMdd),
     * deal_day, pay}]: one row per day with deals, newest first, pay the day's signed sum.
     */
    Reply monthPaymentBooks(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        Pupil pupil = store.pupilOf(session.role);
        if (pupil == null) {
            return Reply.fail(400, MSG_PARENT_ONLY);
        }
        String month = request.param("pay_month");
        if (!isDate(month + "01")) {
            return Reply.fail(400, MSG_BAD_PARAM);
        }
        // day -> the day's sum, newest day first as the books come
        Map<String, BigDecimal> days = new LinkedHashMap<>();
        for (Map<String, Object> book : store.paymentBooks(pupil.stu_id, month)) {
            String day = ((String) book.get("deal_time")).substring(0, 8);
            days.merge(day, (BigDecimal) book.get("mon_deal"), BigDecimal::add);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> day : days.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("deal_time", day.getKey());
            item.put("deal_day", Integer.parseInt(day.getKey().substring(4, 6)) + "月"
                    + Integer.parseInt(day.getKey().substring(6, 8)) + "日");
            item.put("pay", day.getValue().setScale(2, RoundingMode.HALF_UP).toPlainString());
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "本月暂无消费记录" : "获取成功", list);
    }

    /** TelBill/get_tel_bill_list {date (yyyyMM), page} -> [FamilyPhoneBean] of the parent's pupil, newest first. */
    Reply telBillList(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        Pupil pupil = store.pupilOf(session.role);
        if (pupil == null) {
            return Reply.fail(400, MSG_PARENT_ONLY);
        }
        String month = request.param("date");
        if (!isDate(month + "01")) {
            return Reply.fail(400, MSG_BAD_PARAM);
        }
        List<CampusStore.TelBill> page = HomeApi.page(store.telBills(pupil.stu_id, month), request.param("page"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (CampusStore.TelBill bill : page) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("call_time", bill.call_time);
            item.put("call_phone", bill.call_phone);
            item.put("call_long", bill.call_long);
            item.put("stu_name", pupil.stu_name);
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "本月暂无通话记录" : "获取成功", list);
    }

    /** StuEcard/get_device_info {stu_id} -> StudentCardBean: the pupil, its school and class, its device and phone book. */
    Reply deviceInfo(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        Pupil pupil = store.pupil(request.param("stu_id"));
        if (pupil == null || !session.sees(pupil)) {
            return Reply.fail(400, MSG_NO_STUDENT);
        }
        Ecard ecard = store.ecard(pupil.stu_id);
        if (ecard == null) {
            return Reply.fail(400, "该学生尚未绑定电子学生卡");
        }
        SchoolClass schoolClass = store.schoolClass(pupil.cls_id);
        Grade grade = store.grade(schoolClass.gra_id);
        School school = store.school(grade.scl_id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("stu_id", pupil.stu_id);
        data.put("stu_no", pupil.stu_no);
        data.put("stu_name", pupil.stu_name);
        data.put("scl_id", school.scl_id);
        data.put("scl_name", school.scl_name);
        data.put("gra_show_name", grade.gra_show_name);
        data.put("cls_show_name", schoolClass.cls_show_name);
        data.put("status", ecard.status);
        data.put("stu_device_imei", ecard.stu_device_imei);
        data.put("stu_device_type", ecard.stu_device_type);
        data.put("internet_status", ecard.internet_status);
        data.put("elect_quantity", ecard.elect_quantity);
        data.put("spb_info", ecard.spb_info);
        return Reply.ok("获取成功", data);
    }

    /**
     * StuEcard/save_phone_book {stu_id, spb_phones, spb_names} (comma-joined, at most three): the
     * card's phone book becomes these numbers; a number without a name gets "号码" + its place.
     */
    Reply savePhoneBook(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        Pupil pupil = store.pupilOf(session.role);
        if (pupil == null || !pupil.stu_id.equals(request.param("stu_id"))) {
            return Reply.fail(400, MSG_NO_STUDENT);
        }
        Ecard ecard = store.ecard(pupil.stu_id);
        if (ecard == null) {
            return Reply.fail(400, "该学生尚未绑定电子学生卡");
        }
        List<String> phones = split(request.param("spb_phones"));
        List<String> names = split(request.param("spb_names"));
        if (phones.isEmpty() || phones.size() > 3) {
            return Reply.fail(400, "亲情号码最多三个");
        }
        List<String> entryNames = new ArrayList<>();
        for (int i = 0; i < phones.size(); i++) {
            if (!phones.get(i).matches("\\d{3,20}")) {
                return Reply.fail(400, "号码格式不正确：" + phones.get(i));
            }
            entryNames.add(i < names.size() && !names.get(i).isEmpty() ? names.get(i) : "号码" + (i + 1));
        }
        store.savePhoneBook(ecard, entryNames, phones);
        return Reply.ok("亲情号码保存成功，将在学生卡联网后生效");
    }

    /** Exam/get_exam_list {page} -> [ScoreListBean {id, exam_name, exam_time}] the role sees, newest first. */
    Reply examList(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        School school = store.schoolOf(session.role);
        if (school == null) {
            return Reply.fail(400, MSG_NO_SCHOOL);
        }
        SchoolClass schoolClass = store.classOf(session.role);
        List<Exam> exams = store.exams(school.scl_id, schoolClass == null ? null : schoolClass.gra_id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Exam exam : HomeApi.page(exams, request.param("page"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", exam.id);
            item.put("exam_name", exam.exam_name);
            item.put("exam_time", exam.exam_time);
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无考试" : "获取成功", list);
    }

    /**
     * Exam/get_stu_report_card {exam_id, stu_id} -> ScoreReportBean {exam_name, stu_name, exam_time,
     * cls_show_name, report_card[subject, score]}; without stu_id (the parent's own pupil) ->
     * [ScoreDetailBean {subject, score, max_score}]. Both come from the stored scores.
     */
    Reply reportCard(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        Exam exam = store.exam(request.param("exam_id"));
        if (exam == null) {
            return Reply.fail(400, "考试不存在");
        }
        String stuId = request.param("stu_id");
        Pupil pupil = stuId.isEmpty() ? store.pupilOf(session.role) : store.pupil(stuId);
        if (pupil == null || !session.sees(pupil)) {
            return Reply.fail(400, stuId.isEmpty() ? MSG_PARENT_ONLY : MSG_NO_STUDENT);
        }
        SchoolClass schoolClass = store.schoolClass(pupil.cls_id);
        if (!schoolClass.gra_id.equals(exam.gra_id)) {
            return Reply.fail(400, "该学生未参加此次考试");
        }
        List<Map<String, Object>> card = new ArrayList<>();
        for (Subject subject : exam.subjects) {
            Integer score = store.score(exam.id, pupil.stu_id, subject.subject);
            if (score == null) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("subject", subject.subject);
            if (stuId.isEmpty()) {
                item.put("score", score);
                item.put("max_score", subject.max_score);
            } else {
                item.put("score", String.valueOf(score));
            }
            card.add(item);
        }
        if (stuId.isEmpty()) {
            return Reply.ok(card.isEmpty() ? "暂无成绩" : "获取成功", card);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("exam_name", exam.exam_name);
        data.put("stu_name", pupil.stu_name);
        data.put("exam_time", LocalDate.parse(exam.exam_time, DAY).toString());
        data.put("cls_show_name", schoolClass.cls_show_name);
        data.put("report_card", card);
        return Reply.ok(card.isEmpty() ? "暂无成绩" : "获取成功", data);
    }

    /** StuLeave/getClassTeacherInfo {cls_id} -> {tea_name, tea_id (uid)} of the class's head teacher. */
    Reply classTeacherInfo(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        SchoolClass schoolClass = store.schoolClass(request.param("cls_id"));
        if (schoolClass == null) {
            return Reply.fail(400, "班级不存在");
        }
        User teacher = store.userByUid(schoolClass.head_teacher);
        if (teacher == null) {
            return Reply.fail(400, "该班级暂无班主任");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tea_name", teacher.nick_name);
        data.put("tea_id", teacher.uid);
        return Reply.ok("获取成功", data);
    }

    /**
     * StuLeave/addLeaveInfo {stu_id, leave_type, leave_time, begin_time, end_time, leave_reason,
     * auditors (uids; without it the class's head teacher)}: a new leave, waiting for its auditors.
     */
    Reply addLeave(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        Pupil pupil = store.pupil(request.param("stu_id"));
        if (pupil == null || !session.sees(pupil)) {
            return Reply.fail(400, MSG_NO_STUDENT);
        }
        String type = request.param("leave_type");
        String begin = request.param("begin_time");
        String end = request.param("end_time");
        String leaveTime = request.param("leave_time");
        if (!Arrays.asList("0", "1", "2").contains(type)) {
            return Reply.fail(400, "请选择请假类型");
        }
        if (!isTime(begin) || !isTime(end) || !isTime(leaveTime)) {
            return Reply.fail(400, "请完整填写请假时间");
        }
        if (begin.compareTo(end) >= 0) {
            return Reply.fail(400, "结束时间不能小于开始时间");
        }
        List<String> auditors = split(request.param("auditors"));
        if (auditors.isEmpty()) {
            auditors = Collections.singletonList(store.schoolClass(pupil.cls_id).head_teacher);
        }
        for (String uid : auditors) {
            if (store.userByUid(uid) == null) {
                return Reply.fail(400, "审批人不存在");
            }
        }
        Leave leave = new Leave();
        leave.stu_id = pupil.stu_id;
        leave.applicant = session.user.uid;
        leave.leave_type = type;
        leave.leave_time = leaveTime;
        leave.begin_time = begin;
        leave.end_time = end;
        leave.leave_reason = request.param("leave_reason");
        store.addLeave(leave, auditors);
        return Reply.ok("提交成功");
    }

    /**
     * StuLeave/getLeaveList {page, cls_id, gra_id} -> {list:[LeaveStudentBean.ListBean]}, newest
     * first: with a cls_id that class's leaves, else by role (a parent's pupil, a teacher's class,
     * a manager's school or its grade gra_id).
     */
    Reply leaveList(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        String clsId = request.param("cls_id");
        List<String> stuIds;
        if (!clsId.isEmpty()) {
            SchoolClass schoolClass = store.schoolClass(clsId);
            if (schoolClass == null || !session.seesClass(schoolClass)) {
                return Reply.fail(400, "班级不存在");
            }
            stuIds = store.pupilsOfClass(clsId);
        } else if ("1".equals(session.role.pajx_user_type)) {
            stuIds = Collections.singletonList(session.role.stu_id);
        } else if ("2".equals(session.role.pajx_user_type)) {
            stuIds = store.pupilsOfClass(session.role.cls_id);
        } else {
            stuIds = store.pupilsOfSchool(session.role.scl_id, request.param("gra_id"));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Leave leave : HomeApi.page(store.leaves(stuIds), request.param("page"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("leave_id", leave.leave_id);
            item.put("stu_name", store.pupil(leave.stu_id).stu_name);
            item.put("leave_type", leave.leave_type);
            item.put("begin_time", leave.begin_time);
            item.put("end_time", leave.end_time);
            item.put("leave_reason", leave.leave_reason);
            item.put("leave_status", leave.leave_status);
            item.put("create_time", leave.create_time);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return Reply.ok(list.isEmpty() ? "暂无请假记录" : "获取成功", data);
    }

    /**
     * StuLeave/getLeaveDetail {leave_id} -> LeaveInfoBean with its auditors' steps (relation);
     * auth_code 1 lets the applicant cancel a leave that is still waiting.
     */
    Reply leaveDetail(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        Leave leave = store.leave(request.param("leave_id"));
        if (leave == null || !session.sees(store.pupil(leave.stu_id))) {
            return Reply.fail(400, "请假记录不存在");
        }
        List<Map<String, Object>> relation = new ArrayList<>();
        for (Audit audit : leave.auditors) {
            User auditor = store.userByUid(audit.uid);
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("tea_name", auditor.nick_name);
            step.put("audit_time", audit.audit_time);
            step.put("audit_remark", audit.audit_remark);
            step.put("audit_status", audit.audit_status);
            step.put("avatar_url", auditor.avatar_url);
            relation.add(step);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("stu_name", store.pupil(leave.stu_id).stu_name);
        data.put("stu_pic", "");
        data.put("leave_type", leave.leave_type);
        data.put("leave_status", leave.leave_status);
        data.put("create_time", leave.create_time);
        data.put("begin_time", leave.begin_time);
        data.put("end_time", leave.end_time);
        data.put("leave_time", leave.leave_time);
        data.put("back_time", leave.back_time);
        data.put("leave_reason", leave.leave_reason);
        data.put("auth_code", canCancel(session, leave) ? 1 : 0);
        data.put("relation", relation);
        return Reply.ok("获取成功", data);
    }

    /** StuLeave/leaveCanceled {leave_id}: the applicant revokes a waiting leave (leave_status 3). */
    Reply cancelLeave(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        Leave leave = store.leave(request.param("leave_id"));
        if (leave == null || !session.sees(store.pupil(leave.stu_id))) {
            return Reply.fail(400, "请假记录不存在");
        }
        if (!canCancel(session, leave)) {
            return Reply.fail(400, "该请假已处理，不能撤销");
        }
        store.cancelLeave(leave);
        return Reply.ok("撤销成功");
    }

    /**
     * SchoolContacts/get_group_list {scl_id, group_id ("0" = top level)} -> [OAGroupBean]: the
     * subgroups with the count of their members (subgroups' members included) and of their subgroups.
     */
    Reply contactGroups(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        String sclId = request.param("scl_id");
        if (!session.inSchool(sclId)) {
            return Reply.fail(400, MSG_NO_SCHOOL);
        }
        String groupId = request.param("group_id").isEmpty() ? "0" : request.param("group_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (ContactGroup group : store.contactGroups(sclId, groupId)) {
            int children = store.contactGroups(sclId, group.group_id).size();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("group_id", group.group_id);
            item.put("group_pid", group.group_pid);
            item.put("group_name", group.group_name);
            item.put("is_last_group", children == 0 ? "1" : "0");
            item.put("member_count", String.valueOf(store.contacts(sclId, group).size()));
            item.put("child_group", String.valueOf(children));
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无分组" : "获取成功", list);
    }

    /** SchoolContacts/get_all_contacts_list {scl_id, page} -> [OAContactsBean] of the whole school. */
    Reply allContacts(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        String sclId = request.param("scl_id");
        if (!session.inSchool(sclId)) {
            return Reply.fail(400, MSG_NO_SCHOOL);
        }
        return contactList(HomeApi.page(store.contacts(sclId, null), request.param("page")));
    }

    /** SchoolContacts/get_group_contacts_list {scl_id, group_id, page} -> [OAContactsBean] of a group and its subgroups. */
    Reply groupContacts(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        String sclId = request.param("scl_id");
        if (!session.inSchool(sclId)) {
            return Reply.fail(400, MSG_NO_SCHOOL);
        }
        ContactGroup group = store.contactGroup(sclId, request.param("group_id"));
        if (group == null) {
            return Reply.fail(400, "分组不存在");
        }
        return contactList(HomeApi.page(store.contacts(sclId, group), request.param("page")));
    }

    /** SchoolContacts/search_contacts {scl_id, search_key} -> [OAContactsBean] whose name holds the key. */
    Reply searchContacts(Request request) {
        Session session = session(request);
        if (session.fail != null) {
            return session.fail;
        }
        String sclId = request.param("scl_id");
        if (!session.inSchool(sclId)) {
            return Reply.fail(400, MSG_NO_SCHOOL);
        }
        String key = request.param("search_key").trim();
        if (key.isEmpty()) {
            return Reply.fail(400, "请输入搜索内容");
        }
        return contactList(store.searchContacts(sclId, key));
    }

    /** Contacts as OAContactsBean; app_status "1" when the contact has an app account. */
    private Reply contactList(List<Contact> contacts) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Contact contact : contacts) {
            User user = contact.pajx_user_id.isEmpty() ? null : store.userByUid(contact.pajx_user_id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("user_id", contact.user_id);
            item.put("pajx_user_id", contact.pajx_user_id);
            item.put("true_name", contact.true_name);
            item.put("mobile", contact.mobile);
            item.put("avatar_url", user == null ? "" : user.avatar_url);
            item.put("relation_id", contact.relation_id);
            item.put("app_status", user == null ? "0" : "1");
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无联系人" : "获取成功", list);
    }

    private boolean canCancel(Session session, Leave leave) {
        return "1".equals(leave.leave_status) && leave.applicant.equals(session.user.uid);
    }

    /** The comma-joined values, trimmed; "" gives none. */
    private static List<String> split(String joined) {
        List<String> list = new ArrayList<>();
        if (joined.trim().isEmpty()) {
            return list;
        }
        for (String value : joined.split(",", -1)) {
            list.add(value.trim());
        }
        return list;
    }

    private static boolean isDate(String yyyyMMdd) {
        try {
            LocalDate.parse(yyyyMMdd, DAY);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    static boolean isTime(String yyyyMMddHHmmss) {
        try {
            LocalDateTime.parse(yyyyMMddHHmmss, CampusStore.TIME);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private Session session(Request request) {
        return new Session(request);
    }

    /** The request's user and role, or the failure to answer with. */
    private class Session {
        User user;
        Role role;
        Reply fail;

        Session(Request request) {
            user = store.userBySession(request.param("user_fp"));
            if (user == null) {
                fail = Reply.fail(401, HomeApi.MSG_EXPIRED);
                return;
            }
            Role found = store.role(request.param("rid"));
            role = found != null && found.uid.equals(user.uid) ? found : null;
            if (role == null) {
                fail = Reply.fail(400, MSG_NO_ROLE);
            }
        }

        /** A parent sees its pupil, a teacher its class's pupils, a manager its school's. */
        boolean sees(Pupil pupil) {
            if (pupil == null) {
                return false;
            }
            if ("1".equals(role.pajx_user_type)) {
                return pupil.stu_id.equals(role.stu_id);
            }
            return seesClass(store.schoolClass(pupil.cls_id));
        }

        boolean seesClass(SchoolClass schoolClass) {
            if (schoolClass == null) {
                return false;
            }
            if ("3".equals(role.pajx_user_type)) {
                Grade grade = store.grade(schoolClass.gra_id);
                return grade != null && grade.scl_id.equals(role.scl_id);
            }
            SchoolClass own = store.classOf(role);
            return own != null && own.cls_id.equals(schoolClass.cls_id);
        }

        boolean inSchool(String sclId) {
            School school = store.schoolOf(role);
            return school != null && school.scl_id.equals(sclId);
        }
    }
}
