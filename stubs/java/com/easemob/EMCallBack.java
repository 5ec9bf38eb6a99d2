// Plain stand-in for the Easemob 2.x chat SDK (com.easemob): the result of login.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
