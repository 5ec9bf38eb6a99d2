/*
 * Group record with six string fields that can be passed between Android components as a
 * Parcelable. Fields are written in declaration order by writeToParcel and read back in that same
 * order by the protected constructor, which CREATOR calls.
 */
package com.pingan.project.pingan.bean.contact;

import android.os.Parcel;
import android.os.Parcelable;

public class OAGroupBean implements Parcelable {

    private String group_id;
    private String group_pid;
    private String group_name;
    /**
     * Flag, count and child fields are plain Strings like the rest. Callers must parse them, and
     * this class does no validation.
     */
    private String is_last_group;
    private String member_count;
    /**
     * A single String, not a list, so any nesting it describes has to be decoded by the caller.
     */
    private String child_group;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_pid() {
        return group_pid;
    }

    public void setGroup_pid(String group_pid) {
        this.group_pid = group_pid;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getIs_last_group() {
        return is_last_group;
    }

    public void setIs_last_group(String is_last_group) {
        this.is_last_group = is_last_group;
    }

    public String getMember_count() {
        return member_count;
    }

    public void setMember_count(String member_count) {
        this.member_count = member_count;
    }

    public String getChild_group() {
        return child_group;
    }

    public void setChild_group(String child_group) {
        this.child_group = child_group;
    }

    /**
     * Creates an empty group with all fields null.
     */
    public OAGroupBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.group_id);
        dest.writeString(this.group_pid);
        dest.writeString(this.group_name);
        dest.writeString(this.is_last_group);
        dest.writeString(this.member_count);
        dest.writeString(this.child_group);
    }

    protected OAGroupBean(Parcel in) {
        this.group_id = in.readString();
        this.group_pid = in.readString();
        this.group_name = in.readString();
        this.is_last_group = in.readString();
        this.member_count = in.readString();
        this.child_group = in.readString();
    }

    public static final Parcelable.Creator<OAGroupBean> CREATOR = new Parcelable.Creator<OAGroupBean>() {
        @Override
        public OAGroupBean createFromParcel(Parcel source) {
            return new OAGroupBean(source);
        }

        @Override
        public OAGroupBean[] newArray(int size) {
            return new OAGroupBean[size];
        }
    };
}
