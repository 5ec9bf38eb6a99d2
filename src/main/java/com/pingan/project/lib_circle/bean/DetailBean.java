/*
 * Holds one circle post, and CircleItem, MyCircleBean and PraiseBean extend it. It is
 * Serializable, so a whole post can travel in an Intent extra. Counts are kept as strings, and
 * only support_num, support_status and comment_num have setters. A caller updating a count after a
 * like or comment must parse it, change it and format it back.
 */
package com.pingan.project.lib_circle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description：一条圈子动态（Weibo/get_weibo_content 的详情；列表、点赞列表、个人主页的条目同形）
 */
public class DetailBean implements Serializable {
    private String id;//动态id
    private String uid;//发布者id
    private String avatar_url;//发布者头像
    private String user_type_tag;//身份标记 "1" 家长 "2" 老师 "6" 企业
    private String nick_name;//发布者昵称
    private List<String> tags;//话题
    private String content;//内容
    private String create_time;//发布时间
    /**
     * Any arithmetic needs parsing first. Integer.parseInt turns "12" into 12, so a like can store
     * "13", but it throws on null or "".
     */
    private String support_num;//点赞数
    private String support_status;//是否已点赞 "0" 未赞 "1" 已赞
    /**
     * Same rule as support_num: a string that must be parsed before it is changed.
     */
    private String comment_num;//评论数
    private List<String> pic_list;//图片地址

    public String getId() {
        return id;
    }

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

    public List<String> getTags() {
        return tags;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSupport_num() {
        return support_num;
    }

    public void setSupport_num(String support_num) {
        this.support_num = support_num;
    }

    public String getSupport_status() {
        return support_status;
    }

    /**
     * Accepts any string; nothing here restricts it to "0" or "1".
     */
    public void setSupport_status(String support_status) {
        this.support_status = support_status;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public List<String> getPic_list() {
        return pic_list;
    }
}
