/*
 * Holds one entry of an activity list: a group of from_ fields (class, child class, comment, id,
 * deleted flag) and the uid, nick name, avatar, comment and time of the entry itself. Every field
 * except avatar_url is a String. avatar_url is typed Object, so it accepts whatever value is set
 * and is returned untyped.
 */
package com.pingan.project.pingan.bean;

/**
 * 动态信息列表
 */
public class MyDynamicBean {

    private String from_class;
    private String from_child_class;
    private String from_comment;
    private String from_id;
    private String from_is_del;

    private String uid;
    private String nick_name;
    /**
     * Declared as Object, so a caller must check its type before treating it as a URL string.
     */
    private Object avatar_url;
    private String comment;
    private String create_time;

    public String getFrom_is_del() {
        return from_is_del;
    }

    public void setFrom_is_del(String from_is_del) {
        this.from_is_del = from_is_del;
    }

    public void setFrom_class(String from_class) {
        this.from_class = from_class;
    }

    public void setFrom_child_class(String from_child_class) {
        this.from_child_class = from_child_class;
    }

    public void setFrom_comment(String from_comment) {
        this.from_comment = from_comment;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setAvatar_url(Object avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFrom_class() {
        return from_class;
    }

    public String getFrom_child_class() {
        return from_child_class;
    }

    public String getFrom_comment() {
        return from_comment;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getUid() {
        return uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public Object getAvatar_url() {
        return avatar_url;
    }

    public String getComment() {
        return comment;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public String toString() {
        // Leaves out from_is_del; avatar_url prints through its own toString without quotes, and
        // null prints as null.
        return "MyDynamicBean{" +
                "from_class='" + from_class + '\'' +
                ", from_child_class='" + from_child_class + '\'' +
                ", from_comment='" + from_comment + '\'' +
                ", from_id='" + from_id + '\'' +
                ", uid='" + uid + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", avatar_url=" + avatar_url +
                ", comment='" + comment + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
