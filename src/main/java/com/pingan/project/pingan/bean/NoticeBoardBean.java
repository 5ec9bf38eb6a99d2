package com.pingan.project.pingan.bean;

/**
 * One bulletin board entry from BulletinBoard/get_bulletin_board_list, as shown in the home marquee.
 */
public class NoticeBoardBean {

    private String title;

    public String getTitle() {
        return title;
    }
}
