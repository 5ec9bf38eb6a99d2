/*
 * Holds one phone call record for a student: call_long, call_phone and call_time plus the student
 * name, all kept as strings with plain accessors; nothing is parsed or validated here.
 */
package com.pingan.project.pingan.bean;

public class FamilyPhoneBean {

    private String call_long;
    private String call_phone;
    private String call_time;
    private String stu_name;

    public String getCall_long() {
        return call_long;
    }

    public void setCall_long(String call_long) {
        this.call_long = call_long;
    }

    public String getCall_phone() {
        return call_phone;
    }

    public void setCall_phone(String call_phone) {
        this.call_phone = call_phone;
    }

    public String getCall_time() {
        return call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }
}
