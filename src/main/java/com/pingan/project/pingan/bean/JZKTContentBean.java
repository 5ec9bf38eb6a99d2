/*
 * Holds one article entry as String fields that Gson can fill from JSON, and is Serializable so
 * the entry can be passed on whole. Each field has plain accessors. Two accessor pairs share one
 * field, and toString prints only part of the state.
 */
package com.pingan.project.pingan.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JZKTContentBean implements Serializable {

    private String id;
    private String cid;
    private String article_type;
    private String title;
    private String cover_img_url;
    /**
     * Maps the JSON key "abstract" onto abstractX, since abstract is a reserved word in Java and
     * can't name a field; with a different annotation value, abstractX would stay null for that
     * key.
     */
    @SerializedName("abstract")
    private String abstractX;
    /**
     * Counters are text; parse them before any arithmetic or numeric comparison.
     */
    private String view_num;
    private String support_num;
    private String comment_num;
    private String create_time;
    private String htmlpage;

    private String is_favored;//是否已关注
    private String is_supported;//是否已点赞
    private String video_url;//视频地址

    private String sharepage;//分享链接

    public String getSharepage() {
        return sharepage;
    }

    public void setSharepage(String sharepage) {
        this.sharepage = sharepage;
    }

    public String getIs_favored() {
        return is_favored;
    }

    public void setIs_favored(String is_favored) {
        this.is_favored = is_favored;
    }

    public String getIs_supported() {
        return is_supported;
    }

    public void setIs_supported(String is_supported) {
        this.is_supported = is_supported;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * Prints only the first ten fields; htmlpage, is_favored, is_supported, video_url and
     * sharepage never appear, so log lines will not show them.
     */
    @Override
    public String toString() {
        return "JZKTContentBean{" +
                "id='" + id + '\'' +
                ", cid='" + cid + '\'' +
                ", article_type='" + article_type + '\'' +
                ", title='" + title + '\'' +
                ", cover_img_url='" + cover_img_url + '\'' +
                ", abstractX='" + abstractX + '\'' +
                ", view_num='" + view_num + '\'' +
                ", support_num='" + support_num + '\'' +
                ", comment_num='" + comment_num + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }

    public String getHtmlpage() {
        return htmlpage;
    }

    public void setHtmlpage(String htmlpage) {
        this.htmlpage = htmlpage;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * getTime and setTime work on create_time, the same field behind getCreate_time and
     * setCreate_time, so a value set through one pair is read back by the other.
     */
    public String getTime() {
        return create_time;
    }

    public void setTime(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover_img_url(String cover_img_url) {
        this.cover_img_url = cover_img_url;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public void setSupport_num(String support_num) {
        this.support_num = support_num;
    }

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public String getView_num() {
        return view_num;
    }

    public String getSupport_num() {
        return support_num;
    }
}
