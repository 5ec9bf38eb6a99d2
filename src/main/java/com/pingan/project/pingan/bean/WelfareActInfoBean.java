package com.pingan.project.pingan.bean;

/**
 * The latest welfare activity from Com/get_coin_recent_act_info.
 */
public class WelfareActInfoBean {

    private String title;

    public String getTitle() {
        return title;
    }
}
