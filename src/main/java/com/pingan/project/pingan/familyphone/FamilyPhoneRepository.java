/*
 * Data source for the call-record list. Results come back only through the given callback.
 */
package com.pingan.project.pingan.familyphone;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface FamilyPhoneRepository {
    /**
     * @description 列表数据
     */
    void getList(LinkedHashMap<String, String> map, NetCallBack callBack);
}
