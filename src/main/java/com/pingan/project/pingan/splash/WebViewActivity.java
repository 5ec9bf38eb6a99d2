/*
 * Shows the splash ad's page, whose title and URL come from the launching Intent's extras. Every
 * link opens inside the same WebView. The back key and the toolbar back action first step back
 * through the page history; when there is none, they route on. The delete icon routes on at once.
 * Routing repeats SplashActivity's rules without the guide check: no stored user goes to login;
 * otherwise the session is checked, and then the menu is fetched before the main page opens.
 */
package com.pingan.project.pingan.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.bean.UserInfoBean;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.pingan.R;

import java.util.LinkedHashMap;

public class WebViewActivity extends BaseAct implements View.OnClickListener {

    private ImageView ivDelete;
    private WebView mWebView;
    private String title;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_web_view);
    }

    /**
     * Read from the "url" extra in onCreate and loaded once there.
     */
    String url;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivDelete = (ImageView) findViewById(R.id.toolbar_delete);
        mWebView = (WebView) findViewById(R.id.web);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        setHeadTitle(title);
        ivDelete.setOnClickListener(this);

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");// 设置默认为utf-8


        webSetting.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSetting.setSupportZoom(true);
        // The cache is bypassed, so every load fetches the page from the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setDomStorageEnabled(true); // 设置开启DOM存储功能
        mWebView.setWebChromeClient(new WebChromeClient());
        // Returning true after loading the link in this view keeps navigation inside the page
        // instead of handing it to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("rcw", "ssurl=" + url);
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(url);
    }

    /**
     * 返回键：网页可后退则后退，否则离开页面
     */
    @Override
    protected void onClickBack() {
        // Stepping back through the page history comes first; leaving the page always goes through
        // turn(), never plain finish().
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            turn();
        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and otherwise leaves through turn(). Other keys,
        // volume included, keep their default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            turn();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void turn() {
        // There is no guide check here, because the splash screen only opens this page for users
        // who have already seen the guide.
        if (TextUtils.isEmpty(PreferencesUtils.getString(this, "PREFERENCES_MAIN_USER"))) {
            toLogin();
        } else {
            checkLogin();
        }
    }

    private void toLogin() {
        ARouter.getInstance().build("/login/LoginAct").navigation();
        finish();
    }

    /**
     * This is the same flow as in SplashActivity: a valid session refreshes the stored user and
     * goes on to fetch the menu, and any failure or parse error goes to login.
     */
    public void checkLogin() {
        LinkedHashMap<String, String> posts = new LinkedHashMap<>();
        HttpUtil.getInstance().getRemoteData("Auth/check_login", posts, new NetCallBack() {
            @Override
            public void onSuccess(String msgCode, String result) {

                try {
                    UserInfoBean userInfoBean = new Gson().fromJson(result, UserInfoBean.class);
                    UserBean userBean = getUserBean();
                    userBean.setUser_info(userInfoBean);
                    PreferencesUtils.putString(WebViewActivity.this, "PREFERENCES_MAIN_USER", new Gson().toJson(userBean));
                    httpGetFunction();
                } catch (Exception e) {
                    e.printStackTrace();
                    toLogin();
                }
            }

            @Override
            public void onFailure(int errorCode, String error, String paramName) {
                toLogin();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onBefore() {
                showLoading();
            }
        });
    }

    /**
     * 调用接口获取首页菜单
     */
    private void httpGetFunction() {
        LinkedHashMap<String, String> posts = new LinkedHashMap<>();
        HttpUtil.getInstance().getRemoteData("Pajx/get_app_functions", posts, new NetCallBack() {
            @Override
            public void onSuccess(String msgCode, String result) {
                try {
                    // The menu response is stored before the main page opens, just as on the
                    // splash screen.
                    PreferencesUtils.putString(WebViewActivity.this, "AppFunctionList", result);
                    ARouter.getInstance().build("/main/main")
                            .navigation();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String error, String paramName) {
                startToLogin();
            }

            @Override
            public void onUnify() {

            }

            @Override
            public void onBefore() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the delete icon registers this listener, so any click here routes on.
        turn();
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
