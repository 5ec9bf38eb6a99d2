/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * Homework (lib_homework) and the mine tab's screens (lib_personal): nickname and avatar,
 * feedback, push messages, purchases, credits and their distribution, FAQs.
 */
package com.pingan.project.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pingan.project.server.CampusServer.Reply;
import com.pingan.project.server.CampusServer.Request;
import com.pingan.project.server.CampusStore.CreditLog;
import com.pingan.project.server.CampusStore.Faq;
import com.pingan.project.server.CampusStore.Homework;
import com.pingan.project.server.CampusStore.HomeworkComment;
import com.pingan.project.server.CampusStore.PayLog;
import com.pingan.project.server.CampusStore.PushMessage;
import com.pingan.project.server.CampusStore.Pupil;
import com.pingan.project.server.CampusStore.Role;
import com.pingan.project.server.CampusStore.School;
import com.pingan.project.server.CampusStore.SchoolClass;
import com.pingan.project.server.CampusStore.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers for the homework and mine-tab paths. Each request needs the session's user_fp (401
 * otherwise); the homework paths also one of the user's roles as rid (400 otherwise): a parent's
 * role sees its pupil's class, a teacher's its class. Lists page 10 at a time.
 */
public class PersonalApi {

    private static final String MSG_NO_ROLE = "角色不存在，请重新选择角色";
    private static final String MSG_NO_HOMEWORK = "作业不存在";
    /** Com/get_user_credit_log_list asks for no page: a full page of 10 would make the app ask again. */
    private static final int CREDIT_LOG_SIZE = 9;

    private final CampusStore store;
    private final Gson gson = new Gson();

    PersonalApi(CampusStore store) {
        this.store = store;
    }

