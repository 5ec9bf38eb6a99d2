/*
 * Applies one page of comments to HomeWorkDetailActivity's shared comments list and adapter. The
 * activity's page field decides whether the list is replaced or extended, and finishLoading is
 * called on both success and failure.
 */
package com.pingan.project.pingan.activity.main;

import com.pingan.project.pingan.three.data.bean.HomeWorkModelBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.List;

/**
 * A page of comments: the first replaces the list, the next ones extend it.
 */
class LoadCommentsCallback extends BaseCC<List<HomeWorkModelBean.HomeWorkCommentItemBean>> {

    private final HomeWorkDetailActivity activity;

    LoadCommentsCallback(HomeWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<HomeWorkModelBean.HomeWorkCommentItemBean> result) {
        // page is read when the reply arrives, so it has to still hold the page that was
        // requested.
        if (activity.page == 1) {
            activity.comments.clear();
        }
        activity.comments.addAll(result);
        // The adapter is notified after the list changes so the view redraws from the new
        // contents.
        activity.commentAdapter.notifyDataSetChanged();
        activity.finishLoading();
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity, message);
        activity.finishLoading();
        // Steps the page back after a failure: a failed page 3 returns the counter to 2, so the
        // next load-more asks for 3 again. Page 1 is never lowered to 0.
        if (activity.page > 1) {
            activity.page--;
        }
    }
}
