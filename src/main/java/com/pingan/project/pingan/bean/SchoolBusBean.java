/*
 * Holds one device attendance record with teacher details, as listed in the block comment: device
 * number and type, attendance and in/out type, teacher name, phone and avatar URL, and the record
 * time. Every field is a string, so a code such as equ_type 5 arrives as "5" and must be compared
 * as text.
 */
package com.pingan.project.pingan.bean;

public class SchoolBusBean {
    /*
        ├ equ_no	String	设备号
     ├ equ_type	String	设备类型: 1-考勤机,2-考勤门禁,3-考勤闸机,4-专用书包,5-校车
     ├ equ_att_type	String	考勤类型: 0-考勤,1-到校,2-离校
     ├ equ_att_inout_type	String	进出类型: 1-进,2-出
     ├ tea_name	String	教师名称
     ├ tea_phone	String	教师电话
     ├ tea_avatar_url	String	教师头像
     └ stu_att_time	String	考勤时间(yyyyMMddHHmmss)
     */

    private String equ_no;
    /**
     * One of the codes 1 to 5 listed above, held as text.
     */
    private String equ_type;
    private String equ_att_type;
    private String equ_att_inout_type;
    private String tea_name;
    private String tea_phone;
    private String tea_avatar_url;
    /**
     * Fixed-width yyyyMMddHHmmss text, so it orders correctly as a plain string.
     */
    private String stu_att_time;

    public String getEqu_no() {
        return equ_no;
    }

    public void setEqu_no(String equ_no) {
        this.equ_no = equ_no;
    }

    public String getEqu_type() {
        return equ_type;
    }

    public void setEqu_type(String equ_type) {
        this.equ_type = equ_type;
    }

    public String getEqu_att_type() {
        return equ_att_type;
    }

    public void setEqu_att_type(String equ_att_type) {
        this.equ_att_type = equ_att_type;
    }

    public String getEqu_att_inout_type() {
        return equ_att_inout_type;
    }

    public void setEqu_att_inout_type(String equ_att_inout_type) {
        this.equ_att_inout_type = equ_att_inout_type;
    }

    public String getTea_name() {
        return tea_name;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public String getTea_phone() {
        return tea_phone;
    }

    public void setTea_phone(String tea_phone) {
        this.tea_phone = tea_phone;
    }

    public String getTea_avatar_url() {
        return tea_avatar_url;
    }

    public void setTea_avatar_url(String tea_avatar_url) {
        this.tea_avatar_url = tea_avatar_url;
    }

    public String getStu_att_time() {
        return stu_att_time;
    }

    public void setStu_att_time(String stu_att_time) {
        this.stu_att_time = stu_att_time;
    }
}
