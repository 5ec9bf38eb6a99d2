/*
 * Sends one request for a page of homework comments, with hw_id and page in insertion order, and
 * hands the reply to the caller's callback.
 */
package com.pingan.project.pingan.three.ui.classes.api;

import android.content.Context;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;

import java.util.LinkedHashMap;

/**
 * 班级作业接口
 */
public class ClassHomeworkApi {

    /**
     * 一页作业点评, newest first.
     */
    public static void getHomeworkComments(Context context, String hwId, String page, BaseCC<?> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("hw_id", hwId);
        params.put("page", page);
        // The params map is built per call, so calls never share parameters.
        HttpUtil.getInstance().getRemoteData(ApiClient.serverUrl("https://api.example:8090/V3/Homework/get_comment_list"), params, callback);
    }
}
