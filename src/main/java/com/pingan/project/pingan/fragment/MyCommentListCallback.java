/*
 * Receives one page of my comments for MyCommentFragment, driven by the fragment's page counter.
 * path() and keys() return the request path and its user_fp and page keys.
 */
package com.pingan.project.pingan.fragment;

import com.pingan.project.pingan.adapter.MyCommentAdapter;
import com.pingan.project.pingan.bean.MyCommentBean;
import java.util.List;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * 我的评论: one page of the comments I wrote.
 */
class MyCommentListCallback extends BaseCC<List<MyCommentBean>> {

    private final MyCommentFragment host;

    MyCommentListCallback(MyCommentFragment host) {
        this.host = host;
    }

    @Override
    public void onFinish(List<MyCommentBean> result) {
        host.finishRefresh();
        // Page 1 clears comments first, so a refresh starts over; later pages append.
        if (host.page == 1) {
            host.comments.clear();
        }
        host.comments.addAll(result);
        // The adapter is given the fragment itself, not its activity, and is replaced on every
        // load.
        host.adapter = new MyCommentAdapter(host, host.comments);
        host.listView.setAdapter(host.adapter);
    }

    @Override
    public void onError(String message) {
        // On error the list and the page stay as they were.
        host.finishRefresh();
        ToastUtil.show(host.getActivity(), message);
    }

    @Override
    protected String path() {
        return "Weibo/get_my_comment_list";
    }
    @Override
    protected String[] keys() {
        return new String[]{"user_fp", "page"};
    }}
