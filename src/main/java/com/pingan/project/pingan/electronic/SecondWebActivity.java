/*
 * Shows a server web page in a com.tencent.smtt WebView after seeding its cookies with login
 * values passed in the launching Intent. onCreate reads the extras, writes the cookies, configures
 * the WebView and loads the page. The client then shows or hides the loading indicator around each
 * page and runs script from the INJECT_SRC extra each time a resource loads. The back icon walks
 * back through the WebView history before closing the screen.
 */
package com.pingan.project.pingan.electronic;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.pingan.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SecondWebActivity extends BaseAct {
    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_second_web);
    }


    private WebView mWeb;
    private String inject_src;
    private String session_id;
    private String id;
    private String pwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before syncCookie, which builds its cookies from id, pwd and
        // session_id.
        String title = getIntent().getStringExtra("TITLE");
        inject_src = getIntent().getStringExtra("INJECT_SRC");
        session_id = getIntent().getStringExtra("SESSION_ID");
        id = getIntent().getStringExtra("ID");
        pwd = getIntent().getStringExtra("PWD");
        setHeadTitle(title);
        mWeb = (WebView) findViewById(R.id.web);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mWeb.canGoBack()){
                    mWeb.goBack();
                }else {
                    finish();
                }
            }
        });
        // Cookies are set on the same base URL that is loaded at the end of onCreate, before that
        // load starts. The base comes from the campus.server system property, with a built-in
        // default.
        syncCookie(System.getProperty("campus.server", "https://gps.service.example") + "/webapp/");
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                hideLoading();
            }



            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                // Runs on every resource load, so the script is applied again as the page pulls in
                // more content.
                hideHtmlContent(webView);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                super.shouldOverrideUrlLoading(webView, s);
                // Every navigation is loaded in this same WebView, and returning true stops the
                // default handling.
                webView.loadUrl(s);
                return true;
            }
            @Override

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时不继续加载
                handler.cancel();
            }
        });
        // A cached copy is used whenever one exists, even if it has expired; the network is tried
        // only when there is none.
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //设置缓存模式
        mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 设置是否允许通过 JavaScript 打开新窗口
        mWeb.getSettings().setAppCacheMaxSize(Long.MAX_VALUE); // 设置应用缓存最大值
        // This later call replaces the ON state set above.
        mWeb.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);// 设置插件状态
        mWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置渲染优先级
        mWeb.loadUrl(System.getProperty("campus.server", "https://gps.service.example") + "/webapp/");
    }


    private void hideHtmlContent(WebView mWeb) {
        // Wraps INJECT_SRC as the body of a global hideContent function; a second javascript: load
        // then calls it.
        String js = "javascript: function hideContent(){"+ inject_src +"}";
        mWeb.loadUrl(js);
        mWeb.loadUrl("javascript:hideContent()");
    }

    @SuppressWarnings("deprecation")
    public void syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url
                ,"id="+id);
        cookieManager.setCookie(url
                ,"pwd="+pwd);
        // session_id is passed as the whole cookie string, so the extra has to be in name=value
        // form already.
        cookieManager.setCookie(url
                ,session_id);// 隐式写入session id
        // Below Lollipop, CookieSyncManager writes the cookies to storage. From Lollipop on, flush
        // does this, and the calling thread then pauses for 100 ms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this).sync();
        } else {
            cookieManager.flush();
            SystemClock.sleep(100);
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
