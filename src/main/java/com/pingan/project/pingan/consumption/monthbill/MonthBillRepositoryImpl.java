/*
 * Fetches month bill data by sending the given parameters, such as pay_month, to the month payment
 * endpoint through the shared HttpUtil. The caller's callback receives the result.
 */
package com.pingan.project.pingan.consumption.monthbill;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class MonthBillRepositoryImpl implements MonthBillRepository {


    @Override
    public void getBill(LinkedHashMap<String, String> params, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("SchoolPay/get_month_payment_books", params, netCallBack);
    }

}
