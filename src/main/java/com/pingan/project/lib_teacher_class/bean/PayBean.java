/*
 * Read-only record of one purchase with getters only; price and time stay strings as received,
 * leaving any number parsing to the caller.
 */
package com.pingan.project.lib_teacher_class.bean;

/**
 * 消费记录（TeaLesson/get_my_pay_list 的一项）：花费的学币、时间和系列名称。
 */
public class PayBean {
    private String pay_price;
    /**
     * Unix time in seconds, shown through DateUtils.getFormatData.
     */
    private String create_time;
    private String series_title;

    public String getPay_price() {
        return pay_price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSeries_title() {
        return series_title;
    }
}
