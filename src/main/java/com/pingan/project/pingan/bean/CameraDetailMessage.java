/*
 * Camera details that can travel in an Intent or Bundle through Parcelable. writeToParcel writes
 * the five strings, and the Parcel constructor reads them back in the same order, reached through
 * CREATOR. The public no-argument constructor lets callers build one with the setters instead.
 */
package com.pingan.project.pingan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraDetailMessage implements Parcelable {

    private String camer_sn;
    private String admin_pw;
    private String oper_pw;
    private String user_pw;
    private String state;

    public void setCamer_sn(String camer_sn) {
        this.camer_sn = camer_sn;
    }

    public void setAdmin_pw(String admin_pw) {
        this.admin_pw = admin_pw;
    }

    public void setOper_pw(String oper_pw) {
        this.oper_pw = oper_pw;
    }

    public void setUser_pw(String user_pw) {
        this.user_pw = user_pw;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCamer_sn() {
        return camer_sn;
    }

    public String getAdmin_pw() {
        return admin_pw;
    }

    public String getOper_pw() {
        return oper_pw;
    }

    public String getUser_pw() {
        return user_pw;
    }

    public String getState() {
        return state;
    }

    /**
     * Android looks up this public static field by name to rebuild objects from a Parcel.
     */
    public static final Parcelable.Creator<CameraDetailMessage> CREATOR = new CameraDetailMessageCreator();

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping two lines
        // would silently put values into the wrong fields.
        dest.writeString(this.camer_sn);
        dest.writeString(this.admin_pw);
        dest.writeString(this.oper_pw);
        dest.writeString(this.user_pw);
        dest.writeString(this.state);
    }

    public CameraDetailMessage() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected CameraDetailMessage(Parcel in) {
        this.camer_sn = in.readString();
        this.admin_pw = in.readString();
        this.oper_pw = in.readString();
        this.user_pw = in.readString();
        this.state = in.readString();
    }
}
