/*
 * Container for a day's menu: date and week strings plus that day's meal items, read directly as
 * public fields.
 */
package com.pingan.project.pingan.three.data.bean;

import java.util.List;

/**
 * 本周食谱: a day's meals.
 */
public class CookBookBean {

    public static class DayCookBookBean {
        public String date;
        public String week;
        public List<CookBookItemViewBean.CookBookItemBean> meals;
    }
}
