/*
 * Describes one row of a vertical tool list: a pcode key, an icon resource, title, description,
 * optional time and message count, and a count background resource. Fields are set by one of the
 * two constructors and can be changed later with the setters.
 */
package com.pingan.project.pingan.bean;

public class MainVerticalToolBean {
    private String title,des,time,pcode;
    private int leftDrawable;
    private int msgCount;//展示多少条消息，后边显示

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    /**
     * An int resource value like leftDrawable, set by both constructors.
     */
    private int countBg;
    /**
     * Short form: time stays null and msgCount stays 0, for rows with no time or count to show.
     */
    public MainVerticalToolBean(String pcode,int leftDrawable,String title,String des,int countBg){
        this.pcode=pcode;
        this.leftDrawable=leftDrawable;
        this.title=title;
        this.des=des;
        this.countBg=countBg;
    }

    /**
     * Full form, used when the row shows a time and a message count.
     */
    public MainVerticalToolBean(String pcode,int leftDrawable,String title,String des,String time,int msgCount,int countBg){
        this.pcode=pcode;
        this.leftDrawable=leftDrawable;
        this.title=title;
        this.des=des;
        this.time=time;
        this.msgCount=msgCount;
        this.countBg=countBg;
    }

    public int getLeftDrawable() {
        return leftDrawable;
    }

    public void setLeftDrawable(int leftDrawable) {
        this.leftDrawable = leftDrawable;
    }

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getCountBg() {
        return countBg;
    }

    public void setCountBg(int countBg) {
        this.countBg = countBg;
    }
}
