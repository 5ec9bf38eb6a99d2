package com.pingan.project.pingan.bean;

/**
 * A cached Pajx/check_user_biz answer: code 1 means the function may be used, msg is the server's
 * message.
 */
public class ModulePermissionBean {

    private int code;
    private String msg;

    public ModulePermissionBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
