/*
 * Read-only record of one response to the user, giving who responded, with what text and when. It
 * also carries the tid and text of the post it belongs to; every field has only a getter.
 */
package com.pingan.project.lib_circle.bean;

/**
 * Description：回应我的一条评论（Weibo/get_about_comment_list），content 为所评论动态的内容
 */
public class CommentBean {
    private String tid;//动态id
    private String from_nickname;//评论者昵称
    private String from_avatar_url;//评论者头像
    /**
     * comment is the response text, while content further down is the post's text;
     * MyCommentAdapter shows both.
     */
    private String comment;//评论内容
    private String comment_time;//评论时间
    private String content;//动态内容

    public String getTid() {
        return tid;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public String getFrom_avatar_url() {
        return from_avatar_url;
    }

    public String getComment() {
        return comment;
    }

    public String getComment_time() {
        return comment_time;
    }

    public String getContent() {
        return content;
    }
}
