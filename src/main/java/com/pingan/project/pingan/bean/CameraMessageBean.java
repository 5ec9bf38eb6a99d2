/*
 * Describes one camera group: its name, a count, and a list of CameraGroupListEntity items holding
 * each camera's id, name, class names, status and type. The count is stored as its own int and is
 * not taken from the list, so camera_group_num and camera_group_list.size() can differ. Code that
 * needs the real number of entries should read the list. The getters return the stored values as
 * they are, including the list itself.
 */
package com.pingan.project.pingan.bean;

import java.util.List;

/**
 * 摄像头分组信息
 * camera_group_name  分组名称
 * camera_group_num   该组下摄像头个数
 * <p>
 * camera_id         摄像头id
 * camera_name       摄像头名称
 * camera_status     摄像头状态
 * camera_type       摄像头类型
 */
public class CameraMessageBean {
    private String camera_group_name;
    /**
     * Defaults to 0 when never set, since an int cannot hold null as the string fields can.
     */
    private int camera_group_num;
    /**
     * Null until set; getCamera_group_list hands back this same list, so edits made through it
     * change the bean.
     */
    private List<CameraGroupListEntity> camera_group_list;

    public void setCamera_group_name(String camera_group_name) {
        this.camera_group_name = camera_group_name;
    }

    public void setCamera_group_num(int camera_group_num) {
        this.camera_group_num = camera_group_num;
    }

    public void setCamera_group_list(List<CameraGroupListEntity> camera_group_list) {
        this.camera_group_list = camera_group_list;
    }

    public String getCamera_group_name() {
        return camera_group_name;
    }

    public int getCamera_group_num() {
        return camera_group_num;
    }

    public List<CameraGroupListEntity> getCamera_group_list() {
        return camera_group_list;
    }

    /**
     * A static nested class, so entries can be created without a CameraMessageBean instance.
     */
    public static class CameraGroupListEntity {
        private String camera_id;
        private String camera_name;
        private String cls_name;
        private String cls_show_name;
        private String camera_status;
        private String camera_type;

        public void setCamera_id(String camera_id) {
            this.camera_id = camera_id;
        }

        public void setCamera_name(String camera_name) {
            this.camera_name = camera_name;
        }

        public void setCls_name(String cls_name) {
            this.cls_name = cls_name;
        }

        public void setCls_show_name(String cls_show_name) {
            this.cls_show_name = cls_show_name;
        }

        public void setCamera_status(String camera_status) {
            this.camera_status = camera_status;
        }

        public void setCamera_type(String camera_type) {
            this.camera_type = camera_type;
        }

        public String getCamera_id() {
            return camera_id;
        }

        public String getCamera_name() {
            return camera_name;
        }

        public String getCls_name() {
            return cls_name;
        }

        public String getCls_show_name() {
            return cls_show_name;
        }

        public String getCamera_status() {
            return camera_status;
        }

        public String getCamera_type() {
            return camera_type;
        }

        @Override
        public String toString() {
            // Prints all six fields for logging an entry; the outer class has no toString, so a
            // group prints only its class name and hash.
            return "CameraGroupListEntity{" +
                    "camera_id='" + camera_id + '\'' +
                    ", camera_name='" + camera_name + '\'' +
                    ", cls_name='" + cls_name + '\'' +
                    ", cls_show_name='" + cls_show_name + '\'' +
                    ", camera_status='" + camera_status + '\'' +
                    ", camera_type='" + camera_type + '\'' +
                    '}';
        }
    }
}
