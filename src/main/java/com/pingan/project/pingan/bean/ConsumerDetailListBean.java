/*
 * Holds one spending entry from payment_books: the deal time as text and two amounts as doubles,
 * which stay 0 when their keys are absent.
 */
package com.pingan.project.pingan.bean;

public class ConsumerDetailListBean {
    String deal_time;
    double mon_deal;
    double mon_db_curr;

    public String getDeal_time() {
        return deal_time;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    public double getMon_deal() {
        return mon_deal;
    }

    public void setMon_deal(double mon_deal) {
        this.mon_deal = mon_deal;
    }

    public double getMon_db_curr() {
        return mon_db_curr;
    }

    public void setMon_db_curr(double mon_db_curr) {
        this.mon_db_curr = mon_db_curr;
    }
}
