/*
 * Holds one homework record as ten String fields with plain getters and setters, and lets it move
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in that same order, so the two lists must stay
 * aligned. Adding, removing or reordering a field in only one of them shifts every later value
 * into the wrong field. CREATOR is the entry point the platform calls to rebuild instances from a
 * Parcel.
 */
package com.pingan.project.pingan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeworkBean implements Parcelable {

    private String hw_id;
    private String scl_id;
    private String gra_id;
    private String cls_id;
    private String hw_subject;
    private String hw_content;
    private String create_time;
    private String create_oper_id;
    private String create_oper_name;
    /**
     * Kept as text like every other field, so a caller that needs a count must parse it and allow
     * for null or non-digit values.
     */
    private String comment_num;

    public void setHw_id(String hw_id) {
        this.hw_id = hw_id;
    }

    public void setScl_id(String scl_id) {
        this.scl_id = scl_id;
    }

    public void setGra_id(String gra_id) {
        this.gra_id = gra_id;
    }

    public void setCls_id(String cls_id) {
        this.cls_id = cls_id;
    }

    public void setHw_subject(String hw_subject) {
        this.hw_subject = hw_subject;
    }

    public void setHw_content(String hw_content) {
        this.hw_content = hw_content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreate_oper_id(String create_oper_id) {
        this.create_oper_id = create_oper_id;
    }

    public void setCreate_oper_name(String create_oper_name) {
        this.create_oper_name = create_oper_name;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getHw_id() {
        return hw_id;
    }

    public String getScl_id() {
        return scl_id;
    }

    public String getGra_id() {
        return gra_id;
    }

    public String getCls_id() {
        return cls_id;
    }

    public String getHw_subject() {
        return hw_subject;
    }

    public String getHw_content() {
        return hw_content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreate_oper_id() {
        return create_oper_id;
    }

    public String getCreate_oper_name() {
        return create_oper_name;
    }

    public String getComment_num() {
        return comment_num;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so an unset field comes back as null after the round
        // trip instead of failing.
        dest.writeString(this.hw_id);
        dest.writeString(this.scl_id);
        dest.writeString(this.gra_id);
        dest.writeString(this.cls_id);
        dest.writeString(this.hw_subject);
        dest.writeString(this.hw_content);
        dest.writeString(this.create_time);
        dest.writeString(this.create_oper_id);
        dest.writeString(this.create_oper_name);
        dest.writeString(this.comment_num);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * one; every field stays null until a setter runs.
     */
    public HomeworkBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, hw_id first and comment_num last; a
     * mismatch would, for example, put scl_id's value into hw_id.
     */
    protected HomeworkBean(Parcel in) {
        this.hw_id = in.readString();
        this.scl_id = in.readString();
        this.gra_id = in.readString();
        this.cls_id = in.readString();
        this.hw_subject = in.readString();
        this.hw_content = in.readString();
        this.create_time = in.readString();
        this.create_oper_id = in.readString();
        this.create_oper_name = in.readString();
        this.comment_num = in.readString();
    }

    public static final Creator<HomeworkBean> CREATOR = new Creator<HomeworkBean>() {
        @Override
        public HomeworkBean createFromParcel(Parcel source) {
            return new HomeworkBean(source);
        }

        @Override
        public HomeworkBean[] newArray(int size) {
            // Only allocates the array; the slots are filled by separate createFromParcel calls.
            return new HomeworkBean[size];
        }
    };
}
