/*
 * Read-only pair of a tag's id and display name, both kept as strings exactly as received.
 */
package com.pingan.project.lib_teacher_class.bean;

/**
 * 推荐标签（TeaLesson/get_recd_tag_list 的一项），每个标签对应首页一个分页。
 */
public class TeacherClassSubBean {
    private String tag_id;
    private String tag_name;

    public String getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }
}
