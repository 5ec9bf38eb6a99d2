package com.pingan.project.pingan.bean;

/**
 * 学校工具: a tool's name and icon.
 */
public class MainToolBean {
    public String name;
    public int iconId;

    public MainToolBean(String name, int iconId) {
        this.name = name;
        this.iconId = iconId;
    }
}
