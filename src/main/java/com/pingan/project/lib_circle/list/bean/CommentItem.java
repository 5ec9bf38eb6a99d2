/*
 * One comment or reply. id, comment, from_uid and num can be set on the client, while the
 * nicknames, avatar and time can only be read. A comment built locally therefore has null for
 * those read-only fields.
 */
package com.pingan.project.lib_circle.list.bean;

/**
 * Description：一条评论或回复（to_nickname 为被回复者）
 */
public class CommentItem {
    private String id;//评论id
    private String comment;//评论内容
    private String from_uid;//评论者id
    private String from_nickname;//评论者昵称
    private String to_nickname;//被回复者昵称，评论动态时为空
    private String from_avatar_url;//评论者头像
    private String comment_time;//评论时间
    /**
     * Starts at 0, the int default, until setNum stores the total.
     */
    private int num;//本地：评论总数，随事件带给列表

    public String getId() {
        return id;
    }

    /**
     * Lets a comment built on the client take the id the server assigns.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public String getFrom_avatar_url() {
        return from_avatar_url;
    }

    public String getComment_time() {
        return comment_time;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
