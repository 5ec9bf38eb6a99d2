/*
 * Plain data holder for one homework comment: its id, text, rating, and the teacher's and
 * student's names and avatars. The detail screen's list parser fills it from the comment-list JSON
 * with Gson. Because Gson matches fields by name, the field names must equal the JSON keys. The
 * getter and setter names do not matter to it. The deletion path reads ct_id back to identify
 * which comment to remove.
 */
package com.pingan.project.lib_homework.bean;

/**
 * Description：作业评论bean
 */


public class HomeworkCommentBean {
    private String ct_id;//评论id(用于删除)
    private String ct_content;//评论内容
    private String ct_star_level;//评分
    private String nick_name;//老师姓名
    private String avatar_url;//老师头像地址
    private String stu_avatar_url;//学生头像地址
    private String stu_name;//学生姓名

    public String getCt_id() {
        return ct_id;
    }

    public void setCt_id(String ct_id) {
        this.ct_id = ct_id;
    }

    public String getCt_content() {
        return ct_content;
    }

    public void setCt_content(String ct_content) {
        this.ct_content = ct_content;
    }

    public String getCt_star_level() {
        return ct_star_level;
    }

    public void setCt_star_level(String ct_star_level) {
        this.ct_star_level = ct_star_level;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    /**
     * The accessor spelling differs from the field name avatar_url. Gson binds to the field, so
     * only Java callers see this name.
     */
    public String getAvatar_Url() {
        return avatar_url;
    }

    public void setAvatar_Url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getStu_avatar_url() {
        return stu_avatar_url;
    }

    public void setStu_avatar_url(String stu_avatar_url) {
        this.stu_avatar_url = stu_avatar_url;
    }

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }
}
