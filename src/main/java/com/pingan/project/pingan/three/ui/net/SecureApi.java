/*
 * Sends two school requests. postSecure sends an already built parameter string to the schedule
 * endpoint through ApiClient. getClassList sends the user's role fields to the class-list endpoint
 * through HttpUtil.
 */
package com.pingan.project.pingan.three.ui.net;

import android.content.Context;

import com.pingan.project.lib_comm.remote.Api;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.UserManager;

import java.util.LinkedHashMap;

/**
 * 学校接口: the school's schedule (signed parameters as AppUtil.buildParams gives them) and the
 * school's grades with their classes for the user's role.
 */
public class SecureApi {

    /**
     * params is sent unchanged, so callers build and sign it themselves.
     */
    public static void postSecure(String params, BaseCC<?> callback) {
        ApiClient.request(Api.NET_BASE + "School/get_schedule", params, callback);
    }

    public static void getClassList(Context context, BaseCC<?> callback) {
        UserMessageBean user = UserManager.getInstance(context).getUserMessage();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Both the user and its role message are checked. If either is missing, the request still
        // goes out, just with no role parameters.
        if (user != null && user.getUserRoleMessage() != null) {
            params.put("pajx_uuid", user.getUserRoleMessage().getPajx_uuid());
            params.put("pajx_user_type", user.getUserRoleMessage().getPajx_user_type());
            params.put("scl_id", user.getUserRoleMessage().getScl_id());
        }
        com.pingan.project.lib_comm.remote.HttpUtil.getInstance().getRemoteData("School/get_class_list", params, callback);
    }
}
