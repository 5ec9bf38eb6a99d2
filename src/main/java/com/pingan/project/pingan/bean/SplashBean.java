/*
 * Holds the splash ad settings and the ads to show. Every field is read-only once filled.
 */
package com.pingan.project.pingan.bean;

import java.util.List;

/**
 * 闪屏广告（Ad/get_ad）：enable_ad 为 1 时启用，ad_time 为倒计时秒数，ad_list 为广告列表
 */
public class SplashBean {

    /**
     * Ints default to 0, so missing data leaves the ads off and the countdown at zero seconds.
     */
    private int enable_ad;
    private int ad_time;
    private List<AdListBean> ad_list;

    public int getEnable_ad() {
        return enable_ad;
    }

    public int getAd_time() {
        return ad_time;
    }

    public List<AdListBean> getAd_list() {
        return ad_list;
    }

    /**
     * 一条广告：start_time 和 end_time 为秒级时间戳，redirect_url 为点击后打开的网页
     */
    public static class AdListBean {
        /**
         * The start and end times stay strings. They must be parsed as numbers before being
         * compared with the current time in seconds.
         */
        private String start_time;
        private String end_time;
        private String pic_url;
        private String redirect_url;
        private String title;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public String getTitle() {
            return title;
        }
    }
}
