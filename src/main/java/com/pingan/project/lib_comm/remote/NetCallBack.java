package com.pingan.project.lib_comm.remote;

/**
 * Callbacks of HttpUtil requests, all on the main thread. onBefore runs before the request is
 * sent and onUnify once the reply (or a transport failure) arrives, ahead of onSuccess/onFailure.
 */
public interface NetCallBack {

    void onBefore();

    void onUnify();

    /**
     * status 200: msg is the reply's message, data the raw text of its data field.
     */
    void onSuccess(String msg, String data);

    /**
     * code is the reply's status, or -11 (offline), -101 (network) or -102 (unreadable reply).
     */
    void onFailure(int code, String msg, String data);
}
