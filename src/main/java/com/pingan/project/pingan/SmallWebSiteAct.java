/*
 * Opens the current role's school website in an embedded web view. onCreate prepares the view and
 * then asks the server for the site's address and title. The reply loads the page and may replace
 * the header. The back action walks back through the page history before it leaves the screen.
 */
package com.pingan.project.pingan;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.pingan.bean.SiteBean;

import java.util.LinkedHashMap;

/**
 * 微官网：取当前角色学校的微官网地址（School/get_scl_website），在网页中打开
 */
public class SmallWebSiteAct extends BaseAct {

    /**
     * Set in onCreate before the request starts, so the reply and the back action can both use it.
     */
    private WebView mWebView;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("微官网");
        mWebView = (WebView) findViewById(R.id.web);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");
        // JavaScript and DOM storage are turned on so that pages needing scripts and local storage
        // work.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // Links open inside this page.
        mWebView.setWebViewClient(new WebViewClient());
        getSclWebsite();
    }

    private void getSclWebsite() {
        UserRoleBean userRoleBean = getUserRoleBean();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // With no role bean, the scl_id value is put in the map as null.
        params.put("scl_id", userRoleBean != null ? userRoleBean.getScl_id() : null);
        HttpUtil.getInstance().getRemoteData("School/get_scl_website", params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onFailure(int errCode, String msg, String data) {
                // Code 401 means the login is no longer valid and leads to ReLogin; any other
                // failure shows the server's message.
                if (errCode == 401) {
                    ReLogin(msg);
                } else {
                    T(msg);
                }
            }

            @Override
            public void onSuccess(String msg, String data) {
                try {
                    // Gson returns null for empty input, so an empty reply fails on the next line
                    // and ends in the catch block's toast.
                    SiteBean siteBean = new Gson().fromJson(data, SiteBean.class);
                    // An empty title keeps the default header.
                    if (!TextUtils.isEmpty(siteBean.getTitle())) {
                        setHeadTitle(siteBean.getTitle());
                    }
                    if (!TextUtils.isEmpty(siteBean.getSite())) {
                        mWebView.loadUrl(siteBean.getSite());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T("获取微官网地址失败");
                }
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }

    /**
     * 返回：网页可后退则后退，否则离开页面
     */
    @Override
    protected void onClickBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onClickBack();
        }
    }
}
