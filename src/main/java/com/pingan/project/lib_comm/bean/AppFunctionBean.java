/*
 * Describes one app function entry: a code, a name, a parent code and an icon set by the
 * constructor, plus an optional description, time and two counters set afterwards. It implements
 * Parcelable so it can pass between Android components. writeToParcel writes the eight fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.pingan.project.lib_comm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppFunctionBean implements Parcelable {
    private String af_code; //功能代码
    private String af_name; //功能名称
    private String af_pcode; //父级功能代码
    private int icon;
    private String des;
    private String time;
    private int msgCount;
    private int countBg;

    /**
     * Leaves des and time null and msgCount and countBg at 0 until their setters run; there is no
     * no-argument constructor.
     */
    public AppFunctionBean(String af_code, String af_name, String af_pcode,int icon) {
        this.af_code = af_code;
        this.af_name = af_name;
        this.af_pcode = af_pcode;
        this.icon = icon;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getCountBg() {
        return countBg;
    }

    public void setCountBg(int countBg) {
        this.countBg = countBg;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getAf_code() {
        return af_code;
    }

    public void setAf_code(String af_code) {
        this.af_code = af_code;
    }

    public String getAf_name() {
        return af_name;
    }

    public void setAf_name(String af_name) {
        this.af_name = af_name;
    }

    public String getAf_pcode() {
        return af_pcode;
    }

    public void setAf_pcode(String af_pcode) {
        this.af_pcode = af_pcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three strings, an int, two strings, then two ints, and the Parcel constructor must
     * match this exactly; adding or reordering a field in only one place shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.af_code);
        dest.writeString(this.af_name);
        dest.writeString(this.af_pcode);
        dest.writeInt(this.icon);
        dest.writeString(this.des);
        dest.writeString(this.time);
        dest.writeInt(this.msgCount);
        dest.writeInt(this.countBg);
    }

    /**
     * Reads each field with the same typed call, in the same order, as writeToParcel wrote it.
     */
    protected AppFunctionBean(Parcel in) {
        this.af_code = in.readString();
        this.af_name = in.readString();
        this.af_pcode = in.readString();
        this.icon = in.readInt();
        this.des = in.readString();
        this.time = in.readString();
        this.msgCount = in.readInt();
        this.countBg = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, so its
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<AppFunctionBean> CREATOR = new Parcelable.Creator<AppFunctionBean>() {
        @Override
        public AppFunctionBean createFromParcel(Parcel source) {
            return new AppFunctionBean(source);
        }

        @Override
        public AppFunctionBean[] newArray(int size) {
            return new AppFunctionBean[size];
        }
    };
}
