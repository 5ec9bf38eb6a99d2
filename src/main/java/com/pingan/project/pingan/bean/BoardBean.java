package com.pingan.project.pingan.bean;

/**
 * One bulletin board entry of BulletinBoard/get_bulletin_board_list. create_time is the server's
 * date string, formatted for display by DateUtils.getFormatData.
 */
public class BoardBean {
    /*
    create_time 发布时间
    title       标题
    content     内容
     */
    private String create_time;
    private String title;
    private String content;

    public String getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
