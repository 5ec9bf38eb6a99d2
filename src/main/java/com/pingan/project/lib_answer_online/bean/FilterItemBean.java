/*
 * Moves a key/value pair between Android components as a Parcelable. writeToParcel writes key and
 * then value, and CREATOR rebuilds the object through the Parcel constructor, which reads them
 * back in that order.
 */
package com.pingan.project.lib_answer_online.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a filter list: key is what the server takes, value is the label shown.
 */
public class FilterItemBean implements Parcelable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Leaves both fields null, and there are no setters to fill them afterwards.
     */
    public FilterItemBean() {
    }

    /**
     * The reads must match the write order in writeToParcel; swapping them would swap key and
     * value.
     */
    protected FilterItemBean(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a null key comes back as null after the round trip.
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public static final Parcelable.Creator<FilterItemBean> CREATOR = new Parcelable.Creator<FilterItemBean>() {
        @Override
        public FilterItemBean createFromParcel(Parcel source) {
            return new FilterItemBean(source);
        }

        @Override
        public FilterItemBean[] newArray(int size) {
            return new FilterItemBean[size];
        }
    };
}
