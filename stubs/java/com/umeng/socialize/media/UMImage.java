// Stands in for the Umeng share SDK (com.umeng.socialize, U-Share 6.x), written for this project
// from its callers. Sharing to the social platforms themselves is a service that is not rebuilt:
// see ShareAction for what the stand-in does instead.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A share thumbnail: an image url or a drawable resource. The system share sheet gets text only,
 * so the stand-in does not keep the image.
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
