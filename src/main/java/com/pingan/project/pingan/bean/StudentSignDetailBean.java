/*
 * Holds one attendance record for a student: a record id, an att_type, an inout_type, a time and
 * an avatar link. All are Strings with plain getters and setters.
 */
package com.pingan.project.pingan.bean;

public class StudentSignDetailBean {

    private String stu_att_id;
    /**
     * att_type and inout_type are stored as received; nothing here checks or maps their values.
     */
    private String att_type;
    private String inout_type;
    private String att_time;

    //这个是头像超链接
    private String pajx_avatar_url;

    public String getPajx_avatar_url() {
        return pajx_avatar_url;
    }

    public void setPajx_avatar_url(String pajx_avatar_url) {
        this.pajx_avatar_url = pajx_avatar_url;
    }

    public void setStu_att_id(String stu_att_id) {
        this.stu_att_id = stu_att_id;
    }

    public void setAtt_type(String att_type) {
        this.att_type = att_type;
    }

    public void setInout_type(String inout_type) {
        this.inout_type = inout_type;
    }

    public void setAtt_time(String att_time) {
        this.att_time = att_time;
    }

    public String getStu_att_id() {
        return stu_att_id;
    }

    public String getAtt_type() {
        return att_type;
    }

    public String getInout_type() {
        return inout_type;
    }

    public String getAtt_time() {
        return att_time;
    }
}
