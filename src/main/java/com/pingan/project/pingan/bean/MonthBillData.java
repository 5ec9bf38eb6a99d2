/*
 * Holds one day's bill entry as three strings, deal_day, deal_time and pay, so amounts must be
 * parsed by the caller.
 */
package com.pingan.project.pingan.bean;

public class MonthBillData {
    private String deal_day;
    private String deal_time;
    private String pay;

    public String getDeal_time() {
        return deal_time;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    public String getDeal_day() {
        return deal_day;
    }

    public void setDeal_day(String deal_day) {
        this.deal_day = deal_day;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }
}
