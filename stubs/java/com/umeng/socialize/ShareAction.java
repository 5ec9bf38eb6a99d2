// Stands in for the Umeng share SDK (com.umeng.socialize, U-Share 6.x), written for this project
// from its callers. Sharing to the social platforms themselves is a service that is not rebuilt.
// Instead open() and share() hand the text and the page link to the system share sheet
// (Intent.ACTION_SEND in a chooser), and the listener hears onStart as the sheet opens. The
// outcome is reported as the system reports it, through the activity result the callers already
// pass to UMShareAPI.onActivityResult: RESULT_OK gives onResult, anything else onCancel (most
// apps send no result, so a finished share often reads as cancelled; the stand-in cannot see
// more than that and does not claim success it has not been told of). onError comes when no
// share sheet can be opened.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private UMShareListener mListener;
    private UMWeb mWeb;
    private String mText;
    private SHARE_MEDIA mPlatform;

    public ShareAction(Activity activity) {
        this.mActivity = activity;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.mWeb = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.mText = text;
        return this;
    }

    /**
     * The system share sheet lists the apps that can take the share, so the list is not kept.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
        return this;
    }

    /**
     * Opens the share sheet. No platform is picked here, so the listener is told null.
     */
    public void open() {
        startShare(null);
    }

    /**
     * Opens the share sheet for the platform set with setPlatform, which the listener is told.
     */
    public void share() {
        startShare(mPlatform);
    }

    private void startShare(SHARE_MEDIA platform) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        String title = mWeb != null ? mWeb.getTitle() : null;
        String description = mWeb != null && !TextUtils.isEmpty(mWeb.getDescription()) ? mWeb.getDescription() : mText;
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            text.append(title);
        }
        if (!TextUtils.isEmpty(description) && !TextUtils.equals(description, title)) {
            text.append(text.length() > 0 ? "\n" : "").append(description);
        }
        if (mWeb != null && !TextUtils.isEmpty(mWeb.getUrl())) {
            text.append(text.length() > 0 ? "\n" : "").append(mWeb.getUrl());
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());

        UMShareAPI shareAPI = UMShareAPI.get(mActivity);
        shareAPI.setPending(mListener, platform);
        if (mListener != null) {
            mListener.onStart(platform);
        }
        try {
            mActivity.startActivityForResult(Intent.createChooser(send, "分享到"), UMShareAPI.REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            shareAPI.setPending(null, null);
            if (mListener != null) {
                mListener.onError(platform, e);
            }
        }
    }
}
