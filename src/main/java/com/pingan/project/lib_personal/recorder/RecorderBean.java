/*
 * Holds one payment record as parsed by Gson from matching field names. Every value, the amount
 * included, stays a string.
 */
package com.pingan.project.lib_personal.recorder;

/**
 * 一条消费记录（Gson 按字段名解析）
 */
public class RecorderBean {
    private String create_time;//消费时间
    /**
     * Kept as text; sums or comparisons need it parsed first.
     */
    private String price;//金额
    private String pay_type;//"2" 积分，其他为学币
    private String pay_content;//消费说明
    private String pay_title;//消费类型

    public String getCreate_time() {
        return create_time;
    }

    public String getPrice() {
        return price;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_content() {
        return pay_content;
    }

    public String getPay_title() {
        return pay_title;
    }
}
