/*
 * Holds one attendance record from att_list, filled by Gson from JSON keys that match the field
 * names. Codes, time, similarity and temperature are all kept as strings, so nothing is parsed or
 * checked here; the block comment gives the meanings of the first four fields.
 */
package com.pingan.project.pingan.bean;

public class AttendanceListBean {
    /*
    stu_att_id	考勤ID
    att_type	考勤类型: 0-考勤,1-到校,2-离校
    inout_type	进出类型: 1-进,2-出
    att_time	考勤时间(yyyyMMddHHmmss)
     */
    private String stu_att_id;
    /**
     * Compare this and inout_type against string codes such as "1", not ints.
     */
    private String att_type;
    private String inout_type;
    /**
     * Fixed-width yyyyMMddHHmmss text, so two values sort in time order when compared as plain
     * strings.
     */
    private String att_time;
    private String snap_pic;
    //考勤图片
    private String att_img_url;
    //相似度
    private String face_match_ratio;
    //设备号
    private String equ_no;
    private String img_num;
    //体温
    private String temperature;

    public String getSnap_pic() {
        return snap_pic;
    }

    public void setSnap_pic(String snap_pic) {
        this.snap_pic = snap_pic;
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

    public String getAtt_img_url() {
        return att_img_url;
    }

    public void setAtt_img_url(String att_img_url) {
        this.att_img_url = att_img_url;
    }

    public String getEqu_no() {
        return equ_no;
    }

    public void setEqu_no(String equ_no) {
        this.equ_no = equ_no;
    }

    public String getFace_match_ratio() {
        return face_match_ratio;
    }

    public void setFace_match_ratio(String face_match_ratio) {
        this.face_match_ratio = face_match_ratio;
    }

    public String getImg_num() {
        return img_num;
    }

    public void setImg_num(String img_num) {
        this.img_num = img_num;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
