package com.pingan.project.lib_comm.utils.PermissionUtil;

/**
 * One runtime permission to request: its name, the request code its result is matched by, and the
 * text shown in the rationale dialog. Codes should differ between beans, since results are routed
 * by code.
 */
public class PermissionDataBean {
    int requestPermissionsCode;

    public PermissionDataBean(String permission,int requestPermissionsCode,String des){
        this.permission = permission;
        this.requestPermissionsCode = requestPermissionsCode;
        this.des = des;
    }

    public int getRequestPermissionsCode() {
        return requestPermissionsCode;
    }

    public void setRequestPermissionsCode(int requestPermissionsCode) {
        this.requestPermissionsCode = requestPermissionsCode;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    String des;
    String permission;

}
