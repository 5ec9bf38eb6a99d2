/*
 * Holds one account read from the server list, also used as a request entry. integral can be set
 * but has no getter here.
 */
package com.pingan.project.lib_personal.score.distribute;

/**
 * 可分配积分的账号；分配时也用它组成请求列表 [{mobile, uid, integral}]
 */
public class DistributeBean {
    private String mobile;
    private String uid;
    private String integral;//要分配的积分
    private String nick_name;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getNick_name() {
        return nick_name;
    }
}
