/*
 * onSuccess hands over the response body; onFailure gives a code and two texts.
 */
package com.pingan.project.lib_comm.remote;

import okhttp3.ResponseBody;

/**
 * Result of HttpUtil.downPicFromUrl.
 */
public interface DownloadCallBack {

    void onSuccess(ResponseBody responseBody);

    void onFailure(int code, String error, String msg);
}
