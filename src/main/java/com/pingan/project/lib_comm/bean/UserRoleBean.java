/*
 * Describes one role a user holds, placing it under a school, grade, class and student, with
 * display names, user type and a manager flag. It also carries unread counts and latest times for
 * notices and homework, and a background picture address. It is a plain holder with matching
 * getters and setters and no validation or conversion. Unlike the other beans it does not
 * implement Parcelable, so it cannot be put into an Intent or Bundle as one. Every field starts as
 * null or, for the four ints, 0.
 */
package com.pingan.project.lib_comm.bean;

public class UserRoleBean {
    /**
     * distribute_type, rid and the ids below are Strings, so they compare as text rather than as
     * numbers; for example "07" and "7" are different values.
     */
    private String distribute_type; //分发用户类型
    private String rid; //角色ID
    private String scl_id; //学校ID
    private String scl_name; //学校名称
    private String gra_id; //年级ID
    private String gra_name;//年级名称
    /**
     * Grade and class each keep a name and a show name as independent fields, and setting one
     * never updates the other.
     */
    private String gra_show_name; //年级显示名称
    private String cls_id;//班级ID
    private String cls_name;//班级名称
    private String cls_show_name; //班级显示名称
    private String stu_id; //学生ID
    private String stu_no; //学号
    private String stu_name; //学生名称
    private String pajx_nick_name;//平安家校昵称
    private String pajx_uuid; //平安家校UUID
    private String pajx_user_type; //平安家校用户类型
    /**
     * is_manager is a String, so a check on it compares text, and it stays null until set.
     */
    private String is_manager; //是否为管理者
    private String role_name;//角色名
    /**
     * area_code has no comment and no format enforced here; it is stored exactly as given.
     */
    private String area_code;
    /**
     * The unread counts default to 0 when nothing sets them, so a zero cannot be told apart from a
     * missing value.
     */
    private int notice_unread_num; //未读消息总数
    private String notice_last_time;//最后一条消息时间
    private String hw_last_time;//最后一条作业时间
    private int hw_unread_num; //未读作业总数
    private String bg_pic_url;//背景照
    private int num; //信息总个数
    /**
     * last_time is an int while notice_last_time and hw_last_time are Strings, so the three times
     * cannot be compared without converting one form to the other.
     */
    private int last_time;//时间

    public String getDistribute_type() {
        return distribute_type;
    }

    public void setDistribute_type(String distribute_type) {
        this.distribute_type = distribute_type;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getScl_id() {
        return scl_id;
    }

    public void setScl_id(String scl_id) {
        this.scl_id = scl_id;
    }

    public String getScl_name() {
        return scl_name;
    }

    public void setScl_name(String scl_name) {
        this.scl_name = scl_name;
    }

    public String getGra_id() {
        return gra_id;
    }

    public void setGra_id(String gra_id) {
        this.gra_id = gra_id;
    }

    public String getGra_name() {
        return gra_name;
    }

    public void setGra_name(String gra_name) {
        this.gra_name = gra_name;
    }

    public String getGra_show_name() {
        return gra_show_name;
    }

    public void setGra_show_name(String gra_show_name) {
        this.gra_show_name = gra_show_name;
    }

    public String getCls_id() {
        return cls_id;
    }

    public void setCls_id(String cls_id) {
        this.cls_id = cls_id;
    }

    public String getCls_name() {
        return cls_name;
    }

    public void setCls_name(String cls_name) {
        this.cls_name = cls_name;
    }

    public String getCls_show_name() {
        return cls_show_name;
    }

    public void setCls_show_name(String cls_show_name) {
        this.cls_show_name = cls_show_name;
    }

    public String getStu_id() {
        return stu_id;
    }

    public void setStu_id(String stu_id) {
        this.stu_id = stu_id;
    }

    public String getStu_no() {
        return stu_no;
    }

    public void setStu_no(String stu_no) {
        this.stu_no = stu_no;
    }

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public String getPajx_nick_name() {
        return pajx_nick_name;
    }

    public void setPajx_nick_name(String pajx_nick_name) {
        this.pajx_nick_name = pajx_nick_name;
    }

    public String getPajx_uuid() {
        return pajx_uuid;
    }

    public void setPajx_uuid(String pajx_uuid) {
        this.pajx_uuid = pajx_uuid;
    }

    public String getPajx_user_type() {
        return pajx_user_type;
    }

    public void setPajx_user_type(String pajx_user_type) {
        this.pajx_user_type = pajx_user_type;
    }

    public String getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(String is_manager) {
        this.is_manager = is_manager;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public int getNotice_unread_num() {
        return notice_unread_num;
    }

    public void setNotice_unread_num(int notice_unread_num) {
        this.notice_unread_num = notice_unread_num;
    }

    public String getNotice_last_time() {
        return notice_last_time;
    }

    public void setNotice_last_time(String notice_last_time) {
        this.notice_last_time = notice_last_time;
    }

    public String getHw_last_time() {
        return hw_last_time;
    }

    public void setHw_last_time(String hw_last_time) {
        this.hw_last_time = hw_last_time;
    }

    public int getHw_unread_num() {
        return hw_unread_num;
    }

    public void setHw_unread_num(int hw_unread_num) {
        this.hw_unread_num = hw_unread_num;
    }

    public String getBg_pic_url() {
        return bg_pic_url;
    }

    public void setBg_pic_url(String bg_pic_url) {
        this.bg_pic_url = bg_pic_url;
    }

    /**
     * num is not derived from notice_unread_num or hw_unread_num; it holds only what setNum
     * stores.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getLast_time() {
        return last_time;
    }

    /**
     * Stores the int as given; nothing keeps it consistent with notice_last_time or hw_last_time.
     */
    public void setLast_time(int last_time) {
        this.last_time = last_time;
    }
}
