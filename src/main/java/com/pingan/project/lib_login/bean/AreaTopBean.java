/*
 * Carries one top-level area record (id, code, name and a list of child areas) and lets it pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, and CREATOR is the entry point Android uses to rebuild instances.
 */
package com.pingan.project.lib_login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AreaTopBean implements Parcelable {
    private String area_id;
    private String area_code;
    private String area_name;
    private List<AreaChildBean> child;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public List<AreaChildBean> getChild() {
        return child;
    }

    public void setChild(List<AreaChildBean> child) {
        this.child = child;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AreaTopBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; a null child list is written
        // as a marker and comes back as null.
        dest.writeString(this.area_id);
        dest.writeString(this.area_code);
        dest.writeString(this.area_name);
        dest.writeTypedList(this.child);
    }

    protected AreaTopBean(Parcel in) {
        this.area_id = in.readString();
        this.area_code = in.readString();
        this.area_name = in.readString();
        // Rebuilding the children relies on AreaChildBean.CREATOR, so that class must itself be
        // Parcelable.
        this.child = in.createTypedArrayList(AreaChildBean.CREATOR);
    }

    public static final Creator<AreaTopBean> CREATOR = new Creator<AreaTopBean>() {
        @Override
        public AreaTopBean createFromParcel(Parcel source) {
            return new AreaTopBean(source);
        }

        @Override
        public AreaTopBean[] newArray(int size) {
            return new AreaTopBean[size];
        }
    };
}
