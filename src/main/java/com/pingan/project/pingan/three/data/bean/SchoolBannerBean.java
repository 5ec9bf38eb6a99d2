/*
 * A banner list from the server whose items are Parcelable, so each can travel in an Intent or
 * Bundle carrying only its picture url.
 */
package com.pingan.project.pingan.three.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 轮播图列表
 */
public class SchoolBannerBean {

    private List<BannerBean> list;

    public List<BannerBean> getList() {
        return list;
    }

    public static class BannerBean implements Parcelable {
        private String pic_url;

        /**
         * Reads fields in the same order writeToParcel writes them; adding a field means changing
         * both.
         */
        protected BannerBean(Parcel in) {
            pic_url = in.readString();
        }

        /**
         * Parcel uses CREATOR to rebuild items; newArray gives typed arrays of the asked size.
         */
        public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
            @Override
            public BannerBean createFromParcel(Parcel in) {
                return new BannerBean(in);
            }

            @Override
            public BannerBean[] newArray(int size) {
                return new BannerBean[size];
            }
        };

        public String getPic_url() {
            return pic_url;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so zero.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pic_url);
        }
    }
}
