/*
 * Runnable that logs the push service name, then starts the push SDK's PushManager with the
 * application context of the BootReceiver it was built with.
 */
package com.pingan.project.pingan.receiver;

import com.igexin.sdk.PushManager;
import com.pingan.project.pingan.util.LogUtil;

/**
 * 开机后启动推送服务 (BootReceiver.PUSH_SERVICE_NAME).
 */
class DelayedBootTask implements Runnable {

    private final BootReceiver receiver;

    DelayedBootTask(BootReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        LogUtil.debug("start " + BootReceiver.PUSH_SERVICE_NAME);
        PushManager.getInstance().initialize(receiver.mContext.getApplicationContext());
    }
}
