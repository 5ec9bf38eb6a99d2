/*
 * Logs the reply to a dynamic-detail request at debug level and a failure at warn level; nothing
 * on screen changes.
 */
package com.pingan.project.pingan.activity.me;

import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.LogUtil;

/**
 * 动态详情: only logged.
 */
class DynamicDetailCallback extends BaseCC<String> {

    DynamicDetailCallback(MyDynamicActivity host, String dynamicId) {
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
