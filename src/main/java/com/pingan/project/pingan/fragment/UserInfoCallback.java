/*
 * Fills MEFragment's three count labels from the user-count reply. path() and keys() return the
 * request path and its user_fp key.
 */
package com.pingan.project.pingan.fragment;

import com.pingan.project.pingan.bean.UserCountBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.LogUtil;

/**
 * 我的数量: my favourites (家校圈 and 家长课堂), my posts and comments, and the answers to them.
 */
class UserInfoCallback extends BaseCC<UserCountBean> {

    private final MEFragment host;

    UserInfoCallback(MEFragment host) {
        this.host = host;
    }

    @Override
    public void onFinish(UserCountBean result) {
        // The sums are numeric: for example, 2 post favourites and 3 article favourites show "5".
        // The second label adds posts and comments in the same way, and the third shows replies
        // alone.
        host.collectCountText.setText(String.valueOf(result.getWeibo_favor_num() + result.getPaclass_favor_num()));
        host.publishCountText.setText(String.valueOf(result.getWeibo_topic_num() + result.getWeibo_comment_num()));
        host.dynamicCountText.setText(String.valueOf(result.getWeibo_comment_reply_num()));
    }

    @Override
    public void onError(String message) {
        // A failure is only logged, so the labels keep their earlier text.
        LogUtil.warn(message);
    }

    @Override
    protected String path() {
        return "Com/get_user_count";
    }

    @Override
    protected String[] keys() {
        return new String[]{"user_fp"};
    }
}
