/*
 * Extends a post with a display date set on the client through setDateStr, which MyCircleAdapter
 * shows.
 */
package com.pingan.project.lib_circle.bean;

/**
 * Description：个人主页里的一条动态，dateStr 为本地缓存的显示日期
 */
public class MyCircleBean extends DetailBean {
    private String dateStr;//本地：显示的日期

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }
}
