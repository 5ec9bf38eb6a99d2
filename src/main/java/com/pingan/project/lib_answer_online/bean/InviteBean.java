/*
 * Plain string holder for an invite entry: pajx_uuid, uid, nick name, teacher name, avatar URL and
 * invite status, each with a getter and setter and no validation or logic.
 */
package com.pingan.project.lib_answer_online.bean;

public class InviteBean {

    private String pajx_uuid;
    private String nick_name;
    private String uid;
    private String avatar_url;
    /**
     * Stored as a String, so status values are compared as text, not numbers.
     */
    private String invite_status;

    private String tea_name;
    public String getTea_name() {
        return tea_name;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public String getPajx_uuid() {
        return pajx_uuid;
    }

    public void setPajx_uuid(String pajx_uuid) {
        this.pajx_uuid = pajx_uuid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getInvite_status() {
        return invite_status;
    }

    public void setInvite_status(String invite_status) {
        this.invite_status = invite_status;
    }
}
