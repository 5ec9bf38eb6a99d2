/*
 * Sends a like request and, on a 200 reply, flips the like display according to the item's current
 * supported flag. "1" lowers the count and shows the unliked state; any other value raises it and
 * shows the liked state.
 */
package com.pingan.project.pingan.three.ui.forum;

import android.text.TextUtils;
import android.view.View;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;

/**
 * 点赞 / 取消点赞.
 */
class LikeClickListener implements View.OnClickListener {

    private final ForumDetailAct host;

    LikeClickListener(ForumDetailAct host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.presenter.support(new BaseCC<ResponseBean>() {
            @Override
            public void onFinish(ResponseBean result) {
                host.showMessage(result.getMessage());
                // A non-200 reply shows its message and leaves the count and icon as they were.
                if (result.getStatus() != 200) {
                    return;
                }
                if (TextUtils.equals("1", host.forumItem.getIs_supported())) {
                    host.decreaseLikes(host.likeView);
                    host.showUnliked(host.likeView);
                } else {
                    host.increaseLikes(host.likeView);
                    host.showLiked(host.likeView);
                }
            }

            @Override
            public void onError(String message) {
                host.showMessage(message);
            }
        });
    }
}
