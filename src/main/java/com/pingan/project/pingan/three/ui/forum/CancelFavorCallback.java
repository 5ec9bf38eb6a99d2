/*
 * Handles the cancel-favour reply. The server's message is shown on every reply, and only a status
 * of 200 sets the post's favoured flag to "0", which the more menu reads to offer 收藏 again.
 */
package com.pingan.project.pingan.three.ui.forum;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;

/**
 * 取消收藏: the post is no longer kept.
 */
class CancelFavorCallback extends BaseCC<ResponseBean> {

    private final ForumDetailAct host;

    CancelFavorCallback(ForumDetailAct host) {
        this.host = host;
    }

    @Override
    public void onFinish(ResponseBean result) {
        host.showMessage(result.getMessage());
        if (result.getStatus() == 200) {
            host.forumItem.setIs_favored("0");
        }
    }

    @Override
    public void onError(String message) {
        host.showMessage(message);
    }
}
