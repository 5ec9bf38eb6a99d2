/*
 * Contact record with two sets of identity fields: uid, mobile, nick_name and avatar_url, plus
 * three pajx_ fields holding a separate id, user type and nickname. All are strings, null until
 * set, and pass through their getters and setters unchanged. There is no equals or hashCode, so
 * two contacts with equal fields still count as different objects in a set or map.
 */
package com.pingan.project.pingan.bean;

/**
 * 联系人信息
 */
public class ContactBean {
    private String uid;
    private String mobile;
    private String nick_name;
    private String avatar_url;
    private String pajx_uuid;
    private String pajx_user_type;
    private String pajx_nick_name;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setPajx_uuid(String pajx_uuid) {
        this.pajx_uuid = pajx_uuid;
    }

    public void setPajx_user_type(String pajx_user_type) {
        this.pajx_user_type = pajx_user_type;
    }

    public void setPajx_nick_name(String pajx_nick_name) {
        this.pajx_nick_name = pajx_nick_name;
    }

    public String getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getPajx_uuid() {
        return pajx_uuid;
    }

    public String getPajx_user_type() {
        return pajx_user_type;
    }

    public String getPajx_nick_name() {
        return pajx_nick_name;
    }
}
