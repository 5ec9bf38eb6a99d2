// Stands in for the Umeng share SDK (com.umeng.socialize, U-Share 6.x), written for this project
// from its callers. Sharing to the social platforms themselves is a service that is not rebuilt:
// see ShareAction for what the stand-in does instead.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Told about one share: onStart when it is handed over, then exactly one of onResult, onError or
 * onCancel.
 */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
