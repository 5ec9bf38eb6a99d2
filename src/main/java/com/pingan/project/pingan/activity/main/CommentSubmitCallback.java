/*
 * Handles the reply to a comment submit: it hides loading, shows the server's message and, on
 * status 200, returns result code 100 and closes the screen.
 */
package com.pingan.project.pingan.activity.main;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * A saved comment closes the screen.
 */
class CommentSubmitCallback extends BaseCC<ResponseBean> {

    private final HomeWorkCommentActivity activity;

    CommentSubmitCallback(HomeWorkCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(ResponseBean result) {
        // Loading is hidden on both the reply path and the error path.
        activity.dismissLoading();
        ToastUtil.show(activity, result.getMessage());
        if (result.getStatus() == 200) {
            // On any other status the screen stays open.
            activity.setResult(100);
            activity.finish();
        }
    }

    @Override
    public void onError(String message) {
        activity.dismissLoading();
        ToastUtil.show(activity, message);
    }
}
