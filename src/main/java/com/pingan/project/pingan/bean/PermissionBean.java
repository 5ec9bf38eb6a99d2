package com.pingan.project.pingan.bean;

/**
 * 发布范围: a circle a post may go to, and who may read it there.
 */
public class PermissionBean {
    private String title;
    private String des;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
