package com.pingan.project.pingan.bean;

import java.util.List;

/**
 * Monthly spending summary. A missing payment_sum reads as 0.0, and a missing payment_books reads
 * as null.
 */
public class ConsumerDetailBean {

    /*
        data	–	–
        ├ payment_sum	double	本月支出合计
        └ payment_books	array	本月支出明细
            ├ mon_db_curr	double	扣款金额
            ├ mon_deal	double	交易后金额
            └ deal_time	string	交易时间
     */

    List<ConsumerDetailListBean> payment_books;
    double payment_sum;

    public double getPayment_sum() {
        return payment_sum;
    }

    public void setPayment_sum(double payment_sum) {
        this.payment_sum = payment_sum;
    }

    public List<ConsumerDetailListBean> getPayment_books() {
        return payment_books;
    }

    public void setPayment_books(List<ConsumerDetailListBean> payment_books) {
        this.payment_books = payment_books;
    }
}
