package com.pingan.project.lib_circle.detail;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Sends the detail screen's requests: the post, its comments, like, comment, comment delete and post delete.
 */
public interface CircleDetailRepository {
    void getDetail(LinkedHashMap<String, String> map, NetCallBack callBack);

    void getCommentList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void addOrCancelList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void addComment(LinkedHashMap<String, String> map, NetCallBack callBack);

    void deleteComment(LinkedHashMap<String, String> map, NetCallBack callBack);

    void toDelete(LinkedHashMap<String, String> map, NetCallBack callBack);
}
