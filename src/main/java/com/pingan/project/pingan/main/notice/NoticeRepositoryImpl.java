/*
 * Network-backed NoticeRepository. It sends the parameter map to the notice-list endpoint through
 * the HttpUtil singleton and hands the callback straight through.
 */
package com.pingan.project.pingan.main.notice;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class NoticeRepositoryImpl implements NoticeRepository {
    @Override
    public void getNoticeList(LinkedHashMap<String, String> map, NetCallBack back) {
        // The map becomes the request's parameters, and its insertion order is kept because it is
        // a LinkedHashMap.
        HttpUtil.getInstance().getRemoteData("Notice/get_notice_list", map, back);
    }
}
