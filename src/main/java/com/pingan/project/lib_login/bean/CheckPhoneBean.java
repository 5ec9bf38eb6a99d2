package com.pingan.project.lib_login.bean;

/**
 * Answer of Auth/reg_check_mobile: whether the phone number is already registered.
 */
public class CheckPhoneBean {
    private boolean base_info_status;

    public boolean isBase_info_status() {
        return base_info_status;
    }
}
