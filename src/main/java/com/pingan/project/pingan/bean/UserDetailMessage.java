package com.pingan.project.pingan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户详情 (check_login): nickname, avatar and phone.
 */
public class UserDetailMessage implements Parcelable {
    private String nick_name;
    private String avatar_url;
    private String mobile;

    /**
     * Fields are read in the same order writeToParcel writes them. Changing one order without the
     * other swaps values.
     */
    protected UserDetailMessage(Parcel in) {
        nick_name = in.readString();
        avatar_url = in.readString();
        mobile = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild this object from a Parcel, singly or
     * as an array.
     */
    public static final Creator<UserDetailMessage> CREATOR = new Creator<UserDetailMessage>() {
        @Override
        public UserDetailMessage createFromParcel(Parcel in) {
            return new UserDetailMessage(in);
        }

        @Override
        public UserDetailMessage[] newArray(int size) {
            return new UserDetailMessage[size];
        }
    };

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    /**
     * mobile has no setter. The only constructor fills it from a Parcel.
     */
    public String getMobile() {
        return mobile;
    }

    @Override
    public int describeContents() {
        // 0 means the written content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must stay in step with the Parcel constructor's read order.
        dest.writeString(nick_name);
        dest.writeString(avatar_url);
        dest.writeString(mobile);
    }
}
