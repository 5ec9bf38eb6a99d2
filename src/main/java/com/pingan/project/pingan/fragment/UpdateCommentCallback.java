/*
 * Handles the reply to a comment edit made from MyCommentFragment.
 */
package com.pingan.project.pingan.fragment;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * 修改评论: shows the answer and loads the list again.
 */
class UpdateCommentCallback extends BaseCC<ResponseBean> {

    private final MyCommentFragment host;

    UpdateCommentCallback(MyCommentFragment host, String msg) {
        this.host = host;
    }

    @Override
    public void onFinish(ResponseBean result) {
        // Unlike a delete, the status is not checked: the server message is shown and the list
        // reloads from page 1 for any reply.
        ToastUtil.show(host.getActivity(), result.getMessage());
        host.page = 1;
        host.loadComments();
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(host.getActivity(), message);
    }
}
