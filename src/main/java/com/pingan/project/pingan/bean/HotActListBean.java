/*
 * Extends ParentLearnListBean with one int, recd_status, and keeps it across Parcel round trips by
 * writing it after the parent's fields and reading it back from the same position.
 */
package com.pingan.project.pingan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pingan.project.libparentschool.bean.ParentLearnListBean;

public class HotActListBean extends ParentLearnListBean {
    private int recd_status;

    public int getRecd_status() {
        return recd_status;
    }

    public void setRecd_status(int recd_status) {
        this.recd_status = recd_status;
    }

    public HotActListBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first; recd_status must stay last to match the read order in the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.recd_status);
    }

    protected HotActListBean(Parcel in) {
        super(in);
        this.recd_status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor, so a parceled item comes back as
     * HotActListBean and not as the parent type.
     */
    public static final Parcelable.Creator<HotActListBean> CREATOR = new Parcelable.Creator<HotActListBean>() {
        @Override
        public HotActListBean createFromParcel(Parcel source) {
            return new HotActListBean(source);
        }

        @Override
        public HotActListBean[] newArray(int size) {
            return new HotActListBean[size];
        }
    };
}
