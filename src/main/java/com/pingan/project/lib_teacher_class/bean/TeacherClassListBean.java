/*
 * Describes one course series in a teacher's course list (id, title, cover image, lesson and study
 * counts, pay type and price) and passes it between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor share a single field order, and CREATOR
 * connects that constructor to the platform's unparcelling.
 */
package com.pingan.project.lib_teacher_class.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 老师课程
 */

public class TeacherClassListBean implements Parcelable {
    private String series_id;
    private String series_title;
    private String series_title_img;
    private String series_lesson_num;
    private String study_num;
    /**
     * The only primitive field; it is parcelled with writeInt and reads 0 when never set.
     */
    private int pay_type;
    private String pay_price;

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    /**
     * Static accessor that returns the same CREATOR instance as the public field below.
     */
    public static Creator<TeacherClassListBean> getCREATOR() {
        return CREATOR;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getSeries_title() {
        return series_title;
    }

    public void setSeries_title(String series_title) {
        this.series_title = series_title;
    }

    public String getSeries_title_img() {
        return series_title_img;
    }

    public void setSeries_title_img(String series_title_img) {
        this.series_title_img = series_title_img;
    }

    public String getSeries_lesson_num() {
        return series_lesson_num;
    }

    public void setSeries_lesson_num(String series_lesson_num) {
        this.series_lesson_num = series_lesson_num;
    }

    public String getStudy_num() {
        return study_num;
    }

    public void setStudy_num(String study_num) {
        this.study_num = study_num;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * Empty constructor for creating the bean and filling it through setters.
     */
    public TeacherClassListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is five strings, then one int, then one string. The constructor below must
        // read the same sequence.
        dest.writeString(this.series_id);
        dest.writeString(this.series_title);
        dest.writeString(this.series_title_img);
        dest.writeString(this.series_lesson_num);
        dest.writeString(this.study_num);
        dest.writeInt(this.pay_type);
        dest.writeString(this.pay_price);
    }

    /**
     * Follows writeToParcel exactly: five readString calls, one readInt, then a final readString
     * for the price. A mismatch would shift every later field.
     */
    protected TeacherClassListBean(Parcel in) {
        this.series_id = in.readString();
        this.series_title = in.readString();
        this.series_title_img = in.readString();
        this.series_lesson_num = in.readString();
        this.study_num = in.readString();
        this.pay_type = in.readInt();
        this.pay_price = in.readString();
    }

    /**
     * The platform finds this static field to rebuild instances from a Parcel; newArray provides
     * typed arrays for parcelled arrays.
     */
    public static final Parcelable.Creator<TeacherClassListBean> CREATOR = new Parcelable.Creator<TeacherClassListBean>() {
        @Override
        public TeacherClassListBean createFromParcel(Parcel source) {
            return new TeacherClassListBean(source);
        }

        @Override
        public TeacherClassListBean[] newArray(int size) {
            return new TeacherClassListBean[size];
        }
    };
}
