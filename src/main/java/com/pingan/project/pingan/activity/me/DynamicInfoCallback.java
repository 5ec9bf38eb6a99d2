/*
 * Logs the reply for the new-dynamics count at debug level and a failure at warn level, leaving
 * MyDynamicActivity untouched.
 */
package com.pingan.project.pingan.activity.me;

import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.LogUtil;

/**
 * 新动态数: only logged.
 */
class DynamicInfoCallback extends BaseCC<String> {

    DynamicInfoCallback(MyDynamicActivity host) {
    }

    @Override
    public void onFinish(String result) {
        LogUtil.debug(result);
    }

    @Override
    public void onError(String message) {
        LogUtil.warn(message);
    }
}
