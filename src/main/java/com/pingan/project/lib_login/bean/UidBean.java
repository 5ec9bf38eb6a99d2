package com.pingan.project.lib_login.bean;

/**
 * Answer of Auth/reg_finish: the uid of the new user.
 */
public class UidBean {
    private String uid;

    public String getUid() {
        return uid;
    }
}
