/*
 * Holds one followed user. Only relation has a setter, so the follow state is the one field that
 * changes after loading.
 */
package com.pingan.project.lib_circle.bean;

/**
 * Description：关注列表的一个用户
 */
public class AttentionBean {
    private String uid;//用户id
    private String avatar_url;//头像
    private String user_type_tag;//身份标记
    private String nick_name;//昵称
    /**
     * Held as a string, so compare it with "1", "2" and so on, not with numbers; a null relation
     * matches none of the codes.
     */
    private String relation;//1 已关注 2 互相关注 0/3 未关注

    public String getUid() {
        return uid;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getUser_type_tag() {
        return user_type_tag;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
