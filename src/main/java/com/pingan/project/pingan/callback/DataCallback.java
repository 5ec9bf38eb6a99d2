package com.pingan.project.pingan.callback;

/**
 * 网络请求回调 (DialogUtil.post): url is the tag the request was made with, data the whole reply
 * ({status, message, data}) or, on onError, the error message.
 */
public interface DataCallback {

    void onResult(String url, String data);

    void onError(String url, String data);
}
