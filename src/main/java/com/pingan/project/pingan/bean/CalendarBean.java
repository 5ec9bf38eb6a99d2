/*
 * Holds one day's text and an array of tip strings, with a toString for logging.
 */
package com.pingan.project.pingan.bean;

import java.util.Arrays;

public class CalendarBean {

    private String day;
    private String[] tipArray;

    @Override
    public String toString() {
        // Arrays.toString prints the contents of the tips, or null when the array is unset.
        return "CalendarBean{" +
                "day='" + day + '\'' +
                ", tipArray=" + Arrays.toString(tipArray) +
                '}';
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String[] getTipArray() {
        return tipArray;
    }

    public void setTipArray(String[] tipArray) {
        this.tipArray = tipArray;
    }
}
