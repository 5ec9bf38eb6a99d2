package com.pingan.project.lib_circle.topic;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Sends a topic's post list, like and comment delete requests.
 */
public interface TopicRepository {
    void getTopicList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void addOrCancelList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void deleteComment(LinkedHashMap<String, String> map, NetCallBack callBack);
}
