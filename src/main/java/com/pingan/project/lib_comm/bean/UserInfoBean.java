/*
 * Holds a user's account fields: thirteen Strings, including those whose names suggest numbers,
 * times or yes/no flags, and one int, sys_notice_num. Because almost everything is text, callers
 * parse or compare the values themselves. It implements Parcelable: writeToParcel emits the
 * thirteen strings and then the int, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order.
 */
package com.pingan.project.lib_comm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {

    private String uid;
    private String mobile;
    private String nick_name;
    private String avatar_url;
    /**
     * sign_continue_num, sign_lasttime and the extcredits values are Strings, so any arithmetic or
     * date logic on them needs an explicit parse first.
     */
    private String sign_continue_num;
    private String sign_lasttime;
    private String extcredits1;
    private String extcredits2;
    private String extcredits2_lock;
    private String pajx_uuid;
    private String pajx_user_type;
    /**
     * is_signed and is_muted are text rather than booleans, so a test on them compares string
     * values, and each stays null until set.
     */
    private String is_signed;
    private String is_muted;
    /**
     * This is the only int field; it defaults to 0 and is written last with writeInt, after all
     * thirteen strings.
     */
    private int sys_notice_num;


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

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

    public String getSign_continue_num() {
        return sign_continue_num;
    }

    public void setSign_continue_num(String sign_continue_num) {
        this.sign_continue_num = sign_continue_num;
    }

    public String getSign_lasttime() {
        return sign_lasttime;
    }

    public void setSign_lasttime(String sign_lasttime) {
        this.sign_lasttime = sign_lasttime;
    }

    public String getExtcredits1() {
        return extcredits1;
    }

    public void setExtcredits1(String extcredits1) {
        this.extcredits1 = extcredits1;
    }

    public String getExtcredits2() {
        return extcredits2;
    }

    public void setExtcredits2(String extcredits2) {
        this.extcredits2 = extcredits2;
    }

    public String getExtcredits2_lock() {
        return extcredits2_lock;
    }

    public void setExtcredits2_lock(String extcredits2_lock) {
        this.extcredits2_lock = extcredits2_lock;
    }

    public String getPajx_uuid() {
        return pajx_uuid;
    }

    public void setPajx_uuid(String pajx_uuid) {
        this.pajx_uuid = pajx_uuid;
    }

    public String getPajx_user_type() {
        return pajx_user_type;
    }

    public void setPajx_user_type(String pajx_user_type) {
        this.pajx_user_type = pajx_user_type;
    }

    public String getIs_signed() {
        return is_signed;
    }

    public void setIs_signed(String is_signed) {
        this.is_signed = is_signed;
    }

    public String getIs_muted() {
        return is_muted;
    }

    public void setIs_muted(String is_muted) {
        this.is_muted = is_muted;
    }

    public int getSys_notice_num() {
        return sys_notice_num;
    }

    public void setSys_notice_num(int sys_notice_num) {
        this.sys_notice_num = sys_notice_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings in declaration order, then the int. Parcel writes and reads a null string
     * back as null, so unset values survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.mobile);
        dest.writeString(this.nick_name);
        dest.writeString(this.avatar_url);
        dest.writeString(this.sign_continue_num);
        dest.writeString(this.sign_lasttime);
        dest.writeString(this.extcredits1);
        dest.writeString(this.extcredits2);
        dest.writeString(this.extcredits2_lock);
        dest.writeString(this.pajx_uuid);
        dest.writeString(this.pajx_user_type);
        dest.writeString(this.is_signed);
        dest.writeString(this.is_muted);
        dest.writeInt(this.sys_notice_num);
    }

    /**
     * Leaves every String null and sys_notice_num at 0, so the instance can be filled field by
     * field through the setters.
     */
    public UserInfoBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. For example, swapping is_signed and
     * is_muted in only one place would hand each the other's value with no error, since both are
     * strings.
     */
    protected UserInfoBean(Parcel in) {
        this.uid = in.readString();
        this.mobile = in.readString();
        this.nick_name = in.readString();
        this.avatar_url = in.readString();
        this.sign_continue_num = in.readString();
        this.sign_lasttime = in.readString();
        this.extcredits1 = in.readString();
        this.extcredits2 = in.readString();
        this.extcredits2_lock = in.readString();
        this.pajx_uuid = in.readString();
        this.pajx_user_type = in.readString();
        this.is_signed = in.readString();
        this.is_muted = in.readString();
        this.sys_notice_num = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild UserInfoBean objects
     * from a Parcel, so its name and modifiers must not change.
     */
    public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
