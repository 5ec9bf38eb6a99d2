/*
 * Has the same group shape as CameraGroupBean but holds XstBean entries, which are Parcelable, so
 * each entry of the group can be written to a Parcel.
 */
package com.pingan.project.lib_xst.bean;

import java.util.List;

public class CameraMessageBean {

    private String camera_group_name;
    private int camera_group_num;
    /**
     * XstBean adds close_type and view_type, which CameraBean lacks.
     */
    private List<XstBean> camera_group_list;

    public String getCamera_group_name() {
        return camera_group_name;
    }

    public void setCamera_group_name(String camera_group_name) {
        this.camera_group_name = camera_group_name;
    }

    public int getCamera_group_num() {
        return camera_group_num;
    }

    public void setCamera_group_num(int camera_group_num) {
        this.camera_group_num = camera_group_num;
    }

    public List<XstBean> getCamera_group_list() {
        return camera_group_list;
    }

    public void setCamera_group_list(List<XstBean> camera_group_list) {
        this.camera_group_list = camera_group_list;
    }
}
