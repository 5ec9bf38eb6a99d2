/*
 * Declares the one call through which month bill data is fetched, so the manager can work with any
 * implementation.
 */
package com.pingan.project.pingan.consumption.monthbill;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface MonthBillRepository {
    void getBill(LinkedHashMap<String, String> params, NetCallBack netCallBack);
}
