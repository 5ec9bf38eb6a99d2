/*
 * Fetches the FAQ list by handing the caller's parameters and callback unchanged to the shared
 * HTTP helper under the Faq/get_faq_list path; results arrive only through that callback.
 */
package com.pingan.project.lib_personal.service.fragment;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class FaqRepositoryImpl implements FaqRepository {

    @Override
    public void getFaq(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Faq/get_faq_list", map, callBack);
    }
}
