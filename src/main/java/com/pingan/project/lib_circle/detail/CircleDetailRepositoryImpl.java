/*
 * Sends each repository operation to a fixed server path under "Weibo/". The caller's map and
 * callback go unchanged to getRemoteData on the shared HttpUtil instance, and that callback
 * receives the outcome. No parameters are added or checked here.
 */
package com.pingan.project.lib_circle.detail;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class CircleDetailRepositoryImpl implements CircleDetailRepository {
    @Override
    public void getDetail(LinkedHashMap<String, String> map, NetCallBack back) {
        // Fetches the post body, which the presenter parses into a DetailBean.
        HttpUtil.getInstance().getRemoteData("Weibo/get_weibo_content", map, back);
    }

    @Override
    public void getCommentList(LinkedHashMap<String, String> map, NetCallBack back) {
        HttpUtil.getInstance().getRemoteData("Weibo/get_comment_list", map, back);
    }

    @Override
    public void addOrCancelList(LinkedHashMap<String, String> map, NetCallBack back) {
        // Adding and cancelling a like both use this one path.
        HttpUtil.getInstance().getRemoteData("Weibo/support_weibo", map, back);
    }

    @Override
    public void addComment(LinkedHashMap<String, String> map, NetCallBack back) {
        HttpUtil.getInstance().getRemoteData("Weibo/save_comment", map, back);
    }

    @Override
    public void deleteComment(LinkedHashMap<String, String> map, NetCallBack back) {
        HttpUtil.getInstance().getRemoteData("Weibo/del_comment", map, back);
    }

    @Override
    public void toDelete(LinkedHashMap<String, String> map, NetCallBack back) {
        // Removes the whole post, unlike del_comment above, which removes one comment.
        HttpUtil.getInstance().getRemoteData("Weibo/del_weibo", map, back);
    }
}
