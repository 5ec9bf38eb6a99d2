/*
 * Holds one school article for listing and sharing: title, subtitle, time, read and praise counts
 * as strings, page links and an image URL.
 */
package com.pingan.project.pingan.three.data.bean;

import java.io.Serializable;

public class SchoolViewBean implements Serializable{

    public String id;
    public String title;
    public String subTitle;
    public String time;
    public String read_num;
    public String praise_num;
    public String htmlpage;
    public String sharepage;
    public String sharedes;
    public String imgurl;

}
