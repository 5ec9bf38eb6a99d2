/*
 * Holds one student's attendance reply, which CheckAttendancePresenter parses with Gson: header
 * values such as name, count, last time, avatar and placement names, plus the att_list rows. Gson
 * fills the private fields by matching names, so renaming a field breaks its link to the JSON key.
 */
package com.pingan.project.pingan.bean;

import java.util.List;

public class AttendanceBean {
    /**
     * att_num : 4
     * last_att_time : 20151029190334
     * att_list : [{"stu_att_id":"d920844383e4476e8dc99c4bcd0e6455","att_type":"0","inout_type":"2","att_time":"20151029190334"},{"stu_att_id":"d920844383e4476e8dc99c4bcd0e6456","att_type":"0","inout_type":"1","att_time":"20151029150334"}]
     */

    private String stu_name;
    /**
     * A missing att_num stays 0, since an int cannot be null.
     */
    private int att_num;
    /**
     * Text in the same yyyyMMddHHmmss form as att_time in the sample reply; nothing here parses
     * it.
     */
    private String last_att_time;
    //头像
    private String stu_avatar;
    /**
     * Returned as the screen's list rows; stays null when the key is absent, and the presenter
     * passes that null on unchanged.
     */
    private List<AttendanceListBean> att_list;
    //年级
    private String gra_show_name;
    //班级
    private String cls_show_name;
    //楼宇
    private String bld_show_name;
    //房间
    private String room_show_name;

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public int getAtt_num() {
        return att_num;
    }

    public void setAtt_num(int att_num) {
        this.att_num = att_num;
    }

    public String getLast_att_time() {
        return last_att_time;
    }

    public void setLast_att_time(String last_att_time) {
        this.last_att_time = last_att_time;
    }

    public List<AttendanceListBean> getAtt_list() {
        return att_list;
    }

    public void setAtt_list(List<AttendanceListBean> att_list) {
        this.att_list = att_list;
    }

    public String getStu_avatar() {
        return stu_avatar;
    }

    public void setStu_avatar(String stu_avatar) {
        this.stu_avatar = stu_avatar;
    }

    public String getGra_show_name() {
        return gra_show_name;
    }

    public void setGra_show_name(String gra_show_name) {
        this.gra_show_name = gra_show_name;
    }

    public String getCls_show_name() {
        return cls_show_name;
    }

    public void setCls_show_name(String cls_show_name) {
        this.cls_show_name = cls_show_name;
    }

    public String getBld_show_name() {
        return bld_show_name;
    }

    public void setBld_show_name(String bld_show_name) {
        this.bld_show_name = bld_show_name;
    }

    public String getRoom_show_name() {
        return room_show_name;
    }

    public void setRoom_show_name(String room_show_name) {
        this.room_show_name = room_show_name;
    }
}
