/*
 * Implements NoticeRepository by forwarding each call to another NoticeRepository given at
 * construction. The presenter depends on this type, and the real transport stays swappable.
 */
package com.pingan.project.pingan.main.notice;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class NoticeManager implements NoticeRepository {
    private NoticeRepository repository;
    
    public NoticeManager(NoticeRepository repository) {
        this.repository = repository;
    }
    
    @Override
    public void getNoticeList(LinkedHashMap<String, String> map, NetCallBack back) {
        // Pure delegation: the same map and callback go through unchanged.
        repository.getNoticeList(map, back);
    }
}
