/*
 * Holds one comment entry with its id, text and creation time, plus a group of from_ fields that
 * includes from_is_del. All eight fields are Strings with plain getters and setters and no checks.
 */
package com.pingan.project.pingan.bean;

public class MyCommentBean {

    private String from_class;
    private String from_child_class;
    private String from_id;
    private String from_content;
    private String id;
    private String comment;
    private String create_time;
    /**
     * A text flag rather than a boolean, so any test on it has to compare strings and allow for
     * null when it was never set.
     */
    private String from_is_del;

    public String getFrom_is_del() {
        return from_is_del;
    }

    public void setFrom_is_del(String from_is_del) {
        this.from_is_del = from_is_del;
    }

    public void setFrom_class(String from_class) {
        this.from_class = from_class;
    }

    public void setFrom_child_class(String from_child_class) {
        this.from_child_class = from_child_class;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_content(String from_content) {
        this.from_content = from_content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFrom_class() {
        return from_class;
    }

    public String getFrom_child_class() {
        return from_child_class;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getFrom_content() {
        return from_content;
    }

    public String getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getCreate_time() {
        return create_time;
    }
}
