/*
 * Plain data holder for one tool entry: texts, a code, an icon resource id and an image URL.
 */
package com.pingan.project.pingan.three.data.bean;

public class OtherToolBean {

    public String des;
    public String title;
    public String code;
    public int iconId;
    public String imgUrl;

}
