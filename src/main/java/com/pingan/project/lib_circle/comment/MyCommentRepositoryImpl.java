package com.pingan.project.lib_circle.comment;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Responses to my posts and comments, one page per call.
 */
public class MyCommentRepositoryImpl implements MyCommentRepository {
    @Override
    public void getCommentList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Weibo/get_about_comment_list", map, callBack);
    }
}
