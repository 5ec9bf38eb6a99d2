/*
 * Carries a site entry with title, description and picture between screens as a Parcelable. The
 * four strings are written in the order site, title, desc, pic and read back in that same order by
 * the Parcel constructor, so a new field must be added at the same position in both.
 */
package com.pingan.project.pingan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SiteBean implements Parcelable {

    private String site;
    private String title;//Title：标题
    private String desc;
    private String pic;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }


    /**
     * No file descriptors are written, so 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.site);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.pic);
    }

    public SiteBean() {
    }

    /**
     * Quotes each field for logging; a null field prints as null inside the quotes, e.g.
     * site='null'.
     */
    @Override
    public String toString() {
        return "SiteBean{" +
                "site='" + site + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }

    protected SiteBean(Parcel in) {
        this.site = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.pic = in.readString();
    }

    /**
     * Used by the platform to rebuild instances from a Parcel and to create arrays of them.
     */
    public static final Parcelable.Creator<SiteBean> CREATOR = new Parcelable.Creator<SiteBean>() {
        @Override
        public SiteBean createFromParcel(Parcel source) {
            return new SiteBean(source);
        }

        @Override
        public SiteBean[] newArray(int size) {
            return new SiteBean[size];
        }
    };
}
