// Stands in for the Umeng share SDK (com.umeng.socialize, U-Share 6.x), written for this project
// from its callers. Sharing to the social platforms themselves is a service that is not rebuilt:
// see ShareAction for what the stand-in does instead.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Receives the result of the share sheet that ShareAction opened and tells that share's listener.
 */
public class UMShareAPI {
    static final int REQUEST_CODE = 0x5348;

    private static UMShareAPI sInstance;

    private UMShareListener mListener;
    private SHARE_MEDIA mPlatform;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    synchronized void setPending(UMShareListener listener, SHARE_MEDIA platform) {
        this.mListener = listener;
        this.mPlatform = platform;
    }

    /**
     * Results of other requests are ignored. RESULT_OK reports onResult, anything else onCancel.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        UMShareListener listener;
        SHARE_MEDIA platform;
        synchronized (this) {
            listener = mListener;
            platform = mPlatform;
            mListener = null;
            mPlatform = null;
        }
        if (listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(platform);
        } else {
            listener.onCancel(platform);
        }
    }
}
