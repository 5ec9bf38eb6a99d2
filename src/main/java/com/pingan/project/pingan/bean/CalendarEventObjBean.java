/*
 * A title and its content, held as public fields with no accessors.
 */
package com.pingan.project.pingan.bean;

public class CalendarEventObjBean {
    public String title;
    public String content; //事件内容
}
