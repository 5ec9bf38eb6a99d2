/*
 * Holds a school introduction: a list of banner images plus condition, intro and results text.
 */
package com.pingan.project.pingan.three.data.bean;

import com.pingan.project.pingan.three.data.bean.SchoolBannerBean.BannerBean;

import java.util.ArrayList;

public class SchoolIntroBean {
    public ArrayList<BannerBean> urls;
    public String condition;
    public String intro;
    public String results;

}
