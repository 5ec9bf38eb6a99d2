/*
 * Receives one page of my posts for MyJXQFragment. Page 1 replaces contentList and later pages
 * append to it. path() and keys() return the request path and its user_fp and page keys.
 */
package com.pingan.project.pingan.fragment;

import com.pingan.project.pingan.adapter.JxqContentAdapter;
import com.pingan.project.pingan.bean.JXQContentListBean;
import java.util.List;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * 我的帖子: one page of my posts.
 */
class JzqListCallback extends BaseCC<List<JXQContentListBean>> {

    private final MyJXQFragment host;

    JzqListCallback(MyJXQFragment host) {
        this.host = host;
    }

    @Override
    public void onFinish(List<JXQContentListBean> result) {
        // Loading stops before anything else, on success and on error alike.
        host.stopLoading();
        if (host.page == 1) {
            host.contentList.clear();
        }
        host.contentList.addAll(result);
        // The adapter is rebuilt over the full list on each load instead of being notified.
        host.adapter = new JxqContentAdapter(host.getActivity(), host.contentList);
        host.contentListView.setAdapter(host.adapter);
    }

    @Override
    public void onError(String message) {
        host.stopLoading();
        ToastUtil.show(host.getActivity(), message);
    }

    @Override
    protected String path() {
        return "Weibo/get_my_weibo_list";
    }
    @Override
    protected String[] keys() {
        return new String[]{"user_fp", "page"};
    }}
