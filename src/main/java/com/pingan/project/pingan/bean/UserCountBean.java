/*
 * Holds seven int counts for one user: topics, comments, replies to comments and favors on the
 * weibo side, and comments, replies and favors on the paclass side. Each count has a plain get/set
 * pair with no checks, so negative values are stored as given.
 */
package com.pingan.project.pingan.bean;

public class UserCountBean {

    /**
     * An unset count reads as 0, the int default, so a missing value cannot be told apart from a
     * real zero here.
     */
    private int weibo_topic_num;
    private int weibo_comment_num;
    private int weibo_comment_reply_num;
    private int weibo_favor_num;
    /**
     * The paclass_ trio parallels the last three weibo_ counts; only the weibo_ side has a topic
     * count.
     */
    private int paclass_comment_num;
    private int paclass_comment_reply_num;
    private int paclass_favor_num;

    public void setWeibo_topic_num(int weibo_topic_num) {
        this.weibo_topic_num = weibo_topic_num;
    }

    public void setWeibo_comment_num(int weibo_comment_num) {
        this.weibo_comment_num = weibo_comment_num;
    }

    public void setWeibo_comment_reply_num(int weibo_comment_reply_num) {
        this.weibo_comment_reply_num = weibo_comment_reply_num;
    }

    public void setWeibo_favor_num(int weibo_favor_num) {
        this.weibo_favor_num = weibo_favor_num;
    }

    public void setPaclass_comment_num(int paclass_comment_num) {
        this.paclass_comment_num = paclass_comment_num;
    }

    public void setPaclass_comment_reply_num(int paclass_comment_reply_num) {
        this.paclass_comment_reply_num = paclass_comment_reply_num;
    }

    public void setPaclass_favor_num(int paclass_favor_num) {
        this.paclass_favor_num = paclass_favor_num;
    }

    public int getWeibo_topic_num() {
        return weibo_topic_num;
    }

    public int getWeibo_comment_num() {
        return weibo_comment_num;
    }

    public int getWeibo_comment_reply_num() {
        return weibo_comment_reply_num;
    }

    public int getWeibo_favor_num() {
        return weibo_favor_num;
    }

    public int getPaclass_comment_num() {
        return paclass_comment_num;
    }

    public int getPaclass_comment_reply_num() {
        return paclass_comment_reply_num;
    }

    public int getPaclass_favor_num() {
        return paclass_favor_num;
    }
}
