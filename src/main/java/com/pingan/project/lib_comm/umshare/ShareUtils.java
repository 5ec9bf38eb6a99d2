/*
 * Shares a web link card (a UMWeb with title, thumbnail and description) from an Activity through
 * the Umeng social SDK. shareWeb opens a chooser of five platforms, while the other two methods
 * send straight to one WeChat target; each uses the caller's listener as the share callback.
 */
package com.pingan.project.lib_comm.umshare;

import android.app.Activity;

import com.pingan.project.lib_comm.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    public static void shareWeb(Activity activity, String url, String title, String content, String imageUrl,
                                UMShareListener umShareListener) {
        UMImage image;

        // A null or empty imageUrl falls back to the bundled share_logo drawable, so the thumbnail
        // is set on both paths.
        if (imageUrl != null && !"".equals(imageUrl)) {
            image = new UMImage(activity, imageUrl);
        } else {
            image = new UMImage(activity, R.drawable.share_logo);
        }

        UMWeb web = new UMWeb(url);
        web.setTitle(title);// 标题
        web.setThumb(image); // 缩略图
        web.setDescription(content);// 描述

        // open() shows a panel limited to these five platforms instead of sharing at once.
        new ShareAction(activity).setCallback(umShareListener).withMedia(web)
                .withText(content)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .open();

    }

    public static void shareWeixin(Activity activity, String url, String title, String content, UMImage imageUrl, UMShareListener umShareListener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(imageUrl);  //缩略图
        web.setDescription(content);//描述
        // share() skips the panel and targets WeChat directly; the caller builds the thumbnail
        // UMImage.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .withText(content)
                .setCallback(umShareListener)
                .share();
    }

    public static void shareWeixinCircle(Activity activity, String url, String title, String content, UMImage imageUrl, UMShareListener umShareListener) {
        // Targets WEIXIN_CIRCLE and sets no description on the card, so content reaches the share
        // only through withText.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(imageUrl);  //缩略图

        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .withText(content)
                .setCallback(umShareListener)
                .share();
    }


}
