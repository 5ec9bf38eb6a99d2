/*
 * Holds the full detail of one article, including author, abstract, body content, video link,
 * counters and tags, as Strings that Gson can fill from JSON. It is Serializable, so the whole
 * record can be passed on at once. Every field has a plain getter and setter with no checks, and
 * toString prints all thirteen fields.
 */
package com.pingan.project.pingan.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 家长课堂：内容公用的详细内容
 * 家长课堂 的内容
 */

public class JZKTDetailBean implements Serializable{

    private String id;
    private String article_type;
    private String title;
    private String author;
    private String author_intro;
    /**
     * The JSON key "abstract" is mapped onto abstractX because abstract is a Java keyword and
     * can't be a field name.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String content;
    private String video_url;
    private String view_num;
    private String support_num;
    private String comment_num;
    private String create_time;
    /**
     * tags is one String; nothing here splits it into separate tags.
     */
    private String tags;

    @Override
    public String toString() {
        // Includes content in full, so a logged instance can be as long as the whole article body.
        return "JZKTDetailBean{" +
                "id='" + id + '\'' +
                ", article_type='" + article_type + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", author_intro='" + author_intro + '\'' +
                ", abstractX='" + abstractX + '\'' +
                ", content='" + content + '\'' +
                ", video_url='" + video_url + '\'' +
                ", view_num='" + view_num + '\'' +
                ", support_num='" + support_num + '\'' +
                ", comment_num='" + comment_num + '\'' +
                ", create_time='" + create_time + '\'' +
                ", tags='" + tags + '\'' +
                '}';
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthor_intro(String author_intro) {
        this.author_intro = author_intro;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public void setSupport_num(String support_num) {
        this.support_num = support_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getId() {
        return id;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthor_intro() {
        return author_intro;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public String getContent() {
        return content;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getView_num() {
        return view_num;
    }

    public String getSupport_num() {
        return support_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTags() {
        return tags;
    }
}
