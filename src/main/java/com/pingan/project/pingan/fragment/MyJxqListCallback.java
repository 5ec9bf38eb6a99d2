/*
 * Receives one page of saved posts for MyJXQFragment and merges it into the shared contentList,
 * using the same page rule as the posts list.
 */
package com.pingan.project.pingan.fragment;

import com.pingan.project.pingan.adapter.JxqContentAdapter;
import com.pingan.project.pingan.bean.JXQContentListBean;
import java.util.List;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * 我的收藏: one page of the posts I keep.
 */
class MyJxqListCallback extends BaseCC<List<JXQContentListBean>> {

    private final MyJXQFragment host;

    MyJxqListCallback(MyJXQFragment host) {
        this.host = host;
    }

    @Override
    public void onFinish(List<JXQContentListBean> result) {
        host.stopLoading();
        // Page 1 clears contentList and later pages append; a fresh adapter then shows the whole
        // list.
        if (host.page == 1) {
            host.contentList.clear();
        }
        host.contentList.addAll(result);
        host.adapter = new JxqContentAdapter(host.getActivity(), host.contentList);
        host.contentListView.setAdapter(host.adapter);
    }

    @Override
    public void onError(String message) {
        // On error, loading stops and the message is shown, and the list is left as it was.
        host.stopLoading();
        ToastUtil.show(host.getActivity(), message);
    }
}
