/*
 * Holds one student's attendance summary: id, name, attendance count, last attendance time and
 * avatar link, all as Strings with plain accessors.
 */
package com.pingan.project.pingan.bean;

public class SignInBean {
    private String stu_id;
    private String stu_name;
    /**
     * att_num is text; parse it before comparing, because as strings "10" sorts before "9".
     */
    private String att_num;
    /**
     * Kept exactly as received, with no date parsing or format check here.
     */
    private String last_att_time;
    //这个是头像超链接
    private String pajx_avatar_url;

    public void setStu_id(String stu_id) {
        this.stu_id = stu_id;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public void setAtt_num(String att_num) {
        this.att_num = att_num;
    }

    public void setLast_att_time(String last_att_time) {
        this.last_att_time = last_att_time;
    }

    public String getStu_id() {
        return stu_id;
    }

    public String getStu_name() {
        return stu_name;
    }

    public String getAtt_num() {
        return att_num;
    }

    public String getLast_att_time() {
        return last_att_time;
    }

    public String getPajx_avatar_url() {
        return pajx_avatar_url;
    }

    public void setPajx_avatar_url(String pajx_avatar_url) {
        this.pajx_avatar_url = pajx_avatar_url;
    }
}
