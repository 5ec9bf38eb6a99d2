/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The older version's own data: the homework subjects, the teachers' swipes and the calendar's
 * events, seeded from the "older_class" section of campus-seed.json.
 */
package com.pingan.project.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of CampusStore (CampusStore.olderClass()); the server's handlers hold CampusStore's lock
 * while they use it.
 */
public class OlderClassStore {

    /** the subjects a teacher picks from when posting a homework */
    public List<String> subjects = new ArrayList<>();
    public List<TeacherSwipe> teacher_swipes = new ArrayList<>();
    public List<Event> events = new ArrayList<>();

    /** A teacher's swipes (tea_id is the teacher's uid), newest first. */
    public List<TeacherSwipe> swipes(String teaId) {
        List<TeacherSwipe> list = new ArrayList<>();
        for (TeacherSwipe swipe : teacher_swipes) {
            if (swipe.tea_id.equals(teaId)) {
                list.add(swipe);
            }
        }
        list.sort(Comparator.comparing((TeacherSwipe swipe) -> swipe.att_time).reversed());
        return list;
    }

    /** The events of a school on the days that start with this prefix (yyyyMM or yyyyMMdd) for a class ("": only the school's; null: all its classes' too). */
    public List<Event> events(String sclId, String clsId, String datePrefix) {
        List<Event> list = new ArrayList<>();
        for (Event event : events) {
            if (event.scl_id.equals(sclId) && (clsId == null || event.cls_id.isEmpty() || event.cls_id.equals(clsId))
                    && event.date.startsWith(datePrefix)) {
                list.add(event);
            }
        }
        list.sort(Comparator.comparing((Event event) -> event.date));
        return list;
    }

    /** A teacher's swipe at the school's reader: att_time yyyyMMddHHmmss, inout_type 1 in, 2 out. */
    public static class TeacherSwipe {
        public String att_id;
        public String tea_id;
        public String inout_type;
        public String att_time;
    }

    /** A calendar event on date (yyyyMMdd) of a school, or of one class of it (cls_id). */
    public static class Event {
        public String id;
        public String scl_id;
        public String cls_id = "";
        public String date;
        /** the event type and its name, e.g. 1 考试 */
        public String type;
        public String type_desc;
        public String content;
    }
}
