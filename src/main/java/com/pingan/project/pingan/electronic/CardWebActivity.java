/*
 * Displays the page named by the URL extra in an smtt WebView, with the TITLE extra as the header
 * title. The client keeps navigation inside this view, sends tel: links to the phone dialer and
 * cancels loads that hit certificate errors. Pause, resume and destroy are forwarded to the
 * WebView. The header back button steps back through page history before closing the screen.
 */
package com.pingan.project.pingan.electronic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.pingan.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CardWebActivity extends BaseAct {
    private WebView mWeb;
    private String title;
    private String shareUrl;
    private String type;
    private String inject_src;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_card_web);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("TITLE");
        String url = getIntent().getStringExtra("URL");
        inject_src = getIntent().getStringExtra("INJECT_SRC");
        setHeadTitle(title);
        mWeb = findViewById(R.id.web);
        mWeb.getSettings().setJavaScriptEnabled(true);
        //设置是否能够执行Javascript脚本(强烈建议开启)
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.setWebViewClient(new WebViewClient() {

            //拦截电话href
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // In the request-based callback, the request URL becomes a string. A tel: URL
                // opens the dialer with the number filled in but does not place the call. Every
                // other URL is loaded into mWeb, and returning true keeps it from being handed
                // elsewhere.
                String url = String.valueOf(request.getUrl());
                if (url.startsWith("tel:")) {
                    //用intent启动拨打电话
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    return true;
                }
                mWeb.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }


            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // In the string-based callback, every URL is loaded into the same view and true is
                // returned, with no tel: special case.
                super.shouldOverrideUrlLoading(view, url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with invalid certificates are not loaded
                handler.cancel();
            }
        });
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWeb.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        mWeb.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The first load happens after the client and settings are in place, so the first page
        // already gets them.
        mWeb.loadUrl(url);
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
    protected void onClickBack() {
        // Back walks WebView history first; only when there is nothing left to go back to does the
        // activity finish.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected boolean IsShowDeleteView() {
        return true;
    }

    @Override
    protected boolean getIsShowBackView() {
        return true;
    }
}
