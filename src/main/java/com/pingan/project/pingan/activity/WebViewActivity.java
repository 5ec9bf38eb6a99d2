/*
 * Shows a web page whose URL and title come from a "bundle" extra, with JavaScript enabled and
 * caching turned off. Page loading and page progress are handled by client objects that receive
 * this activity.
 */
package com.pingan.project.pingan.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.util.AppUtil;

public class WebViewActivity extends BaseTitleActivity {

    private WebView webView;
    ProgressDialog progressDialog;

    @Override
    public String getPageName() {
        return "WebViewActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {

        // The intent must carry the "bundle" extra, since it is dereferenced directly.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String url = bundle.getString("url");
        setHeadTitle(bundle.getString("title"));

        webView = (WebView) findViewById(R.id.wv_content);
        progressDialog = AppUtil.createProgressDialog(this);
        webView.getSettings().setJavaScriptEnabled(true);

        String mUrl;
        if (url != null && !url.contains("http")) {
            mUrl = "http://" + url;
        } else {
            mUrl = url;
        }
        webView.loadUrl(mUrl);

        //设置Web视图
        webView.setWebViewClient(new WebViewClientImpl(this));
        //设置Web视图
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        // Every load goes to the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
