/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The older version's homework, notices, attendance statistics and calendar.
 */
package com.pingan.project.server;

import com.pingan.project.server.CampusServer.Reply;
import com.pingan.project.server.CampusServer.Request;
import com.pingan.project.server.CampusStore.Attendance;
import com.pingan.project.server.CampusStore.Grade;
import com.pingan.project.server.CampusStore.Homework;
import com.pingan.project.server.CampusStore.HomeworkComment;
import com.pingan.project.server.CampusStore.Notice;
import com.pingan.project.server.CampusStore.Pupil;
import com.pingan.project.server.CampusStore.Role;
import com.pingan.project.server.CampusStore.School;
import com.pingan.project.server.CampusStore.SchoolClass;
import com.pingan.project.server.CampusStore.User;
import com.pingan.project.server.OlderClassStore.Event;
import com.pingan.project.server.OlderClassStore.TeacherSwipe;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers for the older version's paths. A request names its user by pajx_uuid and the role by
 * pajx_user_type (and cls_id where it sends one); the changes and notices also need its session's user_fp.
 */
public class OlderClassApi {

    private static final String MSG_NO_ROLE = "用户信息不存在";
    private static final String MSG_NOT_ALLOWED = "没有权限";

    private final CampusStore store;

    OlderClassApi(CampusStore store) {
        this.store = store;
    }

    /** The role that pajx_uuid and pajx_user_type name (of the class cls_id when it is sent), or null. */
    private Role role(Request request) {
        User user = store.userByUuid(request.param("pajx_uuid"));
        if (user == null) {
            return null;
        }
        for (Role role : store.roles(user)) {
            SchoolClass schoolClass = store.classOf(role);
            if (role.pajx_user_type.equals(request.param("pajx_user_type")) && (request.param("cls_id").isEmpty()
                    || schoolClass != null && schoolClass.cls_id.equals(request.param("cls_id")))) {
                return role;
            }
        }
        return null;
    }

    /** The role when the session's user_fp is its user's too. */
    private Role signedRole(Request request) {
        User user = store.userBySession(request.param("user_fp"));
        return user != null && user.pajx_uuid.equals(request.param("pajx_uuid")) ? role(request) : null;
    }

    // ---------------------------------------------------------------- homework

