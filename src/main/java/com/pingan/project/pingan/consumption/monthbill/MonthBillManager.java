/*
 * Forwards month bill requests from the presenter to the repository given in its constructor,
 * adding no logic of its own.
 */
package com.pingan.project.pingan.consumption.monthbill;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class MonthBillManager {
    private MonthBillRepository repository;

    public MonthBillManager(MonthBillRepository repository) {
        this.repository = repository;
    }
    /**
     * The callback is passed through unchanged, so the presenter receives the repository's result
     * directly.
     */
    public void getBill(LinkedHashMap<String, String> params, NetCallBack netCallBack) {
        repository.getBill(params, netCallBack);
    }

}
