/*
 * Connects the topic screen's requests to three server paths: the tagged post list, the like
 * toggle and the comment delete. Each method hands the map as request parameters, together with
 * the callback, to the HttpUtil singleton, and results come back through that callback.
 */
package com.pingan.project.lib_circle.topic;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class TopicRepositoryImpl implements TopicRepository {
    @Override
    public void getTopicList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        //获取数据
        HttpUtil.getInstance().getRemoteData(
                "Weibo/get_tag_weibo_list",
                map,
                callBack);
    }

    @Override
    public void addOrCancelList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        //获取数据
        HttpUtil.getInstance().getRemoteData(
                "Weibo/support_weibo",
                map,
                callBack);
    }

    @Override
    public void deleteComment(LinkedHashMap<String, String> map, NetCallBack callBack) {
        //获取数据
        HttpUtil.getInstance().getRemoteData(
                "Weibo/del_comment",
                map,
                callBack);
    }
}
