/*
 * Activity that shows a URL from its intent extras in a WebView, with a title and a share button
 * in the toolbar. Every link is loaded inside the same WebView: news-detail links reveal the share
 * button and take a title and image from their query string, and tel links open the dialer. A
 * successful share shows a toast and reports to the server through Com/save_share. Pause, resume
 * and destroy are passed on to the WebView, and activity results to the share SDK.
 */
package com.pingan.project.lib_comm.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.umshare.ShareUtils;
import com.pingan.project.lib_comm.utils.L;
import com.pingan.project.lib_comm.view.LollipopFixedWebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebActivity extends BaseAct {
    private LollipopFixedWebView mWeb;
    /**
     * Overwritten in onCreate by the TYPE extra, which may be null; TextUtils.equals accepts null.
     */
    private String type = "";
    private String title;
    private String url;
    /**
     * Set only while a news-detail page is loaded, and cleared when going back.
     */
    private String shareUrl;
    private String desc;
    private String img;
    private TextView mTvRight;
    /**
     * On success the share is also reported to the server through saveShare.
     */
    private UMShareListener callBack = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            T("分享成功！");
            saveShare();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            T("分享失败：" + throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            T("分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("TYPE");
        title = getIntent().getStringExtra("TITLE");
        url = getIntent().getStringExtra("URL");
        img = getIntent().getStringExtra("IMG");
        desc = getIntent().getStringExtra("DESC");

        setHeadTitle(title);
        mTvRight = setToolBarViewStubText("分享");
        // Hidden until a news-detail URL is loaded.
        mTvRight.setVisibility(View.GONE);

        // The click handler is attached only when TYPE equals this literal, while the button can
        // become visible for news-detail URLs under any type.
        if (TextUtils.equals("微官网", type)) {
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.shareWeb(WebActivity.this, shareUrl, title, desc, img, callBack);
                }
            });
        }

        mWeb = (LollipopFixedWebView) findViewById(R.id.web);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(!TextUtils.isEmpty(url) && url.contains("/Home/Web/schoolNewsDetail.html")) {
                    // Group 2 is a key and group 3 its value up to the next '&'; for
                    // "?title=A%20B&img=x.png", title becomes "A B" and img "x.png".
                    Pattern pattern = Pattern.compile("(\\?|&+)(.+?)=([^&]*)");
                    Matcher matcher = pattern.matcher(url);
                    while (matcher.find()) {
                        String key = matcher.group(2);
                        String value = matcher.group(3);
                        if(TextUtils.equals("title", key)) {
                            title = replacer(value);
                        } else if(TextUtils.equals("img", key)) {
                            img = replacer(value);
                        }
                    }
                    shareUrl = url;
                    // The share description reuses the page title.
                    desc = title;
                    mTvRight.setVisibility(View.VISIBLE);
                } else {
                    mTvRight.setVisibility(View.GONE);
                }

                L.d("WebView:::" + url);

                // A tel: URL or a URL with a "/tel/" segment opens the dialer with the text after
                // the last slash, or after "tel:" when there is none; ".../tel/123" dials 123.
                if (url.startsWith("tel:") || url.contains("/tel/")) {
                    Uri uri = Uri.parse("tel:" + url.substring(Math.max(url.lastIndexOf("/") + 1, 4)));
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    return true;
                }
                // Every non-tel link is loaded in this WebView and true is returned, so no link
                // leaves the app.
                view.loadUrl(url);

                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest r) {
                return super.shouldOverrideUrlLoading(view, r);
            }
        });
        // Pages are always fetched fresh rather than taken from cache.
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWeb.loadUrl(url);
    }

    @Override
    protected boolean IsShowDeleteView() {
        return true;
    }

    @Override
    protected boolean getIsShowBackView() {
        return true;
    }

    @Override
    protected void onClickBack() {
        // Back walks the web history first and closes the activity only when there is none;
        // leaving a page hides the share button.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
            if(!TextUtils.isEmpty(shareUrl)) {
                shareUrl = null;
                mTvRight.setVisibility(View.GONE);
            }
        }
        else
            finish();
    }

    /**
     * Escapes each '%' not followed by two hex digits and each '+' so that URLDecoder keeps them:
     * "50%+off" becomes "50%25%2Boff" and decodes back to "50%+off". On an exception the string is
     * returned with whatever replacements were already made.
     */
    public static String replacer(String str) {
        try {
            str = str.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            str = str.replaceAll("\\+", "%2B");
            str = URLDecoder.decode(str, "utf-8");
        } catch(Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Reports the share with fixed codes; a loading view is shown before the request and hidden in
     * onUnify, and the result is ignored.
     */
    private void saveShare() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("share_code", "4");
        paramsMap.put("share_type", "1");
        HttpUtil.getInstance().getRemoteData("Com/save_share", paramsMap, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onFailure(int errorCode, String msg, String url) {
            }

            @Override
            public void onSuccess(String noTips, String data) {
            }
        });
    }

    @Override
    protected void onPause() {
        mWeb.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mWeb.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mWeb.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so it receives results from the apps it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
