package com.pingan.project.pingan.http;

import com.pingan.project.lib_comm.remote.Api;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.AppUtil;

import java.util.LinkedHashMap;

/**
 * 家长课堂 contents.
 */
public class ParentsClassApi {

    /**
     * A category's (cid) articles and videos by page, with this user's like and favour flags.
     */
    public static void getContentList(String cid, String page, String userFp, BaseCC<?> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("cid", cid);
        params.put("page", page);
        params.put("user_fp", userFp);
        ApiClient.request(Api.NET_BASE + "PaClass/get_old_content_list", AppUtil.buildParams(params), callback);
    }
}
