/*
 * Holds four lists of filter items, subject, stages, status and sort, filled from JSON by Gson in
 * the activity and able to travel between components as a Parcelable.
 */
package com.pingan.project.lib_answer_online.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FilterBean implements Parcelable {

    private List<FilterItemBean> subject;
    private List<FilterItemBean> stages;
    private List<FilterItemBean> status;
    private List<FilterItemBean> sort;

    public List<FilterItemBean> getSort() {
        return sort;
    }

    public void setSort(List<FilterItemBean> sort) {
        this.sort = sort;
    }

    public List<FilterItemBean> getSubject() {
        return subject;
    }

    public void setSubject(List<FilterItemBean> subject) {
        this.subject = subject;
    }

    public List<FilterItemBean> getStages() {
        return stages;
    }

    public void setStages(List<FilterItemBean> stages) {
        this.stages = stages;
    }

    public List<FilterItemBean> getStatus() {
        return status;
    }

    public void setStatus(List<FilterItemBean> status) {
        this.status = status;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order subject, stages, status, sort must match the reads in the Parcel
        // constructor, since the parcel carries no field names. Swapping two lines here would swap
        // those lists on the receiving side.
        dest.writeList(this.subject);
        dest.writeList(this.stages);
        dest.writeList(this.status);
        dest.writeList(this.sort);
    }

    public FilterBean() {
    }

    protected FilterBean(Parcel in) {
        // Each list is created before readList fills it, so a FilterBean rebuilt from a parcel has
        // non-null lists. One built by Gson or by the no-arg constructor keeps null in any field
        // that was never set.
        this.subject = new ArrayList<FilterItemBean>();
        in.readList(this.subject, FilterItemBean.class.getClassLoader());
        this.stages = new ArrayList<FilterItemBean>();
        in.readList(this.stages, FilterItemBean.class.getClassLoader());
        this.status = new ArrayList<FilterItemBean>();
        in.readList(this.status, FilterItemBean.class.getClassLoader());
        this.sort = new ArrayList<FilterItemBean>();
        in.readList(this.sort, FilterItemBean.class.getClassLoader());
    }

    /**
     * The Parcel framework uses this to rebuild instances through the protected constructor and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<FilterBean> CREATOR = new Parcelable.Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel source) {
            return new FilterBean(source);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };
}
