/*
 * A mutable holder for one contact, filled through setters. UserListAdapter reads header to group
 * and index rows, and reads avatar, nick and childName to draw each row.
 */
package com.pingan.project.pingan.bean;

/**
 * 联系人: username is the chat account (the phone), header the A–Z index letter.
 */
public class User {
    /**
     * username is the chat account, so it is the key that identifies a contact in chat rather than
     * nick.
     */
    private String username;
    private String tel;
    private String nick;
    /**
     * Neighbours group together only when their header strings are equal, so letters must match
     * exactly, case included.
     */
    private String header;
    private String avatar;
    /**
     * Shown as the row's child line. A null value leaves that text empty.
     */
    private String childName;
    private String eid;
    private String type;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
