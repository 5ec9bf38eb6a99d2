/*
 * Holds one camera entry as a mutable bean with a getter and setter per field. CameraActivity
 * gathers these from CameraGroupBean lists into one list per tab. CameraAdapter draws a grid cell
 * from the id, name and two status strings, and CameraAllFragment reads the same two statuses to
 * decide whether a tap opens playback.
 */
package com.pingan.project.lib_xst.bean;

public class CameraBean {

    private String camera_id;
    private String camera_name;
    private String cls_name;
    private String cls_show_name;
    private String camera_type;
    /**
     * Compared with the string "0" by CameraAdapter and CameraAllFragment: "0" shows the camera as
     * closed and makes a tap on it show a notice instead of loading playback.
     */
    private String camera_status;
    /**
     * CameraAdapter treats only "1" as inside the open period and otherwise adds a note, while
     * CameraAllFragment refuses a tap only when this is "0".
     */
    private String camera_status_now;
    private String camera_tea_status;
    private int type;
    private int cameraNum;

    public int getCameraNum() {
        return cameraNum;
    }

    public void setCameraNum(int cameraNum) {
        this.cameraNum = cameraNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCamera_id() {
        return camera_id;
    }

    public void setCamera_id(String camera_id) {
        this.camera_id = camera_id;
    }

    public String getCamera_name() {
        return camera_name;
    }

    public void setCamera_name(String camera_name) {
        this.camera_name = camera_name;
    }

    public String getCls_name() {
        return cls_name;
    }

    public void setCls_name(String cls_name) {
        this.cls_name = cls_name;
    }

    public String getCls_show_name() {
        return cls_show_name;
    }

    public void setCls_show_name(String cls_show_name) {
        this.cls_show_name = cls_show_name;
    }

    public String getCamera_status() {
        return camera_status;
    }

    public void setCamera_status(String camera_status) {
        this.camera_status = camera_status;
    }

    public String getCamera_type() {
        return camera_type;
    }

    public void setCamera_type(String camera_type) {
        this.camera_type = camera_type;
    }

    public String getCamera_status_now() {
        return camera_status_now;
    }

    public void setCamera_status_now(String camera_status_now) {
        this.camera_status_now = camera_status_now;
    }

    public String getCamera_tea_status() {
        return camera_tea_status;
    }

    public void setCamera_tea_status(String camera_tea_status) {
        this.camera_tea_status = camera_tea_status;
    }
}
