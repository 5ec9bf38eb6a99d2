/*
 * Contact record with seven string fields that can be passed between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor read and write the fields in the
 * same fixed order, and CREATOR connects the two. toString prints every field, which makes the
 * bean readable in logs.
 */
package com.pingan.project.pingan.bean.contact;

import android.os.Parcel;
import android.os.Parcelable;

public class OAContactsBean implements Parcelable {

    private String user_id;
    private String pajx_user_id;
    private String true_name;
    private String mobile;
    private String avatar_url;
    private String relation_id;
    private String app_status;

    @Override
    public String toString() {
        return "OAContactsBean{" +
                "user_id='" + user_id + '\'' +
                ", pajx_user_id='" + pajx_user_id + '\'' +
                ", true_name='" + true_name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", relation_id='" + relation_id + '\'' +
                ", app_status='" + app_status + '\'' +
                '}';
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPajx_user_id() {
        return pajx_user_id;
    }

    public void setPajx_user_id(String pajx_user_id) {
        this.pajx_user_id = pajx_user_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public String getApp_status() {
        return app_status;
    }

    public void setApp_status(String app_status) {
        this.app_status = app_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.pajx_user_id);
        dest.writeString(this.true_name);
        dest.writeString(this.mobile);
        dest.writeString(this.avatar_url);
        dest.writeString(this.relation_id);
        dest.writeString(this.app_status);
    }

    /**
     * Builds an instance with every field null, to be filled through the setters.
     */
    public OAContactsBean() {
    }

    /**
     * Protected so subclasses can chain to it. It reads the seven strings in the same order
     * writeToParcel wrote them.
     */
    protected OAContactsBean(Parcel in) {
        this.user_id = in.readString();
        this.pajx_user_id = in.readString();
        this.true_name = in.readString();
        this.mobile = in.readString();
        this.avatar_url = in.readString();
        this.relation_id = in.readString();
        this.app_status = in.readString();
    }

    public static final Parcelable.Creator<OAContactsBean> CREATOR = new Parcelable.Creator<OAContactsBean>() {
        @Override
        public OAContactsBean createFromParcel(Parcel source) {
            return new OAContactsBean(source);
        }

        @Override
        public OAContactsBean[] newArray(int size) {
            return new OAContactsBean[size];
        }
    };
}