    /** V3/Homework/get_homework_list {pajx_uuid, pajx_user_type, cls_id, page} -> [HomeworkBean], newest first */
    Reply homeworkList(Request request) {
        Role role = role(request);
        SchoolClass schoolClass = role == null ? null : store.classOf(role);
        if (schoolClass == null) {
            return Reply.fail(400, MSG_NO_ROLE);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Homework hw : HomeApi.page(store.homework(schoolClass.cls_id), request.param("page"))) {
            User teacher = store.userByUid(hw.uid);
            Grade grade = store.grade(schoolClass.gra_id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("hw_id", hw.hw_id);
            item.put("scl_id", grade == null ? "" : grade.scl_id);
            item.put("gra_id", schoolClass.gra_id);
            item.put("cls_id", hw.cls_id);
            item.put("hw_subject", hw.hw_subject);
            item.put("hw_content", hw.hw_content);
            item.put("create_time", hw.create_time);
            item.put("create_oper_id", hw.uid);
            item.put("create_oper_name", teacher == null ? "" : teacher.nick_name);
            item.put("comment_num", String.valueOf(store.homeworkComments(hw.hw_id).size()));
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无作业" : "获取成功", list);
    }

    /** Homework/get_subject_list -> [subject] */
    Reply subjectList(Request request) {
        return Reply.ok("获取成功", store.olderClass().subjects);
    }

    /** Homework/save_homework {user_fp, pajx_uuid, pajx_user_type, hw_subject, hw_content}: a teacher posts to its class. */
    Reply saveHomework(Request request) {
        Role role = signedRole(request);
        if (role == null || !"2".equals(role.pajx_user_type)) {
            return Reply.fail(403, MSG_NOT_ALLOWED);
        }
        if (!store.olderClass().subjects.contains(request.param("hw_subject"))) {
            return Reply.fail(400, "请选择科目");
        }
        if (request.param("hw_content").trim().isEmpty()) {
            return Reply.fail(400, "请填写作业内容");
        }
        Homework hw = new Homework();
        hw.cls_id = role.cls_id;
        hw.uid = role.uid;
        hw.hw_subject = request.param("hw_subject");
        hw.hw_content = request.param("hw_content").trim();
        store.addHomework(hw);
        return Reply.ok("发布成功", hw.hw_id);
    }

    /** V3/Homework/del_homework {user_fp, pajx_uuid, pajx_user_type, hw_id}: only its teacher deletes it. */
    Reply deleteHomework(Request request) {
        Role role = signedRole(request);
        Homework hw = store.homeworkById(request.param("hw_id"));
        if (hw == null) {
            return Reply.fail(400, "作业不存在");
        }
        if (role == null || !hw.uid.equals(role.uid)) {
            return Reply.fail(403, MSG_NOT_ALLOWED);
        }
        store.deleteHomework(hw);
        return Reply.ok("删除成功");
    }

    /** V3/Homework/get_comment_list {hw_id, page} -> [HomeWorkCommentItemBean], newest first */
    Reply commentList(Request request) {
        Homework hw = store.homeworkById(request.param("hw_id"));
        if (hw == null) {
            return Reply.fail(400, "作业不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (HomeworkComment comment : HomeApi.page(store.homeworkComments(hw.hw_id), request.param("page"))) {
            User writer = store.userByUid(comment.uid);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ct_id", comment.ct_id);
            item.put("hw_id", comment.hw_id);
            item.put("ct_content", comment.ct_content);
            item.put("ct_star_level", comment.ct_star_level);
            item.put("create_oper_id", comment.uid);
            item.put("create_oper_name", writer == null ? "" : writer.nick_name);
            item.put("create_time", comment.create_time);
            item.put("user_type", comment.stu_id.isEmpty() ? "2" : "1");
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无点评" : "获取成功", list);
    }

    /** V3/Homework/save_comment {user_fp, pajx_uuid, pajx_user_type, hw_id, ct_content, ct_star_level 1-3}: the class's teacher scores it. */
    Reply saveComment(Request request) {
        Role role = signedRole(request);
        Homework hw = store.homeworkById(request.param("hw_id"));
        if (hw == null) {
            return Reply.fail(400, "作业不存在");
        }
        if (role == null || !"2".equals(role.pajx_user_type) || !hw.cls_id.equals(role.cls_id)) {
            return Reply.fail(403, MSG_NOT_ALLOWED);
        }
        if (!request.param("ct_star_level").matches("[123]") || request.param("ct_content").trim().isEmpty()) {
            return Reply.fail(400, "请填写点评并评分");
        }
        HomeworkComment comment = new HomeworkComment();
        comment.hw_id = hw.hw_id;
        comment.uid = role.uid;
        comment.ct_content = request.param("ct_content").trim();
        comment.ct_star_level = request.param("ct_star_level");
        store.addHomeworkComment(comment);
        return Reply.ok("点评成功", comment.ct_id);
    }

    /** V3/Homework/del_comment {user_fp, pajx_uuid, pajx_user_type, ct_id}: only its writer deletes it. */
    Reply deleteComment(Request request) {
        Role role = signedRole(request);
        HomeworkComment comment = store.homeworkComment(request.param("ct_id"));
        if (comment == null) {
            return Reply.fail(400, "评论不存在");
        }
        if (role == null || !comment.uid.equals(role.uid)) {
            return Reply.fail(403, MSG_NOT_ALLOWED);
        }
        store.deleteHomeworkComment(comment);
        return Reply.ok("删除成功");
    }

    // ---------------------------------------------------------------- notices

    /** V3/Notice/get_scl_notice_list {user_fp, pajx_uuid, pajx_user_type, page}: the school's notices for all, newest first. */
    Reply schoolNoticeList(Request request) {
        Role role = signedRole(request);
        School school = role == null ? null : store.schoolOf(role);
        if (school == null) {
            return Reply.fail(400, MSG_NO_ROLE);
        }
        return noticeItems(store.notices(school.scl_id, ""), request.param("page"));
    }

    /** V3/Notice/get_cls_notice_list {user_fp, pajx_uuid, pajx_user_type, cls_id, page}: a class's notices. */
    Reply classNoticeList(Request request) {
        Role role = signedRole(request);
        SchoolClass schoolClass = role == null ? null : store.classOf(role);
        if (schoolClass == null) {
            return Reply.fail(400, MSG_NO_ROLE);
        }
        return noticeItems(store.notices(store.schoolOf(role).scl_id, schoolClass.cls_id), request.param("page"));
    }

    private Reply noticeItems(List<Notice> notices, String page) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Notice notice : HomeApi.page(notices, page)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("notice_id", notice.notice_id);
            item.put("notice_content", notice.notice_content);
            item.put("create_oper_name", notice.create_oper_name);
            item.put("create_time", notice.create_time);
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无通知" : "获取成功", list);
    }

    /** V3/Notice/save_scl_notice {user_fp, pajx_uuid, pajx_user_type, notice_title, notice_content}: a manager publishes to the school. */
    Reply saveSchoolNotice(Request request) {
        Role role = signedRole(request);
        if (role == null || !"3".equals(role.pajx_user_type)) {
            return Reply.fail(403, MSG_NOT_ALLOWED);
        }
        return addNotice(role, store.schoolOf(role), "", request.param("notice_content"));
    }

    /** V3/Notice/save_cls_notice {... cls_id}: a teacher publishes to its class. */
    Reply saveClassNotice(Request request) {
        Role role = signedRole(request);
        SchoolClass schoolClass = role == null ? null : store.classOf(role);
        if (schoolClass == null || !"2".equals(role.pajx_user_type)) {
            return Reply.fail(403, MSG_NOT_ALLOWED);
        }
        return addNotice(role, store.schoolOf(role), schoolClass.cls_id, request.param("notice_content"));
    }

    private Reply addNotice(Role role, School school, String clsId, String content) {
        if (content.trim().isEmpty()) {
            return Reply.fail(400, "请填写通知内容");
        }
        Notice notice = new Notice();
        notice.scl_id = school.scl_id;
        notice.cls_id = clsId;
        notice.notice_content = content.trim();
        notice.create_oper_name = store.userByUid(role.uid).nick_name;
        store.addNotice(notice);
        return Reply.ok("发布成功");
    }

    /** V3/Notice/del_notice {user_fp, pajx_uuid, pajx_user_type, notice_id}: the school's manager, or the class's teacher for a class notice. */
    Reply deleteNotice(Request request) {
        Role role = signedRole(request);
        Notice notice = store.notice(request.param("notice_id"));
        if (notice == null) {
            return Reply.fail(400, "通知不存在");
        }
        School school = role == null ? null : store.schoolOf(role);
        boolean allowed = school != null && school.scl_id.equals(notice.scl_id) && ("3".equals(role.pajx_user_type)
                || "2".equals(role.pajx_user_type) && notice.cls_id.equals(role.cls_id));
        if (!allowed) {
            return Reply.fail(403, MSG_NOT_ALLOWED);
        }
        store.deleteNotice(notice);
        return Reply.ok("删除成功");
    }

    // ---------------------------------------------------------------- attendance

    /** The day asked for (yyyyMMdd), today when "". */
    private static String day(Request request) {
        String day = request.param("att_date");
        return day.isEmpty() ? LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) : day;
    }

    /** A pupil's swipes up to the end of the day, newest first. */
    private List<Attendance> swipesTill(String stuId, String day) {
        List<Attendance> list = new ArrayList<>();
        for (Attendance record : store.attendance(stuId, 36500, "", "", "", day + "235959")) {
            list.add(record);
        }
        return list;
    }

    /**
     * Pajx/get_att_statistics {id, att_date}: for a class, its pupils who swiped that day and those
     * who did not ({stu_num, stu_att_num, stu_not_att_num, att_list, not_att_list} of SignInBean);
     * for a school, its grades with their classes' counts ([SignInForGradeBean]).
     */
    Reply attStatistics(Request request) {
        String day = day(request);
        SchoolClass schoolClass = store.schoolClass(request.param("id"));
        if (schoolClass != null) {
            List<Map<String, Object>> signed = new ArrayList<>();
            List<Map<String, Object>> unsigned = new ArrayList<>();
            for (String stuId : store.pupilsOfClass(schoolClass.cls_id)) {
                List<Attendance> today = new ArrayList<>();
                for (Attendance record : swipesTill(stuId, day)) {
                    if (record.att_time.startsWith(day)) {
                        today.add(record);
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("stu_id", stuId);
                item.put("stu_name", store.pupil(stuId).stu_name);
                item.put("att_num", String.valueOf(today.size()));
                item.put("last_att_time", today.isEmpty() ? "" : today.get(0).att_time);
                item.put("pajx_avatar_url", "");
                (today.isEmpty() ? unsigned : signed).add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("stu_num", String.valueOf(signed.size() + unsigned.size()));
            data.put("stu_att_num", String.valueOf(signed.size()));
            data.put("stu_not_att_num", String.valueOf(unsigned.size()));
            data.put("att_list", signed);
            data.put("not_att_list", unsigned);
            return Reply.ok("获取成功", data);
        }
        School school = store.school(request.param("id"));
        if (school == null) {
            return Reply.fail(400, "学校或班级不存在");
        }
        Map<String, Map<String, Object>> grades = new LinkedHashMap<>();
        for (SchoolClass each : store.classesOfSchool(school.scl_id)) {
            Grade grade = store.grade(each.gra_id);
            Map<String, Object> gradeItem = grades.computeIfAbsent(grade.gra_id, id -> new LinkedHashMap<>());
            gradeItem.put("gra_id", grade.gra_id);
            gradeItem.put("gra_name", grade.gra_show_name);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> classes = (List<Map<String, Object>>) gradeItem.computeIfAbsent("cls_list", k -> new ArrayList<>());
            int signed = 0;
            List<String> pupils = store.pupilsOfClass(each.cls_id);
            for (String stuId : pupils) {
                List<Attendance> swipes = swipesTill(stuId, day);
                signed += !swipes.isEmpty() && swipes.get(0).att_time.startsWith(day) ? 1 : 0;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("gra_id", grade.gra_id);
            item.put("gra_name", grade.gra_show_name);
            item.put("cls_id", each.cls_id);
            item.put("cls_name", each.cls_name);
            item.put("stu_att_num", String.valueOf(signed));
            item.put("stu_not_att_num", String.valueOf(pupils.size() - signed));
            item.put("stu_num", String.valueOf(pupils.size()));
            classes.add(item);
        }
        return Reply.ok("获取成功", new ArrayList<>(grades.values()));
    }

    /** Pajx/get_tea_att_statistics {scl_id, att_date}: the school's teachers who swiped that day and those who did not. */
    Reply teacherStatistics(Request request) {
        String day = day(request);
        if (store.school(request.param("scl_id")) == null) {
            return Reply.fail(400, "学校不存在");
        }
        List<Map<String, Object>> signed = new ArrayList<>();
        List<Map<String, Object>> unsigned = new ArrayList<>();
        for (User teacher : store.teachersOf(request.param("scl_id"))) {
            List<TeacherSwipe> today = new ArrayList<>();
            for (TeacherSwipe swipe : store.olderClass().swipes(teacher.uid)) {
                if (swipe.att_time.startsWith(day)) {
                    today.add(swipe);
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("tea_id", teacher.uid);
            item.put("tea_name", teacher.nick_name);
            item.put("att_num", String.valueOf(today.size()));
            item.put("last_att_time", today.isEmpty() ? "" : today.get(0).att_time);
            item.put("pajx_avatar_url", teacher.avatar_url);
            (today.isEmpty() ? unsigned : signed).add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tea_att_num", String.valueOf(signed.size()));
        data.put("tea_not_att_num", String.valueOf(unsigned.size()));
        data.put("att_list", signed);
        data.put("not_att_list", unsigned);
        return Reply.ok("获取成功", data);
    }

    /** How many records a detail asks for ("7"). */
    private static int days(Request request) {
        try {
            return Math.max(1, Integer.parseInt(request.param("days")));
        } catch (NumberFormatException e) {
            return 7;
        }
    }

    /** Pajx/get_stu_att_list {stu_id, att_date, days} -> the pupil's last `days` swipes up to that day [StudentSignDetailBean] */
    Reply studentRecords(Request request) {
        Pupil pupil = store.pupil(request.param("stu_id"));
        if (pupil == null) {
            return Reply.fail(400, "学生不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Attendance record : swipesTill(pupil.stu_id, day(request))) {
            if (list.size() < days(request)) {
                list.add(record(record.att_id, record.att_type, record.inout_type, record.att_time));
            }
        }
        return Reply.ok(list.isEmpty() ? "暂无考勤" : "获取成功", list);
    }

    /** Pajx/get_tea_att_list {tea_id, att_date, days} -> the teacher's last `days` swipes up to that day */
    Reply teacherRecords(Request request) {
        String end = day(request) + "235959";
        List<Map<String, Object>> list = new ArrayList<>();
        for (TeacherSwipe swipe : store.olderClass().swipes(request.param("tea_id"))) {
            if (swipe.att_time.compareTo(end) <= 0 && list.size() < days(request)) {
                list.add(record(swipe.att_id, "0", swipe.inout_type, swipe.att_time));
            }
        }
        return Reply.ok(list.isEmpty() ? "暂无考勤" : "获取成功", list);
    }

    private static Map<String, Object> record(String id, String attType, String inoutType, String time) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("stu_att_id", id);
        item.put("att_type", attType);
        item.put("inout_type", inoutType);
        item.put("att_time", time);
        item.put("pajx_avatar_url", "");
        return item;
    }

    // ---------------------------------------------------------------- calendar

    /**
     * Calendar/get_event_list {pajx_uuid, pajx_user_type, date}: the events of the role's school
     * and class. date yyyyM or yyyyMM asks for a month: the days that have events with their
     * types ([CalendarBean {day, tipArray}]); yyyyMdd or yyyyMMdd for a day: its events by type
     * ([CalendarEventBean {type, type_desc, detail [{id, content}]}]).
     */
    Reply eventList(Request request) {
        Role role = role(request);
        School school = role == null ? null : store.schoolOf(role);
        if (school == null) {
            return Reply.fail(400, MSG_NO_ROLE);
        }
        SchoolClass schoolClass = store.classOf(role);
        String clsId = schoolClass == null ? "" : schoolClass.cls_id;
        String date = request.param("date");
        if (!date.matches("\\d{5,8}")) {
            return Reply.fail(400, "日期格式错误");
        }
        boolean month = date.length() <= 6;
        String monthPart = date.substring(4, month ? date.length() : date.length() - 2);
        String prefix = date.substring(0, 4) + (monthPart.length() == 1 ? "0" : "") + monthPart + (month ? "" : date.substring(date.length() - 2));
        // "3 考试" for a month's days, "考试 → details" for a day
        Map<String, Map<String, Object>> items = new LinkedHashMap<>();
        for (Event event : store.olderClass().events(school.scl_id, "3".equals(role.pajx_user_type) ? null : clsId, prefix)) {
            String key = month ? String.valueOf(Integer.parseInt(event.date.substring(6))) : event.type;
            Map<String, Object> item = items.computeIfAbsent(key, k -> new LinkedHashMap<>());
            @SuppressWarnings("unchecked")
            List<Object> entries = (List<Object>) item.computeIfAbsent(month ? "tipArray" : "detail", k -> new ArrayList<>());
            if (month) {
                item.put("day", key);
                if (!entries.contains(event.type_desc)) {
                    entries.add(event.type_desc);
                }
            } else {
                item.put("type", event.type);
                item.put("type_desc", event.type_desc);
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("id", event.id);
                detail.put("content", event.content);
                entries.add(detail);
            }
        }
        return Reply.ok(items.isEmpty() ? "暂无事件" : "获取成功", new ArrayList<>(items.values()));
    }
}
