// Stands in for the Umeng share SDK (com.umeng.socialize, U-Share 6.x), written for this project
// from its callers. Sharing to the social platforms themselves is a service that is not rebuilt:
// see ShareAction for what the stand-in does instead.
package com.umeng.socialize.bean;

/**
 * The platforms a share can be aimed at.
 */
public enum SHARE_MEDIA {
    SINA,
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
