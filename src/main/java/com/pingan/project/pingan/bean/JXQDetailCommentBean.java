/*
 * Holds one comment's id, author name, author avatar, text and time. Only the like count can
 * change after filling.
 */
package com.pingan.project.pingan.bean;

/**
 * 评论: one comment of a list, its writer and its like count.
 */
public class JXQDetailCommentBean {
    private String id;
    private String from_nickname;
    private String from_avatar_url;
    private String comment;
    private String comment_time;
    /**
     * The like count is text and starts at "0", so a comment built without a count still reads
     * zero. setLikenum updates it locally.
     */
    private String likenum = "0";

    public String getId() {
        return id;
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

    public String getLikenum() {
        return likenum;
    }

    public void setLikenum(String likenum) {
        this.likenum = likenum;
    }
}
