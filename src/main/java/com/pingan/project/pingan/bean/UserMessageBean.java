/*
 * Holds the logged-in user's account data and current role, and passes it between Android
 * components as a Parcelable. The protected Parcel constructor, reached through CREATOR, reads the
 * fields back in exactly the order writeToParcel writes them. The getters and setters do no
 * checks, so any field may be null.
 */
package com.pingan.project.pingan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录用户: account, password and user_fp from the login, and the role in use.
 */
public class UserMessageBean implements Parcelable {
    private String user_fp;
    private String account;
    private String password;
    private String userAvatar;
    private UserRoleMessage userRoleMessage;

    public UserMessageBean() {}

    /**
     * Reads user_fp, account, password, userAvatar and then the role. This order must match
     * writeToParcel, or values end up in the wrong fields.
     */
    protected UserMessageBean(Parcel in) {
        user_fp = in.readString();
        account = in.readString();
        password = in.readString();
        userAvatar = in.readString();
        // The role is read with UserRoleMessage's class loader so that its own CREATOR can be
        // found.
        userRoleMessage = in.readParcelable(UserRoleMessage.class.getClassLoader());
    }

    public static final Creator<UserMessageBean> CREATOR = new Creator<UserMessageBean>() {
        @Override
        public UserMessageBean createFromParcel(Parcel in) {
            return new UserMessageBean(in);
        }

        @Override
        public UserMessageBean[] newArray(int size) {
            return new UserMessageBean[size];
        }
    };

    public String getUser_fp() {
        return user_fp;
    }

    public void setUser_fp(String user_fp) {
        this.user_fp = user_fp;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public UserRoleMessage getUserRoleMessage() {
        return userRoleMessage;
    }

    public void setUserRoleMessage(UserRoleMessage userRoleMessage) {
        this.userRoleMessage = userRoleMessage;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_fp);
        dest.writeString(account);
        dest.writeString(password);
        dest.writeString(userAvatar);
        dest.writeParcelable(userRoleMessage, flags);
    }
}
