/*
 * Handles the favour reply. The message is shown on every reply, and only a status of 200 sets the
 * item's favoured flag to "1", so the more menu then offers 取消收藏.
 */
package com.pingan.project.pingan.three.ui.forum;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;

/**
 * 收藏: the post is kept.
 */
class FavorCallback extends BaseCC<ResponseBean> {

    private final ForumDetailAct host;

    FavorCallback(ForumDetailAct host) {
        this.host = host;
    }

    @Override
    public void onFinish(ResponseBean result) {
        host.showMessage(result.getMessage());
        if (result.getStatus() == 200) {
            host.forumItem.setIs_favored("1");
        }
    }

    @Override
    public void onError(String message) {
        host.showMessage(message);
    }
}
