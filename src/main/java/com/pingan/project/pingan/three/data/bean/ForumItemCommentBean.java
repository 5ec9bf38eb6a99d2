package com.pingan.project.pingan.three.data.bean;

/**
 * 评论: who wrote it (to whom, when it is a reply), the text and its time.
 */
public class ForumItemCommentBean {
    private String from_avatar_url;
    private String from_nickname;
    private String to_nickname;
    private String comment;
    private String comment_time;

    public String getFrom_avatar_url() {
        return from_avatar_url;
    }

    public String getFrom_nickname() {
        return from_nickname;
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
