/*
 * Pairs a report type code with the text shown for it; both fields are read-only.
 */
package com.pingan.project.lib_circle.bean;

/**
 * Description：一种举报类型（Report/get_report_type_list）
 */
public class ReportBean {
    private String type;//类型
    private String show;//显示的文字

    public String getType() {
        return type;
    }

    public String getShow() {
        return show;
    }
}
