/*
 * Receives one page of favourite parent-class articles for MyJZKTFragment and merges it into
 * contentList, based on the fragment's page counter. path() and keys() return the request path and
 * its user_fp and page keys.
 */
package com.pingan.project.pingan.fragment;

import com.pingan.project.pingan.adapter.JzktContentAdapter;
import com.pingan.project.pingan.bean.JZKTContentBean;
import java.util.List;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * 家长课堂收藏: one page of the articles I keep.
 */
class JzktListCallback extends BaseCC<List<JZKTContentBean>> {

    private final MyJZKTFragment host;

    JzktListCallback(MyJZKTFragment host) {
        this.host = host;
    }

    @Override
    public void onFinish(List<JZKTContentBean> result) {
        // The refresh indicator stops first, whatever the result.
        host.stopRefresh();
        // Page 1 replaces the list; later pages append to it.
        if (host.page == 1) {
            host.contentList.clear();
        }
        host.contentList.addAll(result);
        // A new adapter over the whole accumulated list is set on every load.
        host.adapter = new JzktContentAdapter(host.getActivity(), host.contentList);
        host.listView.setAdapter(host.adapter);
    }

    @Override
    public void onError(String message) {
        host.stopRefresh();
        // A failed page is taken back, for example 3 becomes 2, so the counter matches the pages
        // actually loaded. Page 1 is never lowered.
        if (host.page > 1) {
            host.page--;
        }
        ToastUtil.show(host.getActivity(), message);
    }

    @Override
    protected String path() {
        return "PaClass/get_favor_paclass_list";
    }
    @Override
    protected String[] keys() {
        return new String[]{"user_fp", "page"};
    }}
