/*
 * Holds a single int count from a reply, left at 0 when the key is missing.
 */
package com.pingan.project.pingan.bean;

public class MainTipsBean {

    /**
     * wb_respond_num : 256
     */
    private int wb_respond_num;

    public int getWb_respond_num() {
        return wb_respond_num;
    }

    public void setWb_respond_num(int wb_respond_num) {
        this.wb_respond_num = wb_respond_num;
    }
}
