/*
 * Waits for the boot-completed broadcast and, one minute later, runs a DelayedBootTask built with
 * this receiver on the main thread. Any other broadcast action is ignored.
 */
package com.pingan.project.pingan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.pingan.project.pingan.util.LogUtil;

public class BootReceiver extends BroadcastReceiver {
    /**
     * Delay before the boot task runs: 60 × 1000 ms, which is one minute.
     */
    public static final int DELAY_MILLIS = 60 * 1000;
    public static final String PUSH_SERVICE_NAME = "com.dd.fossil.pajx2.service.getuiPushServer";
    Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored on this receiver, which is the object handed to the delayed task.
        mContext = context;
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            LogUtil.debug("BroadcastReceiver onReceive here.... ");
            Handler handler = new Handler(Looper.getMainLooper());//以主线程的looper创建handler
            Runnable myRun = new DelayedBootTask(this);
            handler.postDelayed(myRun, DELAY_MILLIS);
        }
    }
}
