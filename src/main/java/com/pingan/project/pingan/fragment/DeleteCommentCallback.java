/*
 * Handles the reply to a comment-delete request made from MyCommentFragment. path() and keys()
 * return the request path and its single id key.
 */
package com.pingan.project.pingan.fragment;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * 删除评论: a deleted comment leaves the list, which is loaded again.
 */
class DeleteCommentCallback extends BaseCC<ResponseBean> {

    private final MyCommentFragment host;

    DeleteCommentCallback(MyCommentFragment host) {
        this.host = host;
    }

    @Override
    public void onFinish(ResponseBean result) {
        // The server's message is shown for every reply, whether it succeeded or not.
        ToastUtil.show(host.getActivity(), result.getMessage());
        // Only status 200 resets to page 1 and reloads, so the list drops the deleted comment. Any
        // other status leaves the list and the page untouched.
        if (result.getStatus() == 200) {
            host.page = 1;
            host.loadComments();
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(host.getActivity(), message);
    }

    @Override
    protected String path() {
        return "Weibo/del_my_comment";
    }
    @Override
    protected String[] keys() {
        return new String[]{"id"};
    }}
