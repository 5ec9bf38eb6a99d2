/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The server's data: an in-memory store seeded from campus-seed.json.
 */
package com.pingan.project.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Users, sessions, SMS codes, areas and the app version. The seed file is one JSON object with a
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

    /**
     * An account. The fields named like UserInfoBean's go to the app as user_info; password,
     * client_id (the push client id of the last device that logged in), must_change_password,
     * area and county stay on the server.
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
}
