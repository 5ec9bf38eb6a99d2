// Stands in for the AgentWeb library (com.just.agentweb, 4.x), written for this project from its
// callers.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * The client AgentWeb sets on its WebView. It handles links to other apps (non-web schemes such
 * as tel:, weixin:, intent:) itself: with OpenOtherPageWays.ASK the user is asked before the app
 * opens. Web links and the page callbacks callers override (page started and finished, errors,
 * url loading) go on to the caller's WebViewClient. A main-frame error also shows the error view.
 */
public class DefaultWebClient extends android.webkit.WebViewClient {

    public enum OpenOtherPageWays {
        /**
         * This stub has only ASK, while AgentWeb's enum also has DERECT and DISALLOW.
         */
        ASK
    }

    private final Activity mActivity;
    private final ViewGroup mParent;
    private final android.webkit.WebViewClient mDelegate;
    private final OpenOtherPageWays mOpenOtherPageWays;
    private final boolean mInterceptUnknownUrl;
    private final int mErrorLayoutId;
    private final int mErrorClickId;
    private View mErrorView;
    private boolean mErrorInThisLoad;

    DefaultWebClient(Activity activity, ViewGroup parent, WebViewClient delegate, OpenOtherPageWays openOtherPageWays,
                     boolean interceptUnknownUrl, int errorLayoutId, int errorClickId) {
        this.mActivity = activity;
        this.mParent = parent;
        this.mDelegate = delegate != null ? delegate : new android.webkit.WebViewClient();
        this.mOpenOtherPageWays = openOtherPageWays;
        this.mInterceptUnknownUrl = interceptUnknownUrl;
        this.mErrorLayoutId = errorLayoutId;
        this.mErrorClickId = errorClickId;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (handleOtherApp(request.getUrl().toString())) {
            return true;
        }
        return mDelegate.shouldOverrideUrlLoading(view, request);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (handleOtherApp(url)) {
            return true;
        }
        return mDelegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mErrorInThisLoad = false;
        mDelegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mErrorInThisLoad && mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
        mDelegate.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        mDelegate.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            showErrorView(view);
        }
    }

    /**
     * Only called below API 23, and then only for the main frame.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mDelegate.onReceivedError(view, errorCode, description, failingUrl);
        showErrorView(view);
    }

    private void showErrorView(final WebView view) {
        mErrorInThisLoad = true;
        if (mErrorLayoutId == -1 || mErrorLayoutId == 0) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayoutId, mParent, false);
            View clickView = mErrorClickId == -1 ? mErrorView : mErrorView.findViewById(mErrorClickId);
            if (clickView != null) {
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.reload();
                    }
                });
            }
            mParent.addView(mErrorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mErrorView.setVisibility(View.VISIBLE);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * True when url belongs to another app and was dealt with here: the app is offered (asked
     * first with ASK), or, with interceptUnkownUrl, a link no app can open is dropped.
     */
    private boolean handleOtherApp(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
            case "blob":
                return false;
            default:
                break;
        }
        final Intent intent;
        try {
            intent = "intent".equals(scheme) ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, uri);
        } catch (URISyntaxException e) {
            return mInterceptUnknownUrl;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            return mInterceptUnknownUrl;
        }
        if (mOpenOtherPageWays == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(mActivity)
                    .setMessage("是否打开其他应用？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startOtherApp(intent);
                        }
                    })
                    .show();
        } else {
            startOtherApp(intent);
        }
        return true;
    }

    private void startOtherApp(Intent intent) {
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
