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
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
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
 * activities and notices. The seed file is one JSON object with a
 * top-level section per kind of data ("users", "areas", "app_version", ...); each section is read
 * by name, so later data adds a section and the code that reads it. Every method is synchronized,
 * and the server runs each handler while holding this store's lock.
 */
public class CampusStore {

    static final String SEED = "/campus-seed.json";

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
    }

    /** A seed section that is a JSON array, as a list of the given class. */
    private <T> List<T> list(JsonObject seed, String section, Class<T> type) {
        return gson.fromJson(seed.get(section), TypeToken.getParameterized(List.class, type).getType());
    }

    static CampusStore fromSeed() {
        try (InputStream in = CampusStore.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException(SEED + " is not on the class path");
            }
            JsonObject seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            return new CampusStore(seed);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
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
}
