/*
 * Carries one named group of cameras from the camera-list reply. CameraActivity sums
 * camera_group_num over all groups for the first tab's label and routes each group's list by its
 * name, so the label counts come from this field, not from the list size.
 */
package com.pingan.project.lib_xst.bean;

import java.util.List;

public class CameraGroupBean {

    private String camera_group_name;
    private int camera_group_num;
    private List<CameraBean> camera_group_list;

    public void setCamera_group_name(String camera_group_name) {
        this.camera_group_name = camera_group_name;
    }

    public void setCamera_group_num(int camera_group_num) {
        this.camera_group_num = camera_group_num;
    }

    public void setCamera_group_list(List<CameraBean> camera_group_list) {
        this.camera_group_list = camera_group_list;
    }


    public String getCamera_group_name() {
        return camera_group_name;
    }

    public int getCamera_group_num() {
        return camera_group_num;
    }

    public List<CameraBean> getCamera_group_list() {
        return camera_group_list;
    }

}
