/*
 * Camera record made of a serial field, three password fields and a status, all strings with plain
 * getters and setters. Nothing is checked or converted, and each field stays null until its setter
 * runs. There is no toString, so printing one shows only the class name and hash.
 */
package com.pingan.project.pingan.bean;

public class CameraDetail1Bean {
    private String camer_sn;
    private String admin_pw;
    private String oper_pw;
    private String user_pw;
    private String camera_status;

    public void setCamer_sn(String camer_sn) {
        this.camer_sn = camer_sn;
    }

    public void setAdmin_pw(String admin_pw) {
        this.admin_pw = admin_pw;
    }

    public void setOper_pw(String oper_pw) {
        this.oper_pw = oper_pw;
    }

    public void setUser_pw(String user_pw) {
        this.user_pw = user_pw;
    }

    public void setCamera_status(String camera_status) {
        this.camera_status = camera_status;
    }

    public String getCamer_sn() {
        return camer_sn;
    }

    public String getAdmin_pw() {
        return admin_pw;
    }

    public String getOper_pw() {
        return oper_pw;
    }

    public String getUser_pw() {
        return user_pw;
    }

    public String getCamera_status() {
        return camera_status;
    }
}
