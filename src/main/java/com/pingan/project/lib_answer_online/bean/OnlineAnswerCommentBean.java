/*
 * Holds one answer's fields, all with getters. Only support_num, is_supported and is_adopted have
 * setters, so these are the only fields that can be changed after the object exists.
 */
package com.pingan.project.lib_answer_online.bean;

import java.util.List;

/**
 * One answer to a question. is_supported and is_adopted are "1" when set; the screen flips
 * is_supported and support_num itself after a like succeeds.
 */
public class OnlineAnswerCommentBean {

    private String ans_id;
    private String uid;
    private String avatar_url;
    private String nick_name;
    private String ans_content;
    private String create_time;
    /**
     * Unlike the flag fields this is an int, so a caller can add to it directly and pass the
     * result to setSupport_num without parsing a string.
     */
    private int support_num;
    private String is_supported;
    private String is_adopted;
    /**
     * Nothing in this class sets the picture list, so callers should expect it to be null.
     */
    private List<String> pic_url;

    public String getAns_id() {
        return ans_id;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAns_content() {
        return ans_content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getSupport_num() {
        return support_num;
    }

    public void setSupport_num(int support_num) {
        this.support_num = support_num;
    }

    public String getIs_supported() {
        return is_supported;
    }

    public void setIs_supported(String is_supported) {
        this.is_supported = is_supported;
    }

    public String getIs_adopted() {
        return is_adopted;
    }

    /**
     * Stores any string given; nothing here limits the value to "1".
     */
    public void setIs_adopted(String is_adopted) {
        this.is_adopted = is_adopted;
    }

    public List<String> getPic_url() {
        return pic_url;
    }
}
