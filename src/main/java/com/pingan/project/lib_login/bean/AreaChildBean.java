/*
 * Carries a city's code and name between screens as a Parcelable. Both strings are written and
 * read in the same order, code then name, so the parcel constructor must mirror writeToParcel.
 */
package com.pingan.project.lib_login.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of a second-level area (a city under a province), as listed in
 * AreaTopBean.child and returned by Auth/get_area_list for an area_pcode.
 */
public class AreaChildBean implements Parcelable {
    private String area_code;
    private String area_name;

    public String getArea_code() {
        return area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AreaChildBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the parcel constructor, or code and name come back swapped.
        dest.writeString(this.area_code);
        dest.writeString(this.area_name);
    }

    protected AreaChildBean(Parcel in) {
        this.area_code = in.readString();
        this.area_name = in.readString();
    }

    /**
     * Required by Parcelable; Android calls it to rebuild beans and arrays from a parcel.
     */
    public static final Creator<AreaChildBean> CREATOR = new Creator<AreaChildBean>() {
        @Override
        public AreaChildBean createFromParcel(Parcel source) {
            return new AreaChildBean(source);
        }

        @Override
        public AreaChildBean[] newArray(int size) {
            return new AreaChildBean[size];
        }
    };
}
