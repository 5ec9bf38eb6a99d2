// Stands in for the AgentWeb library (com.just.agentweb, 4.x), written for this project from its
// callers. It hands the work on to android.webkit.WebView: the builder puts a WebView (JavaScript
// and DOM storage on) into the given parent, sets the given clients on it and go(url) loads the
// page. The stand-in shows no progress bar, so closeIndicator has nothing to close.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AgentWeb {
    private final WebView mWebView;
    private final WebLifeCycle mWebLifeCycle;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder builder) {
        mWebView = new WebView(builder.mActivity);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (builder.mStrictCheck) {
            // Pages get no access to local files.
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        mWebView.setWebChromeClient(builder.mWebChromeClient);
        mWebView.setWebViewClient(new DefaultWebClient(builder.mActivity, builder.mParent, builder.mWebViewClient,
                builder.mOpenOtherPageWays, builder.mInterceptUnknownUrl, builder.mErrorLayoutId, builder.mErrorClickId));
        final ViewGroup parent = builder.mParent;
        parent.addView(mWebView, builder.mLayoutParams);
        mWebLifeCycle = new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
            }

            @Override
            public void onDestroy() {
                mWebView.stopLoading();
                parent.removeView(mWebView);
                mWebView.destroy();
            }
        };
    }

    WebView getWebView() {
        return mWebView;
    }

    /**
     * Goes one page back in the WebView's history. False when there is no page to go back to.
     */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public enum SecurityType {
        STRICT_CHECK
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private int mErrorLayoutId = -1;
        private int mErrorClickId = -1;
        private boolean mStrictCheck;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private boolean mInterceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.mParent = parent;
            this.mLayoutParams = layoutParams;
            return this;
        }

        public AgentBuilder closeIndicator() {
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.mWebChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.mWebViewClient = webViewClient;
            return this;
        }

        /**
         * layoutId is shown over the page when the main frame fails to load. A tap on clickId
         * (-1: anywhere on it) loads the page again.
         */
        public AgentBuilder setMainFrameErrorView(int layoutId, int clickId) {
            this.mErrorLayoutId = layoutId;
            this.mErrorClickId = clickId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.mStrictCheck = securityType == SecurityType.STRICT_CHECK;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.mOpenOtherPageWays = openOtherPageWays;
            return this;
        }

        /**
         * Links to other apps that no installed app can open are dropped instead of being loaded.
         */
        public AgentBuilder interceptUnkownUrl() {
            this.mInterceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
