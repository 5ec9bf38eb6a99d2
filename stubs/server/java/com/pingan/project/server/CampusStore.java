/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The server's data: an in-memory store seeded from campus-seed.json.
 */
package com.pingan.project.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Users, sessions, SMS codes, areas and the app version; schools, grades, classes, pupils and the
 * users' roles; the home functions per user type, ads, banners, bulletin board, hot and welfare
 * activities and notices; the home tools' data (attendance, buses, card payments, family-phone
 * calls, e-cards, exams and scores, leaves, the school's address book); homework with its
 * comments, and the mine tab's data (push messages, pay and credit logs, FAQs, feedback); the found
 * tab's online Q&A, parent-school articles with their comments and teacher-class series. The seed file is one JSON object with a
 * top-level section per kind of data ("users", "areas", "app_version", ...); each section is read
 * by name, so later data adds a section and the code that reads it. Every method is synchronized,
 * and the server runs each handler while holding this store's lock.
 */
public class CampusStore {

    static final String SEED = "/campus-seed.json";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** mobile -> user, in seed order */
    private final Map<String, User> users = new LinkedHashMap<>();
    /** user_fp -> uid */
    private final Map<String, String> sessions = new HashMap<>();
    /** mobile -> the last code sent and not yet used */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Area> areas;
    private final JsonObject appVersion;
    private int lastUid;
    private final Map<String, School> schools = new LinkedHashMap<>();
    private final Map<String, Grade> grades = new LinkedHashMap<>();
    private final Map<String, SchoolClass> classes = new LinkedHashMap<>();
    private final Map<String, Pupil> pupils = new LinkedHashMap<>();
    /** every user's roles, in rid order */
    private final List<Role> roles;
    private final List<AppFunction> appFunctions;
    private final Ads ads;
    private final List<Banner> banners;
    private final List<Board> boards;
    private final List<HotActivity> hotActivities;
    private final List<WelfareAct> welfareActs;
    private final List<Notice> notices;
    private final int dailyLoginCredits;
    private final String ecardSite;
    private int lastRid;
    /** stu_id -> the pupil's dorm */
    private final Map<String, Dorm> dorms = new HashMap<>();
    private final List<Attendance> attendance;
    private final List<Bus> buses;
    /** stu_id -> the card's balance before the first payment */
    private final Map<String, BigDecimal> openingBalances = new HashMap<>();
    private final List<Payment> payments;
    private final List<TelBill> telBills;
    /** stu_id -> the pupil's e-card device */
    private final Map<String, Ecard> ecards = new LinkedHashMap<>();
    private final List<Exam> exams;
    private final List<Score> scores;
    private final List<Leave> leaves;
    private final List<ContactGroup> contactGroups;
    private final List<Contact> contacts;
    /** stu_id -> the face photo uploaded last (Pajx/face_pic_upload) */
    private final Map<String, FacePic> facePics = new HashMap<>();
    private int lastAttId;
    private int lastLeaveId;
    private final List<Homework> homework;
    private final List<HomeworkComment> homeworkComments;
    private final List<PushMessage> pushMessages;
    private final List<PayLog> payLogs;
    private final List<CreditLog> creditLogs;
    private final List<Faq> faqs;
    private final List<Feedback> feedback = new ArrayList<>();
    /** Qiniu upload tokens handed out (Com/get_qiniu_uploadToken) */
    private final List<String> uploadTokens = new ArrayList<>();
    /** key -> the bytes uploaded to the Qiniu stand-in under it */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** The server's own address, where pictures and uploads are served */
    private String base;
    private int lastCommentId;
    /** Online Q&A: the filter lists (QaOnline/get_class_list), questions and answers */
    private final JsonObject qaFilters;
    private final List<Question> questions;
    private final List<Answer> answers;
    private int lastQuesId;
    private int lastAnsId;
    /** Parent school: the recommended classes and their articles (HotActivity's shape) */
    private final List<PaClass> paClasses;
    private final List<HotActivity> articles;
    /** comments on parent-school articles and hot activities (aid = the article's id) */
    private final List<ArticleComment> articleComments;
    private int lastArticleCommentId;
    /** Teacher class: tags, video series, their lessons, study and pay records, lesson comments */
    private final List<LessonTag> lessonTags;
    private final List<Series> series;
    private final List<Lesson> lessons;
    private final List<StudyLog> studyLogs;
    private final List<SeriesPay> seriesPays;
    private final List<LessonComment> lessonComments;
    private int lastLessonCommentId;
    private final List<Camera> cameras;
    /** A parent's camera trial, which the seed grants nobody (tests grant one). */
    public final List<CameraTrial> cameraTrials;
    private final List<WatchLog> watchLogs = new ArrayList<>();
    /** The circle (lib_circle): posts, comments, likes, follows, reports */
    private final CircleStore circle;
    /** The older version's subjects, teachers' swipes and calendar events */
    private final OlderClassStore olderClass;
    /** The older version's class albums */
    private final ClassPhotoStore classPhotos;
    /** The older version's school pages and forum favourites */
    private final OlderSchoolStore olderSchool;

    private CampusStore(JsonObject seed) {
        List<User> seedUsers = gson.fromJson(seed.get("users"), new TypeToken<List<User>>() {
        }.getType());
        for (User user : seedUsers) {
            users.put(user.mobile, user);
            lastUid = Math.max(lastUid, Integer.parseInt(user.uid));
        }
        areas = gson.fromJson(seed.get("areas"), new TypeToken<List<Area>>() {
        }.getType());
        appVersion = seed.getAsJsonObject("app_version");
        for (School school : list(seed, "schools", School.class)) {
            schools.put(school.scl_id, school);
        }
        for (Grade grade : list(seed, "grades", Grade.class)) {
            grades.put(grade.gra_id, grade);
        }
        for (SchoolClass schoolClass : list(seed, "classes", SchoolClass.class)) {
            classes.put(schoolClass.cls_id, schoolClass);
        }
        for (Pupil pupil : list(seed, "pupils", Pupil.class)) {
            pupils.put(pupil.stu_id, pupil);
        }
        roles = list(seed, "roles", Role.class);
        for (Role role : roles) {
            lastRid = Math.max(lastRid, Integer.parseInt(role.rid));
        }
        appFunctions = list(seed, "app_functions", AppFunction.class);
        ads = gson.fromJson(seed.get("ads"), Ads.class);
        banners = list(seed, "banners", Banner.class);
        boards = list(seed, "bulletin_boards", Board.class);
        hotActivities = list(seed, "hot_activities", HotActivity.class);
        welfareActs = list(seed, "welfare_acts", WelfareAct.class);
        notices = list(seed, "notices", Notice.class);
        dailyLoginCredits = seed.get("daily_login_credits").getAsInt();
        ecardSite = seed.get("ecard_site").getAsString();
        for (Dorm dorm : list(seed, "dorms", Dorm.class)) {
            dorms.put(dorm.stu_id, dorm);
        }
        attendance = list(seed, "attendance", Attendance.class);
        for (Attendance record : attendance) {
            lastAttId = Math.max(lastAttId, Integer.parseInt(record.att_id.substring(1)));
        }
        buses = list(seed, "buses", Bus.class);
        for (CardAccount account : list(seed, "card_accounts", CardAccount.class)) {
            openingBalances.put(account.stu_id, account.opening_balance);
        }
        payments = list(seed, "payments", Payment.class);
        telBills = list(seed, "tel_bills", TelBill.class);
        for (Ecard ecard : list(seed, "ecards", Ecard.class)) {
            ecards.put(ecard.stu_id, ecard);
        }
        exams = list(seed, "exams", Exam.class);
        scores = list(seed, "scores", Score.class);
        leaves = list(seed, "leaves", Leave.class);
        for (Leave leave : leaves) {
            lastLeaveId = Math.max(lastLeaveId, Integer.parseInt(leave.leave_id));
        }
        contactGroups = list(seed, "contact_groups", ContactGroup.class);
        contacts = list(seed, "contacts", Contact.class);
        homework = list(seed, "homework", Homework.class);
        homeworkComments = list(seed, "homework_comments", HomeworkComment.class);
        for (HomeworkComment comment : homeworkComments) {
            lastCommentId = Math.max(lastCommentId, Integer.parseInt(comment.ct_id));
        }
        pushMessages = list(seed, "push_messages", PushMessage.class);
        payLogs = list(seed, "pay_logs", PayLog.class);
        creditLogs = list(seed, "credit_logs", CreditLog.class);
        faqs = list(seed, "faqs", Faq.class);
        qaFilters = seed.getAsJsonObject("qa_filters");
        questions = list(seed, "qa_questions", Question.class);
        for (Question question : questions) {
            lastQuesId = Math.max(lastQuesId, Integer.parseInt(question.ques_id));
        }
        answers = list(seed, "qa_answers", Answer.class);
        for (Answer answer : answers) {
            lastAnsId = Math.max(lastAnsId, Integer.parseInt(answer.ans_id));
        }
        paClasses = list(seed, "paclass_classes", PaClass.class);
        articles = list(seed, "paclass_articles", HotActivity.class);
        articleComments = list(seed, "article_comments", ArticleComment.class);
        for (ArticleComment comment : articleComments) {
            lastArticleCommentId = Math.max(lastArticleCommentId, Integer.parseInt(comment.id));
        }
        lessonTags = list(seed, "lesson_tags", LessonTag.class);
        series = list(seed, "lesson_series", Series.class);
        lessons = list(seed, "lessons", Lesson.class);
        studyLogs = list(seed, "lesson_study_logs", StudyLog.class);
        seriesPays = list(seed, "series_pays", SeriesPay.class);
        lessonComments = list(seed, "lesson_comments", LessonComment.class);
        circle = gson.fromJson(seed.get("circle"), CircleStore.class);
        olderClass = gson.fromJson(seed.get("older_class"), OlderClassStore.class);
        classPhotos = gson.fromJson(seed.get("class_photos"), ClassPhotoStore.class);
        olderSchool = gson.fromJson(seed.get("older_school"), OlderSchoolStore.class);
        for (LessonComment comment : lessonComments) {
            lastLessonCommentId = Math.max(lastLessonCommentId, Integer.parseInt(comment.id));
        }
        cameras = list(seed, "cameras", Camera.class);
        cameraTrials = list(seed, "camera_trials", CameraTrial.class);
    }

