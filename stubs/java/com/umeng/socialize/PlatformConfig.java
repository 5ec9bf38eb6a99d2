// Stands in for the Umeng share SDK (com.umeng.socialize, U-Share 6.x), written for this project
// from its callers. Sharing to the social platforms themselves is a service that is not rebuilt:
// see ShareAction for what the stand-in does instead.
package com.umeng.socialize;

/**
 * App keys of the social platforms. The stand-in shares through the system share sheet and never
 * talks to the platforms, so it has no use for the keys and does not keep them.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
