/*
 * Camera entry like CameraBean, plus close_type and view_type, that can travel through an Android
 * Parcel. writeToParcel writes its nine fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The two sequences must stay aligned
 * field for field: a Parcel has no keys, so one mismatch shifts every later value.
 */
package com.pingan.project.lib_xst.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class XstBean implements Parcelable {
    /**
     * Empty bean for filling through setters; view_type stays 0.
     */
    public XstBean() {
    }

    /**
     * Builds an entry with only a view type, id and name. The other strings stay null, which
     * writeString and readString carry through as null.
     */
    public XstBean(int view_type, String camera_id, String camera_name) {
        this.view_type = view_type;
        this.camera_id = camera_id;
        this.camera_name = camera_name;
    }

    private String camera_id;
    private String camera_name;
    private String cls_name;
    private String cls_show_name;
    private String camera_type;
    private String camera_status;
    private String close_type;
    /**
     * Defaults to 0 for beans built without the three-argument constructor; it is the only int
     * among the parceled fields.
     */
    private int view_type = 0;
    private String camera_tea_status;

    /**
     * Reads in the exact order writeToParcel writes: seven strings, the int view_type, then
     * camera_tea_status. A new field has to go in at the same spot in both methods.
     */
    protected XstBean(Parcel in) {
        camera_id = in.readString();
        camera_name = in.readString();
        cls_name = in.readString();
        cls_show_name = in.readString();
        camera_type = in.readString();
        camera_status = in.readString();
        close_type = in.readString();
        view_type = in.readInt();
        camera_tea_status = in.readString();
    }

    public String getCamera_tea_status() {
        return camera_tea_status;
    }

    public void setCamera_tea_status(String camera_tea_status) {
        this.camera_tea_status = camera_tea_status;
    }

    public int getView_type() {
        return view_type;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    public String getCamera_id() {
        return camera_id;
    }

    public void setCamera_id(String camera_id) {
        this.camera_id = camera_id;
    }

    public String getCamera_name() {
        return camera_name;
    }

    public void setCamera_name(String camera_name) {
        this.camera_name = camera_name;
    }

    public String getCls_name() {
        return cls_name;
    }

    public void setCls_name(String cls_name) {
        this.cls_name = cls_name;
    }

    public String getCls_show_name() {
        return cls_show_name;
    }

    public void setCls_show_name(String cls_show_name) {
        this.cls_show_name = cls_show_name;
    }

    public String getCamera_type() {
        return camera_type;
    }

    public void setCamera_type(String camera_type) {
        this.camera_type = camera_type;
    }

    public String getCamera_status() {
        return camera_status;
    }

    public void setCamera_status(String camera_status) {
        this.camera_status = camera_status;
    }

    public String getClose_type() {
        return close_type;
    }

    public void setClose_type(String close_type) {
        this.close_type = close_type;
    }

    /**
     * The Parcelable contract requires this static CREATOR to rebuild single beans and arrays of
     * them.
     */
    public static final Creator<XstBean> CREATOR = new Creator<XstBean>() {
        @Override
        public XstBean createFromParcel(Parcel in) {
            return new XstBean(in);
        }

        @Override
        public XstBean[] newArray(int size) {
            return new XstBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(camera_id);
        dest.writeString(camera_name);
        dest.writeString(cls_name);
        dest.writeString(cls_show_name);
        dest.writeString(camera_type);
        dest.writeString(camera_status);
        dest.writeString(close_type);
        dest.writeInt(view_type);
        dest.writeString(camera_tea_status);
    }
}
