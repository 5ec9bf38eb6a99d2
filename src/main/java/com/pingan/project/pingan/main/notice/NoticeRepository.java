/*
 * Contract for requesting the notice list: it takes request parameters and reports the outcome
 * through a NetCallBack.
 */
package com.pingan.project.pingan.main.notice;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface NoticeRepository {
    /**
     * 获取通知列表
     */
    void getNoticeList(LinkedHashMap<String, String> map, NetCallBack back);
}
