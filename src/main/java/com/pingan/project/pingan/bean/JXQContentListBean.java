/*
 * Carries one entry of a feed list: author fields, text content, counters held as Strings, two
 * pajx fields and a list of picture URLs. Because the class is Serializable, the runtime list in
 * pic_url must itself be serializable for the whole object to be written. None of the setters
 * checks for null, and the list is kept by reference, so changes made through getPic_url show up
 * in this bean.
 */
package com.pingan.project.pingan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 教学圈首页动态新的返回值列表
 */
public class JXQContentListBean implements Serializable {

    private String id;
    private String uid;
    private String nick_name;
    private String avatar_url;
    private String content;
    /**
     * These three counters are strings, so parse them before comparing or adding; as text, "10"
     * sorts before "9".
     */
    private String view_num;
    private String support_num;
    private String comment_num;
    private String create_time;
    private String pajx_user_type;
    private String pajx_nick_name;
    /**
     * Null until setPic_url is called, so any loop over it must check first.
     */
    private List<String> pic_url;

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public void setSupport_num(String support_num) {
        this.support_num = support_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Stores the caller's list object itself, so later edits to that list are visible here.
     */
    public void setPic_url(List<String> pic_url) {
        this.pic_url = pic_url;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getContent() {
        return content;
    }

    public String getView_num() {
        return view_num;
    }

    public String getSupport_num() {
        return support_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<String> getPic_url() {
        return pic_url;
    }

    public void setPajx_user_type(String pajx_user_type) {
        this.pajx_user_type = pajx_user_type;
    }

    public void setPajx_nick_name(String pajx_nick_name) {
        this.pajx_nick_name = pajx_nick_name;
    }

    public String getPajx_user_type() {
        return pajx_user_type;
    }

    public String getPajx_nick_name() {
        return pajx_nick_name;
    }
}