    /** A seed section that is a JSON array, as a list of the given class. */
    private <T> List<T> list(JsonObject seed, String section, Class<T> type) {
        return gson.fromJson(seed.get(section), TypeToken.getParameterized(List.class, type).getType());
    }

    /** The seed's picture addresses are moved to base (the server's own address), which serves them. */
    static CampusStore fromSeed(String base) {
        try (InputStream in = CampusStore.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException(SEED + " is not on the class path");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replaceAll("https?://[\\w.-]+(/[^\"\\s]*\\.(jpg|jpeg|png|gif)\")", base + "$1");
            CampusStore store = new CampusStore(new Gson().fromJson(text, JsonObject.class));
            store.base = base;
            return store;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class albums; use them while holding this store's lock. */
    public ClassPhotoStore classPhotos() {
        return classPhotos;
    }

    /** The circle's data; use it while holding this store's lock. */
    public CircleStore circle() {
        return circle;
    }

    /** The older version's data; use it while holding this store's lock. */
    public OlderClassStore olderClass() {
        return olderClass;
    }

    /** The user with this pajx_uuid (how the older version names a user), or null. */
    public synchronized User userByUuid(String uuid) {
        for (User user : users.values()) {
            if (user.pajx_uuid.equals(uuid)) {
                return user;
            }
        }
        return null;
    }

    /** The older version's school data; use it while holding this store's lock. */
    public OlderSchoolStore olderSchool() {
        return olderSchool;
    }

    public synchronized User user(String mobile) {
        return users.get(mobile);
    }

    public synchronized User userByUid(String uid) {
        for (User user : users.values()) {
            if (user.uid.equals(uid)) {
                return user;
            }
        }
        return null;
    }

    /** A new account with the next uid; it has no school identity (pajx_*) yet. */
    public synchronized User addUser(String mobile, String password, String nickName, String area, String county) {
        User user = new User();
        user.uid = String.valueOf(++lastUid);
        user.mobile = mobile;
        user.password = password;
        user.nick_name = nickName;
        user.area = area;
        user.county = county;
        users.put(mobile, user);
        return user;
    }

    /** Issues a session token (the app's user_fp) for this user. */
    public synchronized String newSession(User user) {
        String userFp = CampusServer.md5(UUID.randomUUID().toString());
        sessions.put(userFp, user.uid);
        return userFp;
    }

    /** The user a user_fp belongs to, or null when the server never issued it. */
    public synchronized User userBySession(String userFp) {
        String uid = sessions.get(userFp);
        return uid == null ? null : userByUid(uid);
    }

    /** Makes and "sends" a 6-digit code: it is stored for the phone and printed to the log. */
    public synchronized String sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println(CampusServer.LOG + "SMS code for " + mobile + ": " + code);
        return code;
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized boolean smsCodeMatches(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        return sent != null && sent.equals(code);
    }

    /** A code is spent once the step it confirms has succeeded. */
    public synchronized void useSmsCode(String mobile) {
        smsCodes.remove(mobile);
    }

    public synchronized List<Area> provinces() {
        return areas;
    }

    /** The area with this code, at any depth, or null. */
    public synchronized Area area(String code) {
        return findArea(areas, code);
    }

    private Area findArea(List<Area> list, String code) {
        if (list == null) {
            return null;
        }
        for (Area area : list) {
            if (area.area_code.equals(code)) {
                return area;
            }
            Area found = findArea(area.child, code);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The version info Com/get_app_version hands out (AppBean's fields). */
    public synchronized JsonObject appVersion() {
        return appVersion;
    }

    /** Ends a session as if it had expired: the server refuses its user_fp from then on. */
    public synchronized void expireSession(String userFp) {
        sessions.remove(userFp);
    }

    public synchronized School school(String sclId) {
        return schools.get(sclId);
    }

    public synchronized Pupil pupil(String stuId) {
        return pupils.get(stuId);
    }

    public synchronized SchoolClass schoolClass(String clsId) {
        return classes.get(clsId);
    }

    public synchronized Grade grade(String graId) {
        return grades.get(graId);
    }

    /** The role with this rid, or null. */
    /** The request's rid when it is one of its session (user_fp) user's roles, else null. */
    public synchronized Role sessionRole(CampusServer.Request request) {
        User user = userBySession(request.param("user_fp"));
        Role role = user == null ? null : role(request.param("rid"));
        return role != null && role.uid.equals(user.uid) ? role : null;
    }

    public synchronized Role role(String rid) {
        for (Role role : roles) {
            if (role.rid.equals(rid)) {
                return role;
            }
        }
        return null;
    }

    /** The user's roles, in rid order. */
    public synchronized List<Role> roles(User user) {
        List<Role> list = new ArrayList<>();
        for (Role role : roles) {
            if (role.uid.equals(user.uid)) {
                list.add(role);
            }
        }
        return list;
    }

    /** The pupil of a parent's role, or null for the other roles. */
    public synchronized Pupil pupilOf(Role role) {
        return "1".equals(role.pajx_user_type) ? pupils.get(role.stu_id) : null;
    }

    /** The class of a role: its pupil's class (parent) or its own (teacher); null for a manager. */
    public synchronized SchoolClass classOf(Role role) {
        Pupil pupil = pupilOf(role);
        return classes.get(pupil != null ? pupil.cls_id : role.cls_id);
    }

    /** The school of a role: through its class, or its own scl_id (manager). */
    public synchronized School schoolOf(Role role) {
        SchoolClass schoolClass = classOf(role);
        if (schoolClass != null) {
            Grade grade = grades.get(schoolClass.gra_id);
            return grade == null ? null : schools.get(grade.scl_id);
        }
        return schools.get(role.scl_id);
    }

    /** The roles whose school is this one, in rid order. */
    public synchronized List<Role> rolesOfSchool(String sclId) {
        List<Role> list = new ArrayList<>();
        for (Role role : roles) {
            School school = schoolOf(role);
            if (school != null && school.scl_id.equals(sclId)) {
                list.add(role);
            }
        }
        return list;
    }

    /** Binds a pupil to one more parent; the parent's role for it comes with the next Auth/refresh_bind. */
    public synchronized void bindParent(String stuId, String uid) {
        Pupil pupil = pupils.get(stuId);
        if (!pupil.parents.contains(uid)) {
            pupil.parents.add(uid);
        }
    }

    /**
     * Brings the user's roles in line with the school's bindings (pupils' parents, classes' head
     * teachers, schools' managers): a binding without a role gets one with the next rid, a role
     * whose binding is gone is removed. Returns the user's roles afterwards.
     */
    public synchronized List<Role> syncRoles(User user) {
        // binding (user type:target id) -> role name of a new role
        Map<String, String> wanted = new LinkedHashMap<>();
        for (Pupil pupil : pupils.values()) {
            if (pupil.parents.contains(user.uid)) {
                wanted.put("1:" + pupil.stu_id, "家长");
            }
        }
        for (SchoolClass schoolClass : classes.values()) {
            if (user.uid.equals(schoolClass.head_teacher)) {
                wanted.put("2:" + schoolClass.cls_id, "班主任");
            }
        }
        for (School school : schools.values()) {
            if (school.managers.contains(user.uid)) {
                wanted.put("3:" + school.scl_id, "校长");
            }
        }
        Iterator<Role> it = roles.iterator();
        while (it.hasNext()) {
            Role role = it.next();
            if (role.uid.equals(user.uid) && wanted.remove(role.binding()) == null) {
                it.remove();
            }
        }
        for (Map.Entry<String, String> binding : wanted.entrySet()) {
            Role role = new Role();
            role.rid = String.valueOf(++lastRid);
            role.uid = user.uid;
            role.pajx_user_type = binding.getKey().substring(0, 1);
            String target = binding.getKey().substring(2);
            if ("1".equals(role.pajx_user_type)) {
                role.stu_id = target;
            } else if ("2".equals(role.pajx_user_type)) {
                role.cls_id = target;
            } else {
                role.scl_id = target;
            }
            role.role_name = binding.getValue();
            roles.add(role);
            if (user.pajx_uuid.isEmpty()) {
                user.pajx_uuid = "pajx-" + user.uid;
                user.pajx_user_type = role.pajx_user_type;
            }
        }
        return roles(user);
    }

    /**
     * A role as the app's UserRoleBean: the role joined with its user, pupil, class, grade and
     * school; the notice count and time come from the notices the role sees and has not read.
     */
    public synchronized Map<String, Object> roleInfo(Role role) {
        User user = userByUid(role.uid);
        Pupil pupil = pupilOf(role);
        SchoolClass schoolClass = classOf(role);
        Grade grade = schoolClass == null ? null : grades.get(schoolClass.gra_id);
        School school = schoolOf(role);
        List<Notice> seen = notices(role);
        int noticeUnread = 0;
        for (Notice notice : seen) {
            if (!role.read_notices.contains(notice.notice_id)) {
                noticeUnread++;
            }
        }
        String noticeLastTime = seen.isEmpty() ? "" : seen.get(0).create_time;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("distribute_type", role.pajx_user_type);
        info.put("rid", role.rid);
        info.put("scl_id", school == null ? "" : school.scl_id);
        info.put("scl_name", school == null ? "" : school.scl_name);
        info.put("gra_id", grade == null ? "" : grade.gra_id);
        info.put("gra_name", grade == null ? "" : grade.gra_name);
        info.put("gra_show_name", grade == null ? "" : grade.gra_show_name);
        info.put("cls_id", schoolClass == null ? "" : schoolClass.cls_id);
        info.put("cls_name", schoolClass == null ? "" : schoolClass.cls_name);
        info.put("cls_show_name", schoolClass == null ? "" : schoolClass.cls_show_name);
        info.put("stu_id", pupil == null ? "" : pupil.stu_id);
        info.put("stu_no", pupil == null ? "" : pupil.stu_no);
        info.put("stu_name", pupil == null ? "" : pupil.stu_name);
        info.put("pajx_nick_name", user.nick_name);
        info.put("pajx_uuid", user.pajx_uuid);
        info.put("pajx_user_type", role.pajx_user_type);
        info.put("is_manager", "3".equals(role.pajx_user_type) ? "1" : "0");
        info.put("role_name", role.role_name);
        info.put("area_code", school == null ? "" : school.area_code);
        info.put("notice_unread_num", noticeUnread);
        info.put("notice_last_time", noticeLastTime);
        info.put("hw_last_time", role.hw_last_time);
        info.put("hw_unread_num", role.hw_unread_num);
        info.put("bg_pic_url", role.bg_pic_url);
        info.put("num", noticeUnread + role.hw_unread_num);
        info.put("last_time", (int) Math.max(epochSeconds(noticeLastTime), epochSeconds(role.hw_last_time)));
        return info;
    }

    /** Push client id of the device that chose this role (Auth/save_client_id); also the user's. */
    public synchronized void saveClientId(Role role, String clientId) {
        role.client_id = clientId;
        userByUid(role.uid).client_id = clientId;
    }

    /** The functions a user type has, in seed order. */
    public synchronized List<AppFunction> appFunctions(String userType) {
        List<AppFunction> list = new ArrayList<>();
        for (AppFunction function : appFunctions) {
            if (function.user_types.contains(userType)) {
                list.add(function);
            }
        }
        return list;
    }

    public synchronized boolean hasFunction(String userType, String afCode) {
        for (AppFunction function : appFunctions(userType)) {
            if (function.af_code.equals(afCode)) {
                return true;
            }
        }
        return false;
    }

    /** Ad/get_ad for a position: enable_ad, ad_time and the ads there that have not ended yet. */
    public synchronized Map<String, Object> ads(String position) {
        long now = System.currentTimeMillis() / 1000;
        List<Ad> list = new ArrayList<>();
        for (Ad ad : ads.ad_list) {
            if (ad.position.equals(position) && Long.parseLong(ad.end_time) > now) {
                list.add(ad);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("enable_ad", ads.enable_ad);
        data.put("ad_time", ads.ad_time);
        data.put("ad_list", list);
        return data;
    }

    /**
     * Makes the ad with this title run now: from a minute ago for the given seconds (the splash
     * shows an ad only strictly between its start and end). Returns it, or null when none has it.
     */
    public synchronized Ad activateAd(String title, int seconds) {
        long now = System.currentTimeMillis() / 1000;
        for (Ad ad : ads.ad_list) {
            if (ad.title.equals(title)) {
                ad.start_time = String.valueOf(now - 60);
                ad.end_time = String.valueOf(now + seconds);
                return ad;
            }
        }
        return null;
    }

    /** The school's banners and those for every school (scl_id ""), in seed order. */
    public synchronized List<Banner> banners(String sclId) {
        List<Banner> list = new ArrayList<>();
        for (Banner banner : banners) {
            if (banner.scl_id.isEmpty() || banner.scl_id.equals(sclId)) {
                list.add(banner);
            }
        }
        return list;
    }

    /** The school's bulletin board, newest first. */
    public synchronized List<Board> boards(String sclId) {
        List<Board> list = new ArrayList<>();
        for (Board board : boards) {
            if (board.scl_id.equals(sclId)) {
                list.add(board);
            }
        }
        list.sort(Comparator.comparing((Board board) -> board.create_time).reversed());
        return list;
    }

    /** The hot activities, recommended ones first, then newest first. */
    public synchronized List<HotActivity> hotActivities() {
        List<HotActivity> list = new ArrayList<>(hotActivities);
        list.sort(Comparator.comparing((HotActivity act) -> act.recd_status)
                .thenComparing(act -> act.create_time).reversed());
        return list;
    }

    /** The welfare activity running now (the latest started when several are), or null. */
    public synchronized WelfareAct runningWelfareAct() {
        long now = System.currentTimeMillis() / 1000;
        WelfareAct running = null;
        for (WelfareAct act : welfareActs) {
            long start = Long.parseLong(act.start_time);
            if (start <= now && now < Long.parseLong(act.end_time)
                    && (running == null || start > Long.parseLong(running.start_time))) {
                running = act;
            }
        }
        return running;
    }

    /**
     * The notices a role sees, newest first: its school's notices for the whole school and for the
     * role's class; a manager sees all of the school's.
     */
    public synchronized List<Notice> notices(Role role) {
        List<Notice> list = new ArrayList<>();
        School school = schoolOf(role);
        SchoolClass schoolClass = classOf(role);
        if (school == null) {
            return list;
        }
        for (Notice notice : notices) {
            if (notice.scl_id.equals(school.scl_id) && (notice.cls_id.isEmpty() || "3".equals(role.pajx_user_type)
                    || schoolClass != null && notice.cls_id.equals(schoolClass.cls_id))) {
                list.add(notice);
            }
        }
        list.sort(Comparator.comparing((Notice notice) -> notice.create_time).reversed());
        return list;
    }

    public synchronized void markNoticesRead(Role role, List<Notice> read) {
        for (Notice notice : read) {
            if (!role.read_notices.contains(notice.notice_id)) {
                role.read_notices.add(notice.notice_id);
            }
        }
    }

    /**
     * Com/save_user_login: the first call of a day adds the daily credits to the user's
     * extcredits1 and returns them; later calls that day return 0.
     */
    public synchronized int dailyLogin(User user) {
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        if (today.equals(user.login_credit_day)) {
            return 0;
        }
        user.login_credit_day = today;
        user.extcredits1 = String.valueOf(Integer.parseInt(user.extcredits1) + dailyLoginCredits);
        return dailyLoginCredits;
    }

    /** The e-card site's sign-in address for a pupil, with a fresh one-time ticket. */
    public synchronized String ecardUrl(Pupil pupil) {
        return ecardSite + "?stu_no=" + pupil.stu_no + "&ticket=" + CampusServer.md5(UUID.randomUUID().toString());
    }

    /**
     * A pupil's swipes of the last scopeDays days, newest first; a non-empty attType or equNo
     * keeps only those, a non-empty start or end (yyyyMMddHHmmss) bounds the time.
     */
    public synchronized List<Attendance> attendance(String stuId, int scopeDays, String attType, String equNo,
                                                    String start, String end) {
        String from = LocalDateTime.now().minusDays(scopeDays).format(TIME);
        List<Attendance> list = new ArrayList<>();
        for (Attendance record : attendance) {
            if (record.stu_id.equals(stuId) && record.att_time.compareTo(from) >= 0
                    && (attType.isEmpty() || record.att_type.equals(attType))
                    && (equNo.isEmpty() || record.equ_no.equals(equNo))
                    && (start.isEmpty() || record.att_time.compareTo(start) >= 0)
                    && (end.isEmpty() || record.att_time.compareTo(end) <= 0)) {
                list.add(record);
            }
        }
        list.sort(Comparator.comparing((Attendance record) -> record.att_time).reversed());
        return list;
    }

    public synchronized Attendance attendanceRecord(String attId) {
        for (Attendance record : attendance) {
            if (record.att_id.equals(attId)) {
                return record;
            }
        }
        return null;
    }

    /** A swipe as a card reader reports it; it gets the next att_id. */
    public synchronized Attendance recordSwipe(Attendance record) {
        record.att_id = "a" + (++lastAttId);
        attendance.add(record);
        return record;
    }

    public synchronized Dorm dorm(String stuId) {
        return dorms.get(stuId);
    }

    /** The school's buses, in seed order. */
    public synchronized List<Bus> buses(String sclId) {
        List<Bus> list = new ArrayList<>();
        for (Bus bus : buses) {
            if (bus.scl_id.equals(sclId)) {
                list.add(bus);
            }
        }
        return list;
    }

    public synchronized Bus bus(String equNo) {
        for (Bus bus : buses) {
            if (bus.equ_no.equals(equNo)) {
                return bus;
            }
        }
        return null;
    }

    /** The last swipe on a bus's reader (att_type 5): the pupil's, or anyone's for a null stuId; "" when none. */
    public synchronized String lastBusSwipe(String equNo, String stuId) {
        String last = "";
        for (Attendance record : attendance) {
            if ("5".equals(record.att_type) && record.equ_no.equals(equNo)
                    && (stuId == null || record.stu_id.equals(stuId)) && record.att_time.compareTo(last) > 0) {
                last = record.att_time;
            }
        }
        return last;
    }

    /** A payment (negative) or top-up (positive) on a pupil's card, as the card machine reports it. */
    public synchronized Payment pay(String stuId, String dealTime, BigDecimal amount) {
        Payment payment = new Payment();
        payment.stu_id = stuId;
        payment.deal_time = dealTime;
        payment.mon_deal = amount;
        payments.add(payment);
        return payment;
    }

    /**
     * A pupil's card deals whose time starts with the prefix (a yyyyMMdd day or a yyyyMM month),
     * newest first, each with the balance after it (mon_db_curr) from the opening balance.
     */
    public synchronized List<Map<String, Object>> paymentBooks(String stuId, String prefix) {
        List<Payment> all = new ArrayList<>();
        for (Payment payment : payments) {
            if (payment.stu_id.equals(stuId)) {
                all.add(payment);
            }
        }
        all.sort(Comparator.comparing((Payment payment) -> payment.deal_time));
        BigDecimal balance = openingBalances.getOrDefault(stuId, BigDecimal.ZERO);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Payment payment : all) {
            balance = balance.add(payment.mon_deal);
            if (payment.deal_time.startsWith(prefix)) {
                Map<String, Object> book = new LinkedHashMap<>();
                book.put("deal_time", payment.deal_time);
                book.put("mon_deal", payment.mon_deal);
                book.put("mon_db_curr", balance);
                list.add(0, book);
            }
        }
        return list;
    }

    /** A pupil's family-phone calls in a month (yyyyMM), newest first. */
    public synchronized List<TelBill> telBills(String stuId, String month) {
        List<TelBill> list = new ArrayList<>();
        for (TelBill bill : telBills) {
            if (bill.stu_id.equals(stuId) && bill.call_time.startsWith(month)) {
                list.add(bill);
            }
        }
        list.sort(Comparator.comparing((TelBill bill) -> bill.call_time).reversed());
        return list;
    }

    public synchronized Ecard ecard(String stuId) {
        return ecards.get(stuId);
    }

    /** Replaces the e-card's phone book with these names and phones (same length). */
    public synchronized void savePhoneBook(Ecard ecard, List<String> names, List<String> phones) {
        ecard.spb_info = new ArrayList<>();
        for (int i = 0; i < phones.size(); i++) {
            PhoneBookEntry entry = new PhoneBookEntry();
            entry.spb_name = names.get(i);
            entry.spb_phone = phones.get(i);
            ecard.spb_info.add(entry);
        }
    }

    /** The exams of a school, of one grade when graId is not null, newest first. */
    public synchronized List<Exam> exams(String sclId, String graId) {
        List<Exam> list = new ArrayList<>();
        for (Exam exam : exams) {
            if (exam.scl_id.equals(sclId) && (graId == null || exam.gra_id.equals(graId))) {
                list.add(exam);
            }
        }
        list.sort(Comparator.comparing((Exam exam) -> exam.exam_time).reversed());
        return list;
    }

    public synchronized Exam exam(String id) {
        for (Exam exam : exams) {
            if (exam.id.equals(id)) {
                return exam;
            }
        }
        return null;
    }

    /** A pupil's score in one subject of an exam, or null when none is stored. */
    public synchronized Integer score(String examId, String stuId, String subject) {
        for (Score score : scores) {
            if (score.exam_id.equals(examId) && score.stu_id.equals(stuId) && score.subject.equals(subject)) {
                return score.score;
            }
        }
        return null;
    }

    /** A new leave request, waiting for its auditors (uids). */
    public synchronized Leave addLeave(Leave leave, List<String> auditorUids) {
        leave.leave_id = String.valueOf(++lastLeaveId);
        leave.leave_status = "1";
        leave.create_time = LocalDateTime.now().format(TIME);
        for (String uid : auditorUids) {
            Audit audit = new Audit();
            audit.uid = uid;
            leave.auditors.add(audit);
        }
        leaves.add(leave);
        return leave;
    }

    public synchronized Leave leave(String leaveId) {
        for (Leave leave : leaves) {
            if (leave.leave_id.equals(leaveId)) {
                return leave;
            }
        }
        return null;
    }

    /** The leaves of these pupils, newest first. */
    public synchronized List<Leave> leaves(List<String> stuIds) {
        List<Leave> list = new ArrayList<>();
        for (Leave leave : leaves) {
            if (stuIds.contains(leave.stu_id)) {
                list.add(leave);
            }
        }
        list.sort(Comparator.comparing((Leave leave) -> leave.create_time).reversed());
        return list;
    }

    /** The applicant takes a waiting leave back: it is revoked. */
    public synchronized void cancelLeave(Leave leave) {
        leave.leave_status = "3";
    }

    /** The pupils of a class. */
    public synchronized List<String> pupilsOfClass(String clsId) {
        List<String> list = new ArrayList<>();
        for (Pupil pupil : pupils.values()) {
            if (pupil.cls_id.equals(clsId)) {
                list.add(pupil.stu_id);
            }
        }
        return list;
    }

    /** The classes of a school, in seed order. */
    public synchronized List<SchoolClass> classesOfSchool(String sclId) {
        List<SchoolClass> list = new ArrayList<>();
        for (SchoolClass schoolClass : classes.values()) {
            Grade grade = grades.get(schoolClass.gra_id);
            if (grade != null && grade.scl_id.equals(sclId)) {
                list.add(schoolClass);
            }
        }
        return list;
    }

    /** The pupils of a school, of one grade when graId is not empty. */
    public synchronized List<String> pupilsOfSchool(String sclId, String graId) {
        List<String> list = new ArrayList<>();
        for (Pupil pupil : pupils.values()) {
            SchoolClass schoolClass = classes.get(pupil.cls_id);
            Grade grade = schoolClass == null ? null : grades.get(schoolClass.gra_id);
            if (grade != null && grade.scl_id.equals(sclId) && (graId.isEmpty() || grade.gra_id.equals(graId))) {
                list.add(pupil.stu_id);
            }
        }
        return list;
    }

    /** The school's address-book groups under a parent group ("0" = top level), in seed order. */
    public synchronized List<ContactGroup> contactGroups(String sclId, String groupPid) {
        List<ContactGroup> list = new ArrayList<>();
        for (ContactGroup group : contactGroups) {
            if (group.scl_id.equals(sclId) && group.group_pid.equals(groupPid)) {
                list.add(group);
            }
        }
        return list;
    }

    public synchronized ContactGroup contactGroup(String sclId, String groupId) {
        for (ContactGroup group : contactGroups) {
            if (group.scl_id.equals(sclId) && group.group_id.equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    /** The school's contacts in a group or its subgroups (every contact for a null group), each once. */
    public synchronized List<Contact> contacts(String sclId, ContactGroup group) {
        List<Contact> list = new ArrayList<>();
        for (Contact contact : contacts) {
            if (contact.scl_id.equals(sclId) && (group == null || inGroup(contact, group))) {
                list.add(contact);
            }
        }
        return list;
    }

    private boolean inGroup(Contact contact, ContactGroup group) {
        if (contact.group_ids.contains(group.group_id)) {
            return true;
        }
        for (ContactGroup child : contactGroups(group.scl_id, group.group_id)) {
            if (inGroup(contact, child)) {
                return true;
            }
        }
        return false;
    }

    /** The school's contacts whose name holds the key. */
    public synchronized List<Contact> searchContacts(String sclId, String key) {
        List<Contact> list = new ArrayList<>();
        for (Contact contact : contacts(sclId, null)) {
            if (contact.true_name.contains(key)) {
                list.add(contact);
            }
        }
        return list;
    }

    /**
     * Keeps a pupil's newly uploaded face photo; it replaces the one before. It is served at its
     * url, which the pupil's face records (pic_type 1) carry from then on.
     */
    public synchronized FacePic saveFacePic(String stuId, String fileName, byte[] bytes) {
        FacePic pic = new FacePic();
        pic.file_name = fileName;
        pic.bytes = bytes;
        pic.upload_time = LocalDateTime.now().format(TIME);
        String key = "att/face-" + stuId + "-" + System.nanoTime() + ".jpg";
        saveUpload(key, bytes);
        pic.url = fileUrl(key);
        for (Attendance record : attendance) {
            for (AttPic attPic : record.pics) {
                if (record.stu_id.equals(stuId) && "1".equals(attPic.pic_type)) {
                    attPic.att_img_url = pic.url;
                }
            }
        }
        facePics.put(stuId, pic);
        return pic;
    }

    public synchronized FacePic facePic(String stuId) {
        return facePics.get(stuId);
    }

    /** A class's homework, newest first. */
    public synchronized List<Homework> homework(String clsId) {
        List<Homework> list = new ArrayList<>();
        for (Homework hw : homework) {
            if (hw.cls_id.equals(clsId)) {
                list.add(hw);
            }
        }
        list.sort(Comparator.comparing((Homework hw) -> hw.create_time).reversed());
        return list;
    }

    public synchronized Homework homeworkById(String hwId) {
        for (Homework hw : homework) {
            if (hw.hw_id.equals(hwId)) {
                return hw;
            }
        }
        return null;
    }

    /**
     * A parent confirms that its pupil has seen a homework: the pupil joins looked, and the pupil's
     * parents' roles count one unconfirmed homework less. False when it was confirmed before.
     */
    public synchronized boolean markLooked(Homework hw, String stuId) {
        if (hw.looked.contains(stuId)) {
            return false;
        }
        hw.looked.add(stuId);
        for (Role role : roles) {
            if ("1".equals(role.pajx_user_type) && role.stu_id.equals(stuId) && role.hw_unread_num > 0) {
                role.hw_unread_num--;
            }
        }
        return true;
    }

    /** A homework's comments, newest first. */
    public synchronized List<HomeworkComment> homeworkComments(String hwId) {
        List<HomeworkComment> list = new ArrayList<>();
        for (HomeworkComment comment : homeworkComments) {
            if (comment.hw_id.equals(hwId)) {
                list.add(comment);
            }
        }
        list.sort(Comparator.comparing((HomeworkComment comment) -> comment.create_time)
                .thenComparing(comment -> Integer.parseInt(comment.ct_id)).reversed());
        return list;
    }

    public synchronized HomeworkComment homeworkComment(String ctId) {
        for (HomeworkComment comment : homeworkComments) {
            if (comment.ct_id.equals(ctId)) {
                return comment;
            }
        }
        return null;
    }

    /** A new comment with the next ct_id, written now. */
    public synchronized HomeworkComment addHomeworkComment(HomeworkComment comment) {
        comment.ct_id = String.valueOf(++lastCommentId);
        comment.create_time = LocalDateTime.now().format(TIME);
        homeworkComments.add(comment);
        return comment;
    }

    public synchronized void deleteHomeworkComment(HomeworkComment comment) {
        homeworkComments.remove(comment);
    }

    /** A homework a teacher posts (the older version): the next hw_id, written now. */
    public synchronized Homework addHomework(Homework hw) {
        int last = 0;
        for (Homework other : homework) {
            last = Math.max(last, Integer.parseInt(other.hw_id));
        }
        hw.hw_id = String.valueOf(last + 1);
        hw.create_time = LocalDateTime.now().format(TIME);
        homework.add(hw);
        return hw;
    }

    /** A homework goes with its comments. */
    public synchronized void deleteHomework(Homework hw) {
        homework.remove(hw);
        homeworkComments.removeIf(comment -> comment.hw_id.equals(hw.hw_id));
    }

    public synchronized Notice notice(String noticeId) {
        for (Notice notice : notices) {
            if (notice.notice_id.equals(noticeId)) {
                return notice;
            }
        }
        return null;
    }

    /** A notice published with the older version's screens: the next notice_id, written now. */
    public synchronized Notice addNotice(Notice notice) {
        int last = 0;
        for (Notice other : notices) {
            last = Math.max(last, Integer.parseInt(other.notice_id));
        }
        notice.notice_id = String.valueOf(last + 1);
        notice.create_time = LocalDateTime.now().format(TIME);
        notices.add(notice);
        return notice;
    }

    public synchronized void deleteNotice(Notice notice) {
        notices.remove(notice);
    }

    /** The notices of a school (clsId "": those for the whole school) or of one of its classes, newest first. */
    public synchronized List<Notice> notices(String sclId, String clsId) {
        List<Notice> list = new ArrayList<>();
        for (Notice notice : notices) {
            if (notice.scl_id.equals(sclId) && notice.cls_id.equals(clsId)) {
                list.add(notice);
            }
        }
        list.sort(Comparator.comparing((Notice notice) -> notice.create_time).reversed());
        return list;
    }

    /** The messages pushed to a user, newest first. */
    public synchronized List<PushMessage> pushMessages(String uid) {
        List<PushMessage> list = new ArrayList<>();
        for (PushMessage message : pushMessages) {
            if (message.uid.equals(uid)) {
                list.add(message);
            }
        }
        list.sort(Comparator.comparing((PushMessage message) -> message.push_time).reversed());
        return list;
    }

    /** What a user paid, newest first. */
    public synchronized List<PayLog> payLogs(String uid) {
        List<PayLog> list = new ArrayList<>();
        for (PayLog log : payLogs) {
            if (log.uid.equals(uid)) {
                list.add(log);
            }
        }
        list.sort(Comparator.comparing((PayLog log) -> log.create_time).reversed());
        return list;
    }

    /** A user's credit changes, newest first (the later-added first among equal times). */
    public synchronized List<CreditLog> creditLogs(String uid) {
        List<CreditLog> list = new ArrayList<>();
        for (CreditLog log : creditLogs) {
            if (log.uid.equals(uid)) {
                list.add(0, log);
            }
        }
        list.sort(Comparator.comparing((CreditLog log) -> log.time).reversed());
        return list;
    }

    /**
     * Moves credits (extcredits1) from one user to others, logging each change on both sides.
     * amounts: uid -> credits, each above 0; the caller has checked that the giver has enough.
     */
    public synchronized void distributeCredits(User from, Map<String, Integer> amounts) {
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        for (Map.Entry<String, Integer> amount : amounts.entrySet()) {
            User to = userByUid(amount.getKey());
            from.extcredits1 = String.valueOf(Integer.parseInt(from.extcredits1) - amount.getValue());
            to.extcredits1 = String.valueOf(Integer.parseInt(to.extcredits1) + amount.getValue());
            creditLogs.add(creditLog(from.uid, "分配积分给" + to.nick_name, time, "-" + amount.getValue()));
            creditLogs.add(creditLog(to.uid, from.nick_name + "分配积分", time, "+" + amount.getValue()));
        }
    }

    private static CreditLog creditLog(String uid, String title, String time, String score) {
        CreditLog log = new CreditLog();
        log.uid = uid;
        log.title = title;
        log.time = time;
        log.score = score;
        return log;
    }

    /** The FAQs of a type ("0", "1", "2"), in seed order. */
    public synchronized List<Faq> faqs(String type) {
        List<Faq> list = new ArrayList<>();
        for (Faq faq : faqs) {
            if (faq.type.equals(type)) {
                list.add(faq);
            }
        }
        return list;
    }

    /** Keeps a user's feedback as it came. */
    public synchronized Feedback addFeedback(String uid, String content, String deviceInfo) {
        Feedback item = new Feedback();
        item.uid = uid;
        item.content = content;
        item.device_info = deviceInfo;
        item.create_time = LocalDateTime.now().format(TIME);
        feedback.add(item);
        return item;
    }

    /** All feedback received, oldest first. */
    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    /**
     * A new Qiniu upload token, remembered as handed out. It has Qiniu's form (access key, sign,
     * URL-safe Base64 of the put policy with its scope and deadline), which the SDK reads.
     */
    public synchronized String newUploadToken() {
        String policy = "{\"scope\":\"campus\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "campus:" + CampusServer.md5(UUID.randomUUID().toString()) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        uploadTokens.add(token);
        return token;
    }

    public synchronized boolean isUploadToken(String token) {
        return uploadTokens.contains(token);
    }

    /** Keeps an upload's bytes under its key; fileUrl(key) serves them. */
    public synchronized void saveUpload(String key, byte[] bytes) {
        uploads.put(key, bytes);
    }

    /** The bytes uploaded under key, or null. */
    public synchronized byte[] upload(String key) {
        return uploads.get(key);
    }

    /** The address at which the server serves what was uploaded under key. */
    public synchronized String fileUrl(String key) {
        return base + "/" + key;
    }

    /** The Q&A filter lists {stages, subject, status, sort}, each [{key, value}]. */
    public synchronized JsonObject qaFilters() {
        return qaFilters;
    }

    /** The value shown for a filter key of a list ("stages", "subject"), "" when unknown or "0". */
    public synchronized String qaFilterValue(String list, String key) {
        for (com.google.gson.JsonElement item : qaFilters.getAsJsonArray(list)) {
            JsonObject entry = item.getAsJsonObject();
            if (!"0".equals(key) && entry.get("key").getAsString().equals(key)) {
                return entry.get("value").getAsString();
            }
        }
        return "";
    }

    /** The questions asked in a school, newest first. */
    public synchronized List<Question> questions(String sclId) {
        List<Question> list = new ArrayList<>();
        for (Question question : questions) {
            if (question.scl_id.equals(sclId)) {
                list.add(question);
            }
        }
        list.sort(Comparator.comparing((Question question) -> question.create_time)
                .thenComparing(question -> Integer.parseInt(question.ques_id)).reversed());
        return list;
    }

    public synchronized Question question(String quesId) {
        for (Question question : questions) {
            if (question.ques_id.equals(quesId)) {
                return question;
            }
        }
        return null;
    }

    /** A new question with the next ques_id, asked now. */
    public synchronized Question addQuestion(Question question) {
        question.ques_id = String.valueOf(++lastQuesId);
        question.create_time = LocalDateTime.now().format(TIME);
        questions.add(question);
        return question;
    }

    /** A question's answers: the adopted one first, then oldest first. */
    public synchronized List<Answer> answers(Question question) {
        List<Answer> list = new ArrayList<>();
        for (Answer answer : answers) {
            if (answer.ques_id.equals(question.ques_id)) {
                list.add(answer);
            }
        }
        list.sort(Comparator.comparing((Answer answer) -> !answer.ans_id.equals(question.adopted_ans_id))
                .thenComparing(answer -> answer.create_time)
                .thenComparing(answer -> Integer.parseInt(answer.ans_id)));
        return list;
    }

    public synchronized Answer answer(String ansId) {
        for (Answer answer : answers) {
            if (answer.ans_id.equals(ansId)) {
                return answer;
            }
        }
        return null;
    }

    /** A new answer with the next ans_id, written now. */
    public synchronized Answer addAnswer(Answer answer) {
        answer.ans_id = String.valueOf(++lastAnsId);
        answer.create_time = LocalDateTime.now().format(TIME);
        answers.add(answer);
        return answer;
    }

    /** The teachers of a school: users with a teacher role in one of its classes, in uid order. */
    public synchronized List<User> teachersOf(String sclId) {
        List<User> list = new ArrayList<>();
        for (Role role : roles) {
            School school = "2".equals(role.pajx_user_type) ? schoolOf(role) : null;
            User user = userByUid(role.uid);
            if (school != null && school.scl_id.equals(sclId) && user != null && !list.contains(user)) {
                list.add(user);
            }
        }
        list.sort(Comparator.comparing(user -> user.uid));
        return list;
    }

    /** The parent-school classes, in seed order. */
    public synchronized List<PaClass> paClasses() {
        return new ArrayList<>(paClasses);
    }

    /** The articles of a class (cid "" = all), newest first. */
    public synchronized List<HotActivity> articles(String cid) {
        List<HotActivity> list = new ArrayList<>();
        for (HotActivity article : articles) {
            if (cid.isEmpty() || article.cid.equals(cid)) {
                list.add(article);
            }
        }
        list.sort(Comparator.comparing((HotActivity article) -> article.create_time).reversed());
        return list;
    }

    /** A parent-school article (hot == false) or hot activity (hot == true) by id, or null. */
    public synchronized HotActivity article(String aid, boolean hot) {
        for (HotActivity article : hot ? hotActivities : articles) {
            if (article.id.equals(aid)) {
                return article;
            }
        }
        return null;
    }

    /** An article's comments, newest first. */
    public synchronized List<ArticleComment> articleComments(String aid) {
        List<ArticleComment> list = new ArrayList<>();
        for (ArticleComment comment : articleComments) {
            if (comment.aid.equals(aid)) {
                list.add(comment);
            }
        }
        list.sort(Comparator.comparing((ArticleComment comment) -> comment.comment_time)
                .thenComparing(comment -> Integer.parseInt(comment.id)).reversed());
        return list;
    }

    public synchronized ArticleComment articleComment(String id) {
        for (ArticleComment comment : articleComments) {
            if (comment.id.equals(id)) {
                return comment;
            }
        }
        return null;
    }

    /** A new comment on an article with the next id, written now; the article counts it. */
    public synchronized ArticleComment addArticleComment(HotActivity article, ArticleComment comment) {
        comment.id = String.valueOf(++lastArticleCommentId);
        comment.aid = article.id;
        comment.comment_time = System.currentTimeMillis() / 1000;
        articleComments.add(comment);
        article.comment_num++;
        return comment;
    }

    public synchronized void deleteArticleComment(HotActivity article, ArticleComment comment) {
        articleComments.remove(comment);
        article.comment_num = Math.max(0, article.comment_num - 1);
    }

    /** Adds uid to the list when absent, else removes it; true when it is in the list afterwards. */
    public synchronized boolean toggle(List<String> uids, String uid) {
        if (uids.remove(uid)) {
            return false;
        }
        uids.add(uid);
        return true;
    }

    /** The teacher-class tags, in seed order. */
    public synchronized List<LessonTag> lessonTags() {
        return new ArrayList<>(lessonTags);
    }

    /** The series, recommended ones first, then newest first. */
    public synchronized List<Series> series() {
        List<Series> list = new ArrayList<>(series);
        list.sort(Comparator.comparing((Series item) -> item.recd_status)
                .thenComparing(item -> item.create_time).reversed());
        return list;
    }

    public synchronized Series seriesById(String seriesId) {
        for (Series item : series) {
            if (item.series_id.equals(seriesId)) {
                return item;
            }
        }
        return null;
    }

    /** A series' lessons, in seed order. */
    public synchronized List<Lesson> lessons(String seriesId) {
        List<Lesson> list = new ArrayList<>();
        for (Lesson lesson : lessons) {
            if (lesson.series_id.equals(seriesId)) {
                list.add(lesson);
            }
        }
        return list;
    }

    public synchronized Lesson lesson(String lesId) {
        for (Lesson lesson : lessons) {
            if (lesson.les_id.equals(lesId)) {
                return lesson;
            }
        }
        return null;
    }

    /** A user's study records, newest first. */
    public synchronized List<StudyLog> studyLogs(String uid) {
        List<StudyLog> list = new ArrayList<>();
        for (StudyLog log : studyLogs) {
            if (log.uid.equals(uid)) {
                list.add(log);
            }
        }
        list.sort(Comparator.comparing((StudyLog log) -> log.update_time).reversed());
        return list;
    }

    /** The user's record of a series (one a series), moved to this lesson now. */
    public synchronized StudyLog saveStudy(String uid, Lesson lesson) {
        StudyLog found = null;
        for (StudyLog log : studyLogs) {
            if (log.uid.equals(uid) && log.series_id.equals(lesson.series_id)) {
                found = log;
            }
        }
        if (found == null) {
            found = new StudyLog();
            found.uid = uid;
            found.series_id = lesson.series_id;
            studyLogs.add(found);
            seriesById(lesson.series_id).study_num++;
        }
        found.les_id = lesson.les_id;
        found.update_time = LocalDateTime.now().format(TIME);
        if (!found.studied.contains(lesson.les_id)) {
            found.studied.add(lesson.les_id);
        }
        return found;
    }

    /** How many users have seen this lesson. */
    public synchronized int readers(Lesson lesson) {
        int count = 0;
        for (StudyLog log : studyLogs) {
            if (log.studied.contains(lesson.les_id)) {
                count++;
            }
        }
        return count;
    }

    /** The user's record of a series, or null. */
    public synchronized StudyLog studyLog(String uid, String seriesId) {
        for (StudyLog log : studyLogs) {
            if (log.uid.equals(uid) && log.series_id.equals(seriesId)) {
                return log;
            }
        }
        return null;
    }

    /** What a user paid for series, newest first. */
    public synchronized List<SeriesPay> seriesPays(String uid) {
        List<SeriesPay> list = new ArrayList<>();
        for (SeriesPay pay : seriesPays) {
            if (pay.uid.equals(uid)) {
                list.add(pay);
            }
        }
        list.sort(Comparator.comparing((SeriesPay pay) -> pay.create_time).reversed());
        return list;
    }

    public synchronized boolean hasPaid(String uid, Series item) {
        for (SeriesPay pay : seriesPays) {
            if (pay.uid.equals(uid) && pay.series_id.equals(item.series_id)) {
                return true;
            }
        }
        return false;
    }

    /** Buys a series: its price in coins (extcredits2) leaves the user, logged as a pay and in the pay log. */
    public synchronized SeriesPay paySeries(User user, Series item) {
        user.extcredits2 = String.valueOf(Integer.parseInt(user.extcredits2) - Integer.parseInt(item.pay_price));
        SeriesPay pay = new SeriesPay();
        pay.uid = user.uid;
        pay.series_id = item.series_id;
        pay.pay_price = item.pay_price;
        pay.create_time = LocalDateTime.now().format(TIME);
        seriesPays.add(pay);
        PayLog log = new PayLog();
        log.uid = user.uid;
        log.create_time = pay.create_time;
        log.price = item.pay_price;
        log.pay_type = "1";
        log.pay_title = "教师课堂";
        log.pay_content = "购买课程：" + item.series_title;
        payLogs.add(log);
        return pay;
    }

    /** A lesson's comments, newest first. */
    public synchronized List<LessonComment> lessonComments(String lesId) {
        List<LessonComment> list = new ArrayList<>();
        for (LessonComment comment : lessonComments) {
            if (comment.les_id.equals(lesId)) {
                list.add(comment);
            }
        }
        list.sort(Comparator.comparing((LessonComment comment) -> comment.comment_time)
                .thenComparing(comment -> Integer.parseInt(comment.id)).reversed());
        return list;
    }

    /** A new comment on a lesson with the next id, written now. */
    public synchronized LessonComment addLessonComment(LessonComment comment) {
        comment.id = String.valueOf(++lastLessonCommentId);
        comment.comment_time = System.currentTimeMillis() / 1000;
        lessonComments.add(comment);
        return comment;
    }

    /**
     * The cameras a role may watch, in seed order: its school's public-area cameras, and the class
     * cameras of its class (a manager: of every class of its school).
     */
    public synchronized List<Camera> cameras(Role role) {
        School school = schoolOf(role);
        SchoolClass own = classOf(role);
        List<Camera> list = new ArrayList<>();
        for (Camera camera : cameras) {
            if (school != null && school.scl_id.equals(camera.scl_id) && (camera.cls_id.isEmpty()
                    || "3".equals(role.pajx_user_type) || own != null && own.cls_id.equals(camera.cls_id))) {
                list.add(camera);
            }
        }
        return list;
    }

    /** The end (yyyyMMddHHmmss) of the user's trial of the cameras, or "" when it has none. */
    public synchronized String cameraTrialEnd(String uid) {
        for (CameraTrial trial : cameraTrials) {
            if (trial.uid.equals(uid)) {
                return trial.exp_endtime;
            }
        }
        return "";
    }

    public synchronized WatchLog recordWatch(String uid, Camera camera, long seconds, String actionFp) {
        WatchLog log = new WatchLog();
        log.uid = uid;
        log.camera_id = camera.camera_id;
        log.look_duration = seconds;
        log.action_fp = actionFp;
        watchLogs.add(log);
        return log;
    }

    /** What a user watched, oldest first. */
    public synchronized List<WatchLog> watchLogs(String uid) {
        List<WatchLog> list = new ArrayList<>();
        for (WatchLog log : watchLogs) {
            if (log.uid.equals(uid)) {
                list.add(log);
            }
        }
        return list;
    }

    /** A yyyyMMddHHmmss time in epoch seconds (device time zone, as the app reads it); 0 for "". */
    static long epochSeconds(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        return LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                .atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /**
     * An account. The fields named like UserInfoBean's go to the app as user_info; password,
     * client_id (the push client id of the last device that logged in), must_change_password,
     * area, county, wb_respond_num and login_credit_day stay on the server.
     */
    public static class User {
        public String uid;
        public String mobile;
        public String password;
        public String nick_name;
        public String avatar_url = "";
        public String pajx_uuid = "";
        public String pajx_user_type = "";
        public String sign_continue_num = "0";
        public String sign_lasttime = "0";
        public String extcredits1 = "0";
        public String extcredits2 = "0";
        public String extcredits2_lock = "0";
        public String is_signed = "0";
        public String is_muted = "0";
        public int sys_notice_num;
        public String client_id = "";
        public boolean must_change_password;
        public String area = "";
        public String county = "";
        /** unread replies in the circle (Com/get_little_red_dot) */
        public int wb_respond_num;
        /** yyyyMMdd of the last daily login credit (Com/save_user_login) */
        public String login_credit_day = "";

        /** The user_info object of a login reply (UserInfoBean). */
        public Map<String, Object> info() {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", uid);
            info.put("mobile", mobile);
            info.put("nick_name", nick_name);
            info.put("avatar_url", avatar_url);
            info.put("sign_continue_num", sign_continue_num);
            info.put("sign_lasttime", sign_lasttime);
            info.put("extcredits1", extcredits1);
            info.put("extcredits2", extcredits2);
            info.put("extcredits2_lock", extcredits2_lock);
            info.put("pajx_uuid", pajx_uuid);
            info.put("pajx_user_type", pajx_user_type);
            info.put("is_signed", is_signed);
            info.put("is_muted", is_muted);
            info.put("sys_notice_num", sys_notice_num);
            return info;
        }
    }

    /** A province with its cities (child), or a city/county; the app's AreaTopBean/AreaChildBean. */
    public static class Area {
        public String area_id;
        public String area_code;
        public String area_name;
        public List<Area> child;

        /** This area with its children down to the given depth (0: without child). */
        public Area copy(int depth) {
            Area copy = new Area();
            copy.area_id = area_id;
            copy.area_code = area_code;
            copy.area_name = area_name;
            if (depth > 0) {
                copy.child = new ArrayList<>();
                if (child != null) {
                    for (Area c : child) {
                        copy.child.add(c.copy(depth - 1));
                    }
                }
            }
            return copy;
        }
    }

    /** A school: the uids that manage it, its area and its micro website. */
    public static class School {
        public String scl_id;
        public String scl_name;
        public String area_code = "";
        public List<String> managers = new ArrayList<>();
        /** School/get_scl_website; null when the school has none */
        public Website website;
    }

    /** SiteBean's fields. */
    public static class Website {
        public String title;
        public String site;
        public String pic;
        public String desc;
    }

    public static class Grade {
        public String gra_id;
        public String scl_id;
        public String gra_name;
        public String gra_show_name;
    }

    /** A class; head_teacher is the uid of its head teacher. */
    public static class SchoolClass {
        public String cls_id;
        public String gra_id;
        public String cls_name;
        public String cls_show_name;
        public String head_teacher = "";
    }

    /** A pupil; parents are the uids bound to it. */
    public static class Pupil {
        public String stu_id;
        public String stu_no;
        public String stu_name;
        public String cls_id;
        public List<String> parents = new ArrayList<>();
    }

    /**
     * One user's binding: pajx_user_type 1 to a pupil (stu_id), 2 to a class (cls_id), 3 to a
     * school (scl_id). The homework count and time are kept here; read_notices are the notice ids
     * the role has listed.
     */
    public static class Role {
        public String rid;
        public String uid;
        public String pajx_user_type;
        public String stu_id = "";
        public String cls_id = "";
        public String scl_id = "";
        public String role_name;
        public String bg_pic_url = "";
        public int hw_unread_num;
        public String hw_last_time = "";
        public String client_id = "";
        public List<String> read_notices = new ArrayList<>();

        /** "type:target id", what syncRoles compares. */
        String binding() {
            return pajx_user_type + ":" + ("1".equals(pajx_user_type) ? stu_id : "2".equals(pajx_user_type) ? cls_id : scl_id);
        }
    }

    /** A home function; user_types are the pajx_user_types that have it. */
    public static class AppFunction {
        public String af_code;
        public String af_name;
        public String af_pcode;
        public List<String> user_types = new ArrayList<>();

        /** The AppFunctionBean entry of Pajx/get_app_functions. */
        public Map<String, Object> bean() {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("af_code", af_code);
            bean.put("af_name", af_name);
            bean.put("af_pcode", af_pcode);
            return bean;
        }
    }

    /** The splash ads (SplashBean). */
    public static class Ads {
        public int enable_ad;
        public int ad_time;
        public List<Ad> ad_list = new ArrayList<>();
    }

    /** One ad (SplashBean.AdListBean); start_time and end_time in epoch seconds. */
    public static class Ad {
        public String position;
        public String title;
        public String start_time;
        public String end_time;
        public String pic_url;
        public String redirect_url;
    }

    /** A home banner (MainBannerBean); redirect_url "#" links nowhere. */
    public static class Banner {
        public String scl_id = "";
        public String title;
        public String pic_url;
        public String redirect_url;
    }

    /** A bulletin board entry (BoardBean). */
    public static class Board {
        public String board_id;
        public String scl_id;
        public String title;
        public String content;
        public String create_time;
    }

    /** A hot activity; supporters and favorers are uids. */
    public static class HotActivity {
        public String id;
        public String cid;
        public String article_type;
        public String title;
        public String cover_img_url;
        @SerializedName("abstract")
        public String abstract_text;
        public String video_url = "";
        public int view_num;
        public int comment_num;
        public String create_time;
        public String htmlpage;
        public String sharepage;
        public int recd_status;
        public List<String> supporters = new ArrayList<>();
        public List<String> favorers = new ArrayList<>();
        /** uids who shared it (PaClass/get_share_paclass_list) */
        public List<String> sharers = new ArrayList<>();

        /** HotActListBean as this user sees it, rn its place in the list. */
        public Map<String, Object> item(User user, int rn) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("rn", String.valueOf(rn));
            item.put("id", id);
            item.put("cid", cid);
            item.put("article_type", article_type);
            item.put("title", title);
            item.put("cover_img_url", cover_img_url);
            item.put("abstract", abstract_text);
            item.put("video_url", video_url);
            item.put("view_num", view_num);
            item.put("support_num", supporters.size());
            item.put("comment_num", comment_num);
            item.put("create_time", create_time);
            item.put("support_status", supporters.contains(user.uid) ? 1 : 0);
            item.put("favor_status", favorers.contains(user.uid) ? 1 : 0);
            item.put("htmlpage", htmlpage);
            item.put("sharepage", sharepage);
            item.put("recd_status", recd_status);
            return item;
        }
    }

    /** A welfare (credit shop) activity; times in epoch seconds. */
    public static class WelfareAct {
        public String title;
        public String start_time;
        public String end_time;
    }

    /** A school notice (NoticeBean); cls_id "" = for the whole school. */
    public static class Notice {
        public String notice_id;
        public String scl_id;
        public String cls_id = "";
        public String notice_content;
        public String create_oper_name;
        public String create_time;
    }

    /** A pupil's dorm building and room. */
    public static class Dorm {
        public String stu_id;
        public String bld_show_name;
        public String room_show_name;
    }

    /** A card swipe; equ_no names the bus reader for att_type 5. */
    public static class Attendance {
        public String att_id;
        public String stu_id;
        public String att_type;
        public String inout_type;
        public String att_time;
        public String equ_no = "";
        public String temperature = "";
        public List<AttPic> pics = new ArrayList<>();
    }

    /** A photo taken at a swipe (AttPhotoBean). */
    public static class AttPic {
        public String pic_type;
        public String face_match_ratio = "0";
        public String att_img_url;
    }

    /** A school bus: its reader's equ_no, the driver and the last GPS position. */
    public static class Bus {
        public String equ_no;
        public String scl_id;
        public String tea_name;
        public String tea_phone;
        public String tea_avatar_url = "";
        public String lat;
        public String lng;
    }

    public static class CardAccount {
        public String stu_id;
        public BigDecimal opening_balance;
    }

    /** A deal on a pupil's card: mon_deal negative for a payment, positive for a top-up. */
    public static class Payment {
        public String stu_id;
        public String deal_time;
        public BigDecimal mon_deal;
    }

    /** A family-phone call from a pupil's card (FamilyPhoneBean); call_long in seconds. */
    public static class TelBill {
        public String stu_id;
        public String call_time;
        public String call_phone;
        public String call_long;
    }

    /** A pupil's e-card device and its phone book. */
    public static class Ecard {
        public String stu_id;
        public String status;
        public String stu_device_imei;
        public String stu_device_type;
        public String internet_status;
        public String elect_quantity;
        public List<PhoneBookEntry> spb_info = new ArrayList<>();
    }

    public static class PhoneBookEntry {
        public String spb_name;
        public String spb_phone;
    }

    /** An exam of a grade, with its subjects' full marks; exam_time yyyyMMdd. */
    public static class Exam {
        public String id;
        public String scl_id;
        public String gra_id;
        public String exam_name;
        public String exam_time;
        public List<Subject> subjects = new ArrayList<>();
    }

    public static class Subject {
        public String subject;
        public int max_score;
    }

    public static class Score {
        public String exam_id;
        public String stu_id;
        public String subject;
        public int score;
    }

    /** A leave request; applicant is the uid that sent it. */
    public static class Leave {
        public String leave_id;
        public String stu_id;
        public String applicant;
        public String leave_type;
        public String leave_time;
        public String begin_time;
        public String end_time;
        public String back_time = "";
        public String leave_reason = "";
        public String leave_status;
        public String create_time;
        public List<Audit> auditors = new ArrayList<>();
    }

    /** One auditor's step of a leave. */
    public static class Audit {
        public String uid;
        public String audit_status = "0";
        public String audit_time = "";
        public String audit_remark = "";
    }

    /** An address-book group of a school; group_pid "0" = top level. */
    public static class ContactGroup {
        public String group_id;
        public String scl_id;
        public String group_pid;
        public String group_name;
    }

    /** An address-book entry; pajx_user_id is the uid of the contact's app account, "" = none. */
    public static class Contact {
        public String user_id;
        public String scl_id;
        public String pajx_user_id = "";
        public String true_name;
        public String mobile;
        public String relation_id;
        public List<String> group_ids = new ArrayList<>();
    }

    /** An uploaded face photo. */
    public static class FacePic {
        public String file_name;
        public byte[] bytes;
        public String upload_time;
        public String url;
    }

    /** A class's homework; looked = stu_ids of the pupils whose parents confirmed it. */
    public static class Homework {
        public String hw_id;
        public String cls_id;
        public String uid;
        public String hw_subject;
        public String hw_content;
        public String create_time;
        public List<String> pic_list = new ArrayList<>();
        public List<String> looked = new ArrayList<>();
    }

    /** A comment on a homework: uid wrote it for the pupil stu_id ("" = none). */
    public static class HomeworkComment {
        public String ct_id;
        public String hw_id;
        public String uid;
        public String stu_id = "";
        public String ct_content;
        public String ct_star_level;
        public String create_time;
    }

    /** A message pushed to the user uid (MessageData). */
    public static class PushMessage {
        public String uid;
        public String msg_type;
        public String msg_title;
        public String msg_content;
        public String push_time;
        public String redirect_type;
        public String redirect_to = "";
    }

    /** A purchase of the user uid (RecorderBean). */
    public static class PayLog {
        public String uid;
        public String create_time;
        public String price;
        public String pay_type;
        public String pay_title;
        public String pay_content;
    }

    /** A change of the user's credits (ScoreBean); time as shown. */
    public static class CreditLog {
        public String uid;
        public String title;
        public String time;
        public String score;
    }

    /** A question of the service centre (FaqBean) under its type. */
    public static class Faq {
        public String type;
        public String title;
        public String htmlpage;
    }

    /** Feedback a user sent. */
    public static class Feedback {
        public String uid;
        public String content;
        public String device_info;
        public String create_time;
    }

    /**
     * An online question (OnlineAnswerListBean) asked by uid in the school scl_id; stages and
     * subject are keys of the filter lists ("0" = none picked); adopted_ans_id "" until an answer
     * is adopted; invited = uids of the teachers asked to answer; pic_list = its pictures' addresses.
     */
    public static class Question {
        public String ques_id;
        public String uid;
        public String scl_id;
        public String stages = "0";
        public String subject = "0";
        public String content;
        public String create_time;
        public String adopted_ans_id = "";
        public List<String> invited = new ArrayList<>();
        public List<String> pic_list = new ArrayList<>();
    }

    /** An answer (OnlineAnswerCommentBean) of uid to a question; supporters = uids who liked it; pic_list as a question's. */
    public static class Answer {
        public String ans_id;
        public String ques_id;
        public String uid;
        public String content;
        public String create_time;
        public List<String> supporters = new ArrayList<>();
        public List<String> pic_list = new ArrayList<>();
    }

    /** A recommended parent-school class (ParentLearnSubBean). */
    public static class PaClass {
        public String id;
        public String cname;
    }

    /** A comment (TextDetailBean) on an article or hot activity aid; to_uid "" = top level; time in epoch seconds. */
    public static class ArticleComment {
        public String id;
        public String aid;
        public String uid;
        public String to_uid = "";
        public String comment;
        public long comment_time;
    }

    /** A teacher-class tag (TeacherClassSubBean). */
    public static class LessonTag {
        public String tag_id;
        public String tag_name;
    }

    /**
     * A video series (TeacherClassListBean, SeriesBean) under tag_id; pay_type 1 = paid, for
     * pay_price coins; recd_status 1 = recommended; scores: uid -> the score given;
     * favorers = uids who keep it.
     */
    public static class Series {
        public String series_id;
        public String tag_id;
        public String series_title;
        public String series_author;
        public String series_title_img;
        public int pay_type;
        public String pay_price = "0";
        public int recd_status;
        public int study_num;
        public String create_time;
        public Map<String, Double> scores = new LinkedHashMap<>();
        public List<String> favorers = new ArrayList<>();
    }

    /** A lesson of a series (LessonListBean, LessonDetailBean); try_status "1" = free to watch. */
    public static class Lesson {
        public String les_id;
        public String series_id;
        public String les_title;
        public String les_title_img;
        public String les_type;
        public String les_src;
        public String try_status = "0";
        public List<String> pic_list = new ArrayList<>();
    }

    /** What uid studied of a series: the last lesson (les_id) and every lesson opened (studied). */
    public static class StudyLog {
        public String uid;
        public String series_id;
        public String les_id;
        public String update_time;
        public List<String> studied = new ArrayList<>();
    }

    /** A series bought by uid (PayBean). */
    public static class SeriesPay {
        public String uid;
        public String series_id;
        public String pay_price;
        public String create_time;
    }

    /** A comment (CommentBean) on a lesson; to_uid "" = top level; time in epoch seconds. */
    public static class LessonComment {
        public String id;
        public String les_id;
        public String series_id;
        public String uid;
        public String to_uid = "";
        public String comment;
        public long comment_time;
    }

    /**
     * A school's live camera: of a class (cls_id) or of a public area (cls_id ""); camera_status
     * "1" = switched on, "0" = off; open_hours: the "HH:mm-HH:mm" periods when it may be watched
     * (none: all day); rtmp and hls: its stream addresses.
     */
    public static class Camera {
        public String camera_id;
        public String scl_id;
        public String cls_id = "";
        public String camera_name;
        public String camera_type;
        public String camera_status;
        public List<String> open_hours = new ArrayList<>();
        public String rtmp;
        public String hls;
        /** The device's serial number and admin password, for the camera SDK's play screen. */
        public String camer_sn = "";
        public String admin_pw = "";

        /** Whether the time falls in one of its open periods (one that ends before it starts runs overnight). */
        public boolean openAt(LocalTime time) {
            for (String period : open_hours) {
                LocalTime from = LocalTime.parse(period.split("-")[0]);
                LocalTime to = LocalTime.parse(period.split("-")[1]);
                boolean afterFrom = !time.isBefore(from);
                if (from.isAfter(to) ? afterFrom || time.isBefore(to) : afterFrom && time.isBefore(to)) {
                    return true;
                }
            }
            return open_hours.isEmpty();
        }
    }

    /** A user's trial of the live cameras, until exp_endtime (yyyyMMddHHmmss). */
    public static class CameraTrial {
        public String uid;
        public String exp_endtime;
    }

    /** A camera that uid watched for look_duration seconds, from action_fp (yyyyMMddHHmmss). */
    public static class WatchLog {
        public String uid;
        public String camera_id;
        public long look_duration;
        public String action_fp;
    }
}
