/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The older version's school pages: news, the intro's texts, the week's cookbook, and the forum
 * (circle) posts that users keep, seeded from the "older_school" section of campus-seed.json.
 */
package com.pingan.project.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of CampusStore (CampusStore.olderSchool()); the server's handlers hold CampusStore's lock
 * while they use it.
 */
public class OlderSchoolStore {

    public List<News> news = new ArrayList<>();
    public List<Intro> intros = new ArrayList<>();
    public List<Cookbook> cookbooks = new ArrayList<>();
    public List<Favor> favors = new ArrayList<>();

    /** Whether uid keeps post tid. */
    public boolean favored(String uid, String tid) {
        for (Favor favor : favors) {
            if (favor.uid.equals(uid) && favor.tid.equals(tid)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps (true) or lets go of a post; false when that changes nothing. */
    public boolean setFavored(String uid, String tid, boolean keep) {
        if (favored(uid, tid) == keep) {
            return false;
        }
        if (keep) {
            Favor favor = new Favor();
            favor.uid = uid;
            favor.tid = tid;
            favors.add(favor);
        } else {
            favors.removeIf(favor -> favor.uid.equals(uid) && favor.tid.equals(tid));
        }
        return true;
    }

    /** A school's news of a type, as listed (SchoolViewBean). */
    public static class News {
        public String id;
        public String scl_id;
        public String type;
        public String title;
        public String subTitle;
        public String time;
        public String read_num;
        public String praise_num;
        public String htmlpage;
        public String sharepage;
        public String sharedes;
        public String imgurl;
    }

    /** A school's 简介 (type 1), 办学条件 (2) and 办学结果 (3). */
    public static class Intro {
        public String scl_id;
        public String intro;
        public String condition;
        public String results;
    }

    /** A school's cookbook of the week: a day with its meals. */
    public static class Cookbook {
        public String scl_id;
        public List<Day> days = new ArrayList<>();
    }

    public static class Day {
        public String date;
        public String week;
        public List<Meal> meals = new ArrayList<>();
    }

    public static class Meal {
        public String name;
        public String des;
    }

    public static class Favor {
        public String uid;
        public String tid;
    }
}
