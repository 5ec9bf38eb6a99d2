/*
 * Holds update details for two platforms, Android and iOS, each as a version string, a download
 * address, a description and a force flag, with plain accessors and a toString that prints every
 * field. Nothing is checked or converted on set, so a field stays null, or 0 for the Android flag,
 * until it is assigned.
 */
package com.pingan.project.lib_comm.bean;

public class AppBean {
    private String android_app_version;
    private String android_app_url;
    private String android_upgrade_desc;
    /**
     * The Android force flag is an int defaulting to 0, while the iOS flag below is a String
     * defaulting to null, so callers reading the two need different comparisons.
     */
    private int android_upgrade_force_flag;
    private String ios_app_version;
    private String ios_app_url;
    private String ios_upgrade_desc;
    private String ios_upgrade_force_flag;

    @Override
    public String toString() {
        // Builds a one-line dump by concatenation; null fields print as the text null, and the int
        // Android flag is quoted like the strings, so the output hides its type.
        return "AppBean{" +
                "android_app_version='" + android_app_version + '\'' +
                ", android_app_url='" + android_app_url + '\'' +
                ", android_upgrade_desc='" + android_upgrade_desc + '\'' +
                ", android_upgrade_force_flag='" + android_upgrade_force_flag + '\'' +
                ", ios_app_version='" + ios_app_version + '\'' +
                ", ios_app_url='" + ios_app_url + '\'' +
                ", ios_upgrade_desc='" + ios_upgrade_desc + '\'' +
                ", ios_upgrade_force_flag='" + ios_upgrade_force_flag + '\'' +
                '}';
    }

    public String getAndroid_app_version() {
        return android_app_version;
    }

    public void setAndroid_app_version(String android_app_version) {
        this.android_app_version = android_app_version;
    }

    public String getAndroid_app_url() {
        return android_app_url;
    }

    public void setAndroid_app_url(String android_app_url) {
        this.android_app_url = android_app_url;
    }

    public String getAndroid_upgrade_desc() {
        return android_upgrade_desc;
    }

    public void setAndroid_upgrade_desc(String android_upgrade_desc) {
        this.android_upgrade_desc = android_upgrade_desc;
    }

    public int getAndroid_upgrade_force_flag() {
        return android_upgrade_force_flag;
    }

    public void setAndroid_upgrade_force_flag(int android_upgrade_force_flag) {
        this.android_upgrade_force_flag = android_upgrade_force_flag;
    }

    public String getIos_app_version() {
        return ios_app_version;
    }

    public void setIos_app_version(String ios_app_version) {
        this.ios_app_version = ios_app_version;
    }

    public String getIos_app_url() {
        return ios_app_url;
    }

    public void setIos_app_url(String ios_app_url) {
        this.ios_app_url = ios_app_url;
    }

    public String getIos_upgrade_desc() {
        return ios_upgrade_desc;
    }

    public void setIos_upgrade_desc(String ios_upgrade_desc) {
        this.ios_upgrade_desc = ios_upgrade_desc;
    }

    /**
     * Unlike getAndroid_upgrade_force_flag, this can return null when the value was never set.
     */
    public String getIos_upgrade_force_flag() {
        return ios_upgrade_force_flag;
    }

    public void setIos_upgrade_force_flag(String ios_upgrade_force_flag) {
        this.ios_upgrade_force_flag = ios_upgrade_force_flag;
    }
}
