/*
 * Holds one day of a cookbook view: its date, a weekday label, an int type and the list of dishes,
 * each with a name and a description.
 */
package com.pingan.project.pingan.three.data.bean;

import java.io.Serializable;
import java.util.List;

public class CookBookItemViewBean implements Serializable{

    public String date;
    public String week;
    public int type;
    public List<CookBookItemBean> data;

    public static class CookBookItemBean {
        public String name;
        public String des;

        @Override
        public String toString() {
            return "CookBookItemBean{" +
                    "name='" + name + '\'' +
                    ", des='" + des + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Nested items print through CookBookItemBean.toString, because the list's own toString
        // calls it for each element.
        return "CookBookItemViewBean{" +
                "date='" + date + '\'' +
                ", week='" + week + '\'' +
                ", type=" + type +
                ", data=" + data +
                '}';
    }
}
