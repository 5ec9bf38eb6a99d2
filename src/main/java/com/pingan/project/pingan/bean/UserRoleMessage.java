/*
 * Carries one user role: the user's uuid and type, school, grade, class, student and role id, all
 * as Strings. It implements Parcelable so it can pass through a Bundle or Intent. writeToParcel
 * writes the twelve fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Setters and getters expose the fields without checks.
 */
package com.pingan.project.pingan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRoleMessage implements Parcelable {

    private String pajx_uuid;
    /**
     * Defaults to "1" for objects built with the no-argument constructor; the Parcel constructor
     * overwrites it with whatever was written, including null.
     */
    private String pajx_user_type="1";
    private String scl_id;
    private String scl_name;
    private String gra_id;         //年级Id
    private String gra_name;       //年级名字
    private String cls_id;         //班级Id
    private String cls_show_name;  //班级名字
    private String stu_id;         //学生Id
    private String stu_no;         //学生学号
    private String stu_name;       //学生名字
    /**
     * rid has a getter but no setter among the methods here; the Parcel constructor is the only
     * shown code that assigns it.
     */
    private String rid;            //角色Id (the server's role)

    /**
     * Leaves every field null except pajx_user_type, which keeps its default; the other fields are
     * filled later through the setters.
     */
    public UserRoleMessage(){}
    /**
     * Reads the strings in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field on one side only would shift every later value into the wrong field.
     */
    protected UserRoleMessage(Parcel in) {
        pajx_uuid = in.readString();
        pajx_user_type = in.readString();
        scl_id = in.readString();
        scl_name = in.readString();
        gra_id = in.readString();
        gra_name = in.readString();
        cls_id = in.readString();
        cls_show_name = in.readString();
        stu_id = in.readString();
        stu_no = in.readString();
        stu_name = in.readString();
        rid = in.readString();
    }

    @Override
    public String toString() {
        return "UserRoleMessage{" +
                "pajx_uuid='" + pajx_uuid + '\'' +
                ", pajx_user_type='" + pajx_user_type + '\'' +
                ", scl_id='" + scl_id + '\'' +
                ", scl_name='" + scl_name + '\'' +
                ", gra_id='" + gra_id + '\'' +
                ", gra_name='" + gra_name + '\'' +
                ", cls_id='" + cls_id + '\'' +
                ", cls_show_name='" + cls_show_name + '\'' +
                ", stu_id='" + stu_id + '\'' +
                ", stu_no='" + stu_no + '\'' +
                ", stu_name='" + stu_name + '\'' +
                '}';
    }

    /**
     * Android finds this static CREATOR by name when unparcelling; createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<UserRoleMessage> CREATOR = new Creator<UserRoleMessage>() {
        @Override
        public UserRoleMessage createFromParcel(Parcel in) {
            return new UserRoleMessage(in);
        }

        @Override
        public UserRoleMessage[] newArray(int size) {
            return new UserRoleMessage[size];
        }
    };

    public void setPajx_uuid(String pajx_uuid) {
        this.pajx_uuid = pajx_uuid;
    }

    public void setPajx_user_type(String pajx_user_type) {
        this.pajx_user_type = pajx_user_type;
    }

    public void setScl_id(String scl_id) {
        this.scl_id = scl_id;
    }

    public void setScl_name(String scl_name) {
        this.scl_name = scl_name;
    }

    public void setGra_id(String gra_id) {
        this.gra_id = gra_id;
    }

    public void setGra_name(String gra_name) {
        this.gra_name = gra_name;
    }

    public void setCls_id(String cls_id) {
        this.cls_id = cls_id;
    }

    public void setCls_show_name(String cls_show_name) {
        this.cls_show_name = cls_show_name;
    }

    public void setStu_id(String stu_id) {
        this.stu_id = stu_id;
    }

    public void setStu_no(String stu_no) {
        this.stu_no = stu_no;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public String getPajx_uuid() {
        return pajx_uuid;
    }

    public String getPajx_user_type() {
        return pajx_user_type;
    }

    public String getScl_id() {
        return scl_id;
    }

    public String getScl_name() {
        return scl_name;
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

    public String getCls_show_name() {
        return cls_show_name;
    }

    public String getStu_id() {
        return stu_id;
    }

    public String getStu_no() {
        return stu_no;
    }

    public String getStu_name() {
        return stu_name;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which matches the code, since only strings
        // are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored; rid goes last, matching the last read in the Parcel constructor.
        dest.writeString(pajx_uuid);
        dest.writeString(pajx_user_type);
        dest.writeString(scl_id);
        dest.writeString(scl_name);
        dest.writeString(gra_id);
        dest.writeString(gra_name);
        dest.writeString(cls_id);
        dest.writeString(cls_show_name);
        dest.writeString(stu_id);
        dest.writeString(stu_no);
        dest.writeString(stu_name);
        dest.writeString(rid);
    }

    public String getRid() {
        return rid;
    }
}
