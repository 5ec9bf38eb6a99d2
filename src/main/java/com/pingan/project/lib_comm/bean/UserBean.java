/*
 * Holds user_fp and a nested UserInfoBean and moves both through a Parcel. writeToParcel and the
 * Parcel constructor must keep the same order, the string first and the nested object second, or
 * reading mixes the fields up.
 */
package com.pingan.project.lib_comm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user as returned by the login request and stored as JSON under
 * PREFERENCES_MAIN_USER. Passed to the role list as a Parcelable under "UserBean".
 */
public class UserBean implements Parcelable {

    private String user_fp;
    private UserInfoBean user_info;

    public String getUser_fp() {
        return user_fp;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_fp);
        dest.writeParcelable(this.user_info, flags);
    }

    public UserBean() {
    }

    protected UserBean(Parcel in) {
        this.user_fp = in.readString();
        // The class loader lets readParcelable rebuild the nested UserInfoBean. A user_info
        // written as null reads back as null.
        this.user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR field by name to rebuild UserBean objects from a Parcel.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
