/*
 * Fetches the call-record list from the remote TelBill/get_tel_bill_list path through the shared
 * HttpUtil instance, passing the request map and callback along unchanged.
 */
package com.pingan.project.pingan.familyphone;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class FamilyPhoneRepositoryImpl implements FamilyPhoneRepository{
    /**
     * @description 列表数据
     */
    @Override
    public void getList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("TelBill/get_tel_bill_list", map, callBack);
    }
}
