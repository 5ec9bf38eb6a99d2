/*
 * Holds one headline entry: id, title, time, like and comment counts, and whether the user liked
 * or stored it.
 */
package com.pingan.project.pingan.three.data.bean;

import java.io.Serializable;

public class HeadTitleBean implements Serializable {
    public String id;
    public String title;
    public String time;
    /**
     * The counts and the isLike and isStore flags are kept as strings, not numbers or booleans, so
     * callers must parse them.
     */
    public String likeNum;
    public String commentNum;
    public String isLike;
    public String isStore;

    @Override
    public String toString() {
        return "HeadTitleBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", time='" + time + '\'' +
                ", likeNum='" + likeNum + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", isLike='" + isLike + '\'' +
                ", isStore='" + isStore + '\'' +
                '}';
    }
}
