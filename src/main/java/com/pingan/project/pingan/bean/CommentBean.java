/*
 * Comment record with ids, content, a star level, the creator's id, a time and a user type, all
 * strings with getters and setters. The @Deprecated mark makes the compiler warn at every use. The
 * star level and the creation time are kept as text, so sorting or arithmetic on them needs
 * parsing first.
 */
package com.pingan.project.pingan.bean;

/**
 * 评论Bean
 *
 */
@Deprecated
public class CommentBean {

    private String ct_id;
    private String hw_id;
    private String ct_content;
    /**
     * A string, so comparing "10" with "9" as text puts "10" first; parse it before ordering.
     */
    private String ct_star_level;
    private String create_oper_id;
    private String create_time;
    private String user_type;

    public void setCt_id(String ct_id) {
        this.ct_id = ct_id;
    }

    public void setHw_id(String hw_id) {
        this.hw_id = hw_id;
    }

    public void setCt_content(String ct_content) {
        this.ct_content = ct_content;
    }

    public void setCt_star_level(String ct_star_level) {
        this.ct_star_level = ct_star_level;
    }

    public void setCreate_oper_id(String create_oper_id) {
        this.create_oper_id = create_oper_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getCt_id() {
        return ct_id;
    }

    public String getHw_id() {
        return hw_id;
    }

    public String getCt_content() {
        return ct_content;
    }

    public String getCt_star_level() {
        return ct_star_level;
    }

    public String getCreate_oper_id() {
        return create_oper_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_type() {
        return user_type;
    }
}
