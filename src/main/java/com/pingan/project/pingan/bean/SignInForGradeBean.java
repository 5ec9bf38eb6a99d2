/*
 * Groups a grade's id and name with its classes' entries in cls_list.
 */
package com.pingan.project.pingan.bean;

import java.util.List;

/**
 * 年级考勤: a grade and its classes' counts.
 */
public class SignInForGradeBean {
    private String gra_id;
    private String gra_name;
    /**
     * Returned as held. It is null when the data has no class list.
     */
    private List<SignInForClassBean> cls_list;

    public String getGra_id() {
        return gra_id;
    }

    public String getGra_name() {
        return gra_name;
    }

    public List<SignInForClassBean> getCls_list() {
        return cls_list;
    }
}
