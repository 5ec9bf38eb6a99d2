/*
 * A lecture list as returned by the server; each lesson item is Serializable so it can be passed
 * whole, for example as an Intent extra, with id, source, title, description, creation time and
 * read count as strings.
 */
package com.pingan.project.pingan.three.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 名师讲堂课程列表
 */
public class TeacherClassBean {

    private List<TeacherClassItemBean> list;

    public List<TeacherClassItemBean> getList() {
        return list;
    }

    public static class TeacherClassItemBean implements Serializable {
        private String lesson_id;
        private String lesson_src;
        private String lesson_title;
        private String lesson_desc;
        private String create_time;
        /**
         * The read count is a string; parse it before comparing or summing.
         */
        private String read_num;

        public String getLesson_id() {
            return lesson_id;
        }

        public String getLesson_src() {
            return lesson_src;
        }

        public String getLesson_title() {
            return lesson_title;
        }

        public String getLesson_desc() {
            return lesson_desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRead_num() {
            return read_num;
        }
    }
}
