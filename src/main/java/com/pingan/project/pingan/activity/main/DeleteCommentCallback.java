/*
 * After the reply to a comment deletion, shows the server's message and, on status 200, removes
 * the comment at the stored index and redraws the list.
 */
package com.pingan.project.pingan.activity.main;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * The deleted comment leaves the list.
 */
class DeleteCommentCallback extends BaseCC<ResponseBean> {

    private final HomeWorkDetailActivity activity;
    /**
     * The position in the comments list, fixed when this callback is created.
     */
    private final int index;

    DeleteCommentCallback(HomeWorkDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFinish(ResponseBean result) {
        ToastUtil.show(activity, result.getMessage());
        if (result.getStatus() == 200) {
            activity.comments.remove(index);
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity, message);
    }
}
