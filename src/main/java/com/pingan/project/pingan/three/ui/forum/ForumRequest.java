/*
 * Static favour, cancel-favour and like requests for a post id. Each sends an empty parameter map
 * through ForumDetailPresenter.post, so only the post id goes with the action name.
 */
package com.pingan.project.pingan.three.ui.forum;

import android.content.Context;

import com.pingan.project.pingan.net.BaseCC;

import java.util.LinkedHashMap;

/**
 * 收藏帖子 / 取消收藏 / 点赞.
 */
public class ForumRequest {

    public static void favor(Context context, String forumId, BaseCC<?> callback) {
        ForumDetailPresenter.post("favor", forumId, new LinkedHashMap<String, String>(), callback);
    }

    public static void cancelFavor(Context context, String forumId, BaseCC<?> callback) {
        ForumDetailPresenter.post("cancel_favor", forumId, new LinkedHashMap<String, String>(), callback);
    }

    public static void support(Context context, String forumId, BaseCC<?> callback) {
        ForumDetailPresenter.post("support", forumId, new LinkedHashMap<String, String>(), callback);
    }
}
