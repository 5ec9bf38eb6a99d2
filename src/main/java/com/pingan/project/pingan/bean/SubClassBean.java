/*
 * Holds one category's id and its display name, both read-only.
 */
package com.pingan.project.pingan.bean;

/**
 * 家校圈分类 (a tab)
 */
public class SubClassBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
