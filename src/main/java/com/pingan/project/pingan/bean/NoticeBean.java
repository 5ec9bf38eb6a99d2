/*
 * Carries one notice's id, content, author name and creation time. It is read-only once filled.
 */
package com.pingan.project.pingan.bean;

/**
 * One school notice from Notice/get_notice_list. create_time is in epoch seconds.
 */
public class NoticeBean {

    private String notice_id;
    private String notice_content;
    private String create_oper_name;
    /**
     * Kept as text. NoticeAdapter passes it to DateUtil.formatDate for display.
     */
    private String create_time;

    public String getNotice_id() {
        return notice_id;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public String getCreate_oper_name() {
        return create_oper_name;
    }

    public String getCreate_time() {
        return create_time;
    }
}
