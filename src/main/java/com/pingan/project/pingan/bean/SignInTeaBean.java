/*
 * Holds one teacher's attendance summary, id, name, attendance count, last attendance time and
 * avatar link, as Strings, with a toString that prints all five for logging.
 */
package com.pingan.project.pingan.bean;

public class SignInTeaBean {
    private String tea_id;
    private String tea_name;
    /**
     * att_num is text, not a number; Integer.parseInt throws NumberFormatException on null or
     * non-digit values, so convert with care.
     */
    private String att_num;
    private String last_att_time;

    //这个是头像超链接
    private String pajx_avatar_url;

    @Override
    public String toString() {
        // Unset fields print as the word null in quotes, e.g. tea_name='null', which reads like a
        // literal name.
        return "SignInTeaBean{" +
                "tea_id='" + tea_id + '\'' +
                ", tea_name='" + tea_name + '\'' +
                ", att_num='" + att_num + '\'' +
                ", last_att_time='" + last_att_time + '\'' +
                ", pajx_avatar_url='" + pajx_avatar_url + '\'' +
                '}';
    }

    public String getPajx_avatar_url() {
        return pajx_avatar_url;
    }

    public void setPajx_avatar_url(String pajx_avatar_url) {
        this.pajx_avatar_url = pajx_avatar_url;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public void setAtt_num(String att_num) {
        this.att_num = att_num;
    }

    public void setLast_att_time(String last_att_time) {
        this.last_att_time = last_att_time;
    }

    public String getTea_id() {
        return tea_id;
    }

    public String getTea_name() {
        return tea_name;
    }

    public String getAtt_num() {
        return att_num;
    }

    public String getLast_att_time() {
        return last_att_time;
    }
}
