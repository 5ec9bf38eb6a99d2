/*
 * Holds one user's profile and status fields as plain strings with getters and setters and no
 * logic of its own. Every field, including counts such as fans_num and sign_continue_num, is a
 * String, so callers must parse numbers themselves and handle null for any field never set.
 */
package com.pingan.project.lib_circle.bean;

/**
 * If filled by a reflection-based JSON mapper such as Gson, keys match these exact field names, so
 * renaming a field changes which key fills it.
 */
public class MyUserBean {

    private String uid;
    private String mobile;
    private String nick_name;
    private String avatar_url;
    /**
     * Stored as text like every field here; if a caller parses it with Integer.parseInt, a null or
     * empty value throws NumberFormatException.
     */
    private String sign_continue_num;
    private String sign_lasttime;
    private String extcreddits1;
    private String extcreddits2;
    private String extcredits2_lock;
    /**
     * The status fields are kept as raw strings; this class neither validates nor normalises their
     * values, so readers must compare them exactly.
     */
    private String sign_status;
    private String mute_status;
    private String follow_status;
    private String fans_num;
    private String user_type_tag;

    public String getUser_type_tag() {
        return user_type_tag;
    }

    public void setUser_type_tag(String user_type_tag) {
        this.user_type_tag = user_type_tag;
    }

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getSign_continue_num() {
        return sign_continue_num;
    }

    public void setSign_continue_num(String sign_continue_num) {
        this.sign_continue_num = sign_continue_num;
    }

    public String getSign_lasttime() {
        return sign_lasttime;
    }

    public void setSign_lasttime(String sign_lasttime) {
        this.sign_lasttime = sign_lasttime;
    }

    public String getExtcreddits1() {
        return extcreddits1;
    }

    public void setExtcreddits1(String extcreddits1) {
        this.extcreddits1 = extcreddits1;
    }

    public String getExtcreddits2() {
        return extcreddits2;
    }

    public void setExtcreddits2(String extcreddits2) {
        this.extcreddits2 = extcreddits2;
    }

    public String getExtcredits2_lock() {
        return extcredits2_lock;
    }

    public void setExtcredits2_lock(String extcredits2_lock) {
        this.extcredits2_lock = extcredits2_lock;
    }

    public String getSign_status() {
        return sign_status;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public String getMute_status() {
        return mute_status;
    }

    public void setMute_status(String mute_status) {
        this.mute_status = mute_status;
    }

    public String getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(String follow_status) {
        this.follow_status = follow_status;
    }

    /**
     * Declared below the accessors; field order has no effect on access or on name-based JSON
     * mapping.
     */
    private String can_follow;

    public String getCan_follow() {
        return can_follow;
    }

    public void setCan_follow(String can_follow) {
        this.can_follow = can_follow;
    }
}
