/*
 * Carries one comment with its author, optional reply target, text and time, all as plain strings
 * with getters only. It has the same field layout as the teacher-class CommentBean.
 */
package com.pingan.project.libparentschool.bean;

/**
 * 家长课堂或热门活动的评论（PaClass|Activity/get_comment_list 的一项）。to_uid 为空表示直接评论，否则是对 to_nickname 的回复。
 */
public class TextDetailBean {
    /**
     * Sent back as pid when replying, and as id when deleting this comment.
     */
    private String id;
    private String from_uid;
    private String from_nickname;
    private String from_avatar_url;
    private String to_uid;
    private String to_nickname;
    private String comment;
    /**
     * Held as the raw string from the response; any date formatting is left to the display code.
     */
    private String comment_time;

    public String getId() {
        return id;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public String getFrom_avatar_url() {
        return from_avatar_url;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public String getComment() {
        return comment;
    }

    public String getComment_time() {
        return comment_time;
    }
}