    /**
     * Homework/get_homework_list {cls_id, stu_id, page} -> [HomeworkBean] of the class, newest
     * first; is_looked tells whether the parent's pupil has confirmed it ("1" for a teacher).
     */
    Reply homeworkList(Request request) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        SchoolClass schoolClass = store.classOf(role);
        if (schoolClass == null || !schoolClass.cls_id.equals(request.param("cls_id"))
                || !request.param("stu_id").equals(role.stu_id)) {
            return Reply.fail(400, "班级信息不匹配");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Homework hw : HomeApi.page(store.homework(schoolClass.cls_id), request.param("page"))) {
            list.add(homeworkItem(hw, role));
        }
        return Reply.ok(list.isEmpty() ? "暂无作业" : "获取成功", list);
    }

    /** Homework/save_looked {cls_id, stu_id, hw_id}: the parent confirms its pupil has seen the homework. */
    Reply saveLooked(Request request) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        Pupil pupil = store.pupilOf(role);
        if (pupil == null || !pupil.stu_id.equals(request.param("stu_id"))) {
            return Reply.fail(400, "请切换到学生家长角色后确认");
        }
        Homework hw = homework(role, request.param("hw_id"));
        if (hw == null || !hw.cls_id.equals(request.param("cls_id"))) {
            return Reply.fail(400, MSG_NO_HOMEWORK);
        }
        return Reply.ok(store.markLooked(hw, pupil.stu_id) ? "确认成功" : "已确认过");
    }

    /** Homework/get_homework_detail {cls_id, hw_id} -> {homework: HomeworkBean} */
    Reply homeworkDetail(Request request) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        Homework hw = homework(role, request.param("hw_id"));
        if (hw == null || !hw.cls_id.equals(request.param("cls_id"))) {
            return Reply.fail(400, MSG_NO_HOMEWORK);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("homework", homeworkItem(hw, role));
        return Reply.ok("获取成功", data);
    }

    /**
     * Homework/get_homework_comment_list {cls_id, hw_id, page} -> [HomeworkCommentBean], newest
     * first: the writer's nick_name and avatar_url, the pupil's stu_name.
     */
    Reply commentList(Request request) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        Homework hw = homework(role, request.param("hw_id"));
        if (hw == null || !hw.cls_id.equals(request.param("cls_id"))) {
            return Reply.fail(400, MSG_NO_HOMEWORK);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (HomeworkComment comment : HomeApi.page(store.homeworkComments(hw.hw_id), request.param("page"))) {
            User writer = store.userByUid(comment.uid);
            Pupil pupil = store.pupil(comment.stu_id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ct_id", comment.ct_id);
            item.put("ct_content", comment.ct_content);
            item.put("ct_star_level", comment.ct_star_level);
            item.put("nick_name", writer == null ? "" : writer.nick_name);
            item.put("avatar_url", writer == null ? "" : writer.avatar_url);
            item.put("stu_name", pupil == null ? "" : pupil.stu_name);
            item.put("stu_avatar_url", "");
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无评价" : "获取成功", list);
    }

    /**
     * Homework/save_comment {stu_id, hw_id, content, star_level (1-3)}: a parent comments for its
     * pupil, the class's teacher with stu_id "" or one of the class's pupils.
     */
    Reply saveComment(Request request) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        Homework hw = homework(role, request.param("hw_id"));
        if (hw == null) {
            return Reply.fail(400, MSG_NO_HOMEWORK);
        }
        String stuId = request.param("stu_id");
        Pupil own = store.pupilOf(role);
        Pupil pupil = store.pupil(stuId);
        if (own != null ? !own.stu_id.equals(stuId)
                : !stuId.isEmpty() && (pupil == null || !pupil.cls_id.equals(hw.cls_id))) {
            return Reply.fail(400, "该学生不属于当前角色");
        }
        String content = request.param("content").trim();
        if (content.isEmpty()) {
            return Reply.fail(400, "请填写内容");
        }
        if (content.length() > 200) {
            return Reply.fail(400, "内容不能超过200字");
        }
        String star = request.param("star_level");
        if (!Arrays.asList("1", "2", "3").contains(star)) {
            return Reply.fail(400, "请进行评分");
        }
        HomeworkComment comment = new HomeworkComment();
        comment.hw_id = hw.hw_id;
        comment.uid = role.uid;
        comment.stu_id = stuId;
        comment.ct_content = content;
        comment.ct_star_level = star;
        store.addHomeworkComment(comment);
        return Reply.ok("评价成功");
    }

    /** Homework/del_comment {ct_id}: only the comment's writer may delete it. */
    Reply deleteComment(Request request) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        HomeworkComment comment = store.homeworkComment(request.param("ct_id"));
        if (comment == null || homework(role, comment.hw_id) == null) {
            return Reply.fail(400, "评价不存在");
        }
        if (!comment.uid.equals(role.uid)) {
            return Reply.fail(403, "只能删除自己的评价");
        }
        store.deleteHomeworkComment(comment);
        return Reply.ok("删除成功");
    }

    /** Com/get_qiniu_uploadToken {} -> {upload_token} for the avatar upload to Qiniu. */
    Reply uploadToken(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("upload_token", store.newUploadToken());
        return Reply.ok("获取成功", data);
    }

    /** Auth/save_new_avatar {avatar_url (the Qiniu key), or a file part} -> {avatar_url}: the user's new avatar. */
    Reply saveAvatar(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        String key = request.param("avatar_url").trim();
        if (key.isEmpty() && !request.files.isEmpty()) {
            // the older version uploads the picture itself (HttpUtil.upLoadFile)
            key = "avatar/" + user.uid + "-" + System.nanoTime() + ".png";
            store.saveUpload(key, request.files.get(0).bytes);
        }
        if (key.isEmpty()) {
            return Reply.fail(400, "请选择头像");
        }
        user.avatar_url = key.startsWith("http") ? key : store.fileUrl(key);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar_url", user.avatar_url);
        return Reply.ok("头像修改成功", data);
    }

    /** Auth/save_new_nickname {nick_name}: the user's new nickname (Auth/check_login hands it out). */
    Reply saveNickname(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        String nickName = request.param("nick_name").trim();
        if (nickName.isEmpty()) {
            return Reply.fail(400, "昵称不能为空");
        }
        if (nickName.length() > 20) {
            return Reply.fail(400, "昵称不能超过20个字");
        }
        user.nick_name = nickName;
        return Reply.ok("昵称修改成功");
    }

    /** Com/save_feedback {content, device_info}: kept with the user. */
    Reply saveFeedback(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        String content = request.param("content").trim();
        if (content.isEmpty()) {
            return Reply.fail(400, "请填写反馈内容");
        }
        store.addFeedback(user.uid, content, request.param("device_info"));
        return Reply.ok("感谢您的反馈");
    }

    /** Com/get_push_message_list {page} -> [MessageData] pushed to the user, newest first. */
    Reply pushMessageList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<PushMessage> page = HomeApi.page(store.pushMessages(user.uid), request.param("page"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (PushMessage message : page) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("msg_type", message.msg_type);
            item.put("msg_title", message.msg_title);
            item.put("msg_content", message.msg_content);
            item.put("push_time", message.push_time);
            item.put("redirect_type", message.redirect_type);
            item.put("redirect_to", message.redirect_to);
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无消息" : "获取成功", list);
    }

    /** Com/get_my_pay_log_list {page} -> [RecorderBean] of the user, newest first. */
    Reply payLogList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<PayLog> page = HomeApi.page(store.payLogs(user.uid), request.param("page"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (PayLog log : page) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("create_time", log.create_time);
            item.put("price", log.price);
            item.put("pay_type", log.pay_type);
            item.put("pay_title", log.pay_title);
            item.put("pay_content", log.pay_content);
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无消费记录" : "获取成功", list);
    }

    /** Com/pull_integral {} -> {data: {incr_integral}}: the user's credits, nested as the app reads them. */
    Reply pullIntegral(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        Map<String, Object> credits = new LinkedHashMap<>();
        credits.put("incr_integral", user.extcredits1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", credits);
        return Reply.ok("获取成功", data);
    }

    /** Com/get_user_credit_log_list {} -> [ScoreBean {title, time, score}], the latest first. */
    Reply creditLogList(Request request) {
        User user = user(request);
        if (user == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        List<CreditLog> logs = store.creditLogs(user.uid);
        List<Map<String, Object>> list = new ArrayList<>();
        for (CreditLog log : logs.subList(0, Math.min(CREDIT_LOG_SIZE, logs.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", log.title);
            item.put("time", log.time);
            item.put("score", log.score);
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无积分明细" : "获取成功", list);
    }

    /**
     * Com/distribute_integral_account_list {dtype} -> [DistributeBean {uid, mobile, nick_name}]:
     * the accounts a role may give credits to: as a manager (dtype "3") the head teachers of its
     * school, as a teacher (dtype "2") the parents of its class.
     */
    Reply distributeAccounts(Request request) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        String dtype = request.param("dtype");
        if (!dtype.equals(role.pajx_user_type) || !Arrays.asList("2", "3").contains(dtype)) {
            return Reply.fail(403, "您没有分配积分的权限");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (User user : receivers(role)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", user.uid);
            item.put("mobile", user.mobile);
            item.put("nick_name", user.nick_name);
            list.add(item);
        }
        return Reply.ok(list.isEmpty() ? "暂无可分配的账号" : "获取成功", list);
    }

    /**
     * Com/distribute_integral {integral: JSON [{mobile, uid, integral}]}: the credits move from the
     * role's user to those accounts, which must be ones it may give to; all or nothing.
     */
    Reply distributeIntegral(Request request) {
        Role role = store.sessionRole(request);
        if (role == null) {
            return noRole(request);
        }
        User giver = store.userByUid(role.uid);
        List<User> receivers = receivers(role);
        Map<String, Integer> amounts = new LinkedHashMap<>();
        int total = 0;
        try {
            JsonArray items = gson.fromJson(request.param("integral"), JsonArray.class);
            for (JsonElement element : items == null ? new JsonArray() : items) {
                JsonObject item = element.getAsJsonObject();
                String uid = item.has("uid") ? item.get("uid").getAsString() : "";
                String mobile = item.has("mobile") ? item.get("mobile").getAsString() : "";
                int credits = (int) Double.parseDouble(item.get("integral").getAsString());
                User receiver = store.userByUid(uid);
                if (receiver == null || !receivers.contains(receiver) || !receiver.mobile.equals(mobile)) {
                    return Reply.fail(400, "账号不存在：" + mobile);
                }
                if (credits <= 0) {
                    return Reply.fail(400, "分配的积分必须大于0");
                }
                amounts.merge(uid, credits, Integer::sum);
                total += credits;
            }
        } catch (RuntimeException e) {
            return Reply.fail(400, "参数错误");
        }
        if (amounts.isEmpty()) {
            return Reply.fail(400, "请先分配积分");
        }
        if (total > Integer.parseInt(giver.extcredits1)) {
            return Reply.fail(400, "积分不足");
        }
        store.distributeCredits(giver, amounts);
        return Reply.ok("分配成功，共分配" + total + "积分");
    }

    /** Faq/get_faq_list {type (0 custom, 2 app, 1 other), page} -> [FaqBean {title, htmlpage}] */
    Reply faqList(Request request) {
        if (user(request) == null) {
            return Reply.fail(401, HomeApi.MSG_EXPIRED);
        }
        String type = request.param("type");
        if (!Arrays.asList("0", "1", "2").contains(type)) {
            return Reply.fail(400, "参数错误");
        }
        List<Faq> page = HomeApi.page(store.faqs(type), request.param("page"));
        return Reply.ok(page.isEmpty() ? "暂无问题" : "获取成功", page);
    }

    /** A homework as HomeworkBean, as the role sees it. */
    private Map<String, Object> homeworkItem(Homework hw, Role role) {
        User teacher = store.userByUid(hw.uid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("hw_id", hw.hw_id);
        item.put("uid", hw.uid);
        item.put("nick_name", teacher == null ? "" : teacher.nick_name);
        item.put("avatar_url", teacher == null ? "" : teacher.avatar_url);
        item.put("hw_content", hw.hw_content);
        item.put("hw_subject", hw.hw_subject);
        item.put("create_time", hw.create_time);
        item.put("is_looked", role.stu_id.isEmpty() || hw.looked.contains(role.stu_id) ? "1" : "0");
        item.put("looked_list", new ArrayList<>(hw.looked));
        item.put("pic_list", hw.pic_list);
        return item;
    }

    /** The homework with this id when it belongs to the role's class, else null. */
    private Homework homework(Role role, String hwId) {
        Homework hw = store.homeworkById(hwId);
        SchoolClass schoolClass = store.classOf(role);
        return hw != null && schoolClass != null && hw.cls_id.equals(schoolClass.cls_id) ? hw : null;
    }

    /** Whom a role may give credits to: a manager its school's head teachers, a teacher its class's parents. */
    private List<User> receivers(Role role) {
        List<User> list = new ArrayList<>();
        if ("3".equals(role.pajx_user_type)) {
            School school = store.schoolOf(role);
            for (SchoolClass schoolClass : store.classesOfSchool(school == null ? "" : school.scl_id)) {
                User teacher = store.userByUid(schoolClass.head_teacher);
                if (teacher != null && !list.contains(teacher) && !teacher.uid.equals(role.uid)) {
                    list.add(teacher);
                }
            }
        } else if ("2".equals(role.pajx_user_type)) {
            for (String stuId : store.pupilsOfClass(role.cls_id)) {
                for (String uid : store.pupil(stuId).parents) {
                    User parent = store.userByUid(uid);
                    if (parent != null && !list.contains(parent)) {
                        list.add(parent);
                    }
                }
            }
        }
        return list;
    }

    private User user(Request request) {
        return store.userBySession(request.param("user_fp"));
    }

    /** Why store.sessionRole(request) gave null: no session (401) or no such role (400). */
    private Reply noRole(Request request) {
        return user(request) == null ? Reply.fail(401, HomeApi.MSG_EXPIRED) : Reply.fail(400, MSG_NO_ROLE);
    }
}
