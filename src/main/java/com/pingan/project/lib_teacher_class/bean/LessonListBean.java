/*
 * Holds the summary of one lesson in a list (id, title, cover image, type, try status and study
 * status, all as strings) and passes it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor share one fixed field order, and CREATOR links that constructor to
 * the platform.
 */
package com.pingan.project.lib_teacher_class.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonListBean implements Parcelable {
    private String les_id;
    private String les_title;
    private String les_title_img;

    /**
     * The accessors for les_type sit above its field declaration. Where a field is declared has no
     * effect on what gets parcelled; writeToParcel alone sets that order.
     */
    public String getLes_type() {
        return les_type;
    }

    public void setLes_type(String les_type) {
        this.les_type = les_type;
    }

    private String les_type;
    private String try_status;
    private String study_status;

    public String getLes_id() {
        return les_id;
    }

    public void setLes_id(String les_id) {
        this.les_id = les_id;
    }

    public String getLes_title() {
        return les_title;
    }

    public void setLes_title(String les_title) {
        this.les_title = les_title;
    }

    public String getLes_title_img() {
        return les_title_img;
    }

    public void setLes_title_img(String les_title_img) {
        this.les_title_img = les_title_img;
    }

    public String getTry_status() {
        return try_status;
    }

    public void setTry_status(String try_status) {
        this.try_status = try_status;
    }

    public String getStudy_status() {
        return study_status;
    }

    public void setStudy_status(String study_status) {
        this.study_status = study_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six strings: id, title, title image, type, try status, study status. Any new
        // field must be added at the end here and read at the matching point in the constructor.
        dest.writeString(this.les_id);
        dest.writeString(this.les_title);
        dest.writeString(this.les_title_img);
        dest.writeString(this.les_type);
        dest.writeString(this.try_status);
        dest.writeString(this.study_status);
    }

    public LessonListBean() {
    }

    /**
     * Reads the six strings back in write order; a field written as null comes back as null.
     */
    protected LessonListBean(Parcel in) {
        this.les_id = in.readString();
        this.les_title = in.readString();
        this.les_title_img = in.readString();
        this.les_type = in.readString();
        this.try_status = in.readString();
        this.study_status = in.readString();
    }

    public static final Parcelable.Creator<LessonListBean> CREATOR = new Parcelable.Creator<LessonListBean>() {
        @Override
        public LessonListBean createFromParcel(Parcel source) {
            return new LessonListBean(source);
        }

        @Override
        public LessonListBean[] newArray(int size) {
            return new LessonListBean[size];
        }
    };
}
