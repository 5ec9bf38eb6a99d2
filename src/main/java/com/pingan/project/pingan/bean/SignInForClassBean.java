/*
 * Holds attendance totals for one class: grade and class ids and names, plus the counts not
 * attended, attended and total. It is Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor handle the seven fields in the same order, gra_id
 * through stu_num, and must be changed together.
 */
package com.pingan.project.pingan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInForClassBean implements Parcelable {

    private String gra_id;
    private String gra_name;
    private String cls_id;
    private String cls_name;
    /**
     * The three counts are stored independently as text; nothing here derives stu_num from the
     * other two, so 20 attended and 5 not attended match a total of 25 only if the source sent
     * consistent values.
     */
    private String stu_not_att_num;
    private String stu_att_num;
    private String stu_num;

    public void setGra_id(String gra_id) {
        this.gra_id = gra_id;
    }

    public void setGra_name(String gra_name) {
        this.gra_name = gra_name;
    }

    public void setCls_id(String cls_id) {
        this.cls_id = cls_id;
    }

    public void setCls_name(String cls_name) {
        this.cls_name = cls_name;
    }

    public void setStu_not_att_num(String stu_not_att_num) {
        this.stu_not_att_num = stu_not_att_num;
    }

    public void setStu_att_num(String stu_att_num) {
        this.stu_att_num = stu_att_num;
    }

    public void setStu_num(String stu_num) {
        this.stu_num = stu_num;
    }

    public String getGra_id() {
        return gra_id;
    }

    public String getGra_name() {
        return gra_name;
    }

    public String getCls_id() {
        return cls_id;
    }

    public String getCls_name() {
        return cls_name;
    }

    public String getStu_not_att_num() {
        return stu_not_att_num;
    }

    public String getStu_att_num() {
        return stu_att_num;
    }

    public String getStu_num() {
        return stu_num;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so unset fields come back as null rather than failing.
        dest.writeString(this.gra_id);
        dest.writeString(this.gra_name);
        dest.writeString(this.cls_id);
        dest.writeString(this.cls_name);
        dest.writeString(this.stu_not_att_num);
        dest.writeString(this.stu_att_num);
        dest.writeString(this.stu_num);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * one.
     */
    public SignInForClassBean() {
    }

    /**
     * Must read in the same order writeToParcel writes; swapping two reads would, for example, put
     * the class name into cls_id.
     */
    protected SignInForClassBean(Parcel in) {
        this.gra_id = in.readString();
        this.gra_name = in.readString();
        this.cls_id = in.readString();
        this.cls_name = in.readString();
        this.stu_not_att_num = in.readString();
        this.stu_att_num = in.readString();
        this.stu_num = in.readString();
    }

    public static final Creator<SignInForClassBean> CREATOR = new Creator<SignInForClassBean>() {
        @Override
        public SignInForClassBean createFromParcel(Parcel source) {
            return new SignInForClassBean(source);
        }

        @Override
        public SignInForClassBean[] newArray(int size) {
            // Only allocates the array; each slot is filled by a separate createFromParcel call.
            return new SignInForClassBean[size];
        }
    };
}
