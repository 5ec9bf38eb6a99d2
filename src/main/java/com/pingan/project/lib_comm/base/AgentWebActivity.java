/*
 * Shows one web page in an AgentWeb view inside fl_content, using the TITLE, URL, TYPE, IMG and
 * DESC extras that beforeInitHead reads while BaseAct.onCreate runs, so they are set before this
 * class's onCreate sets the title and loads the page. The WebViewClient ties page start, finish
 * and errors to the shared loading dialog and sends phone links to the dialer. For one page type a
 * share button appears; sharing goes through ShareUtils with callBack, and a successful share is
 * recorded by saveShare. Pause, resume and destroy are passed on to AgentWeb, and back first walks
 * the page history.
 */
package com.pingan.project.lib_comm.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.umshare.ShareUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedHashMap;

@Route(path = "/base/AgentWebActivity")
public class AgentWebActivity extends BaseAct{
    /**
     * Filled from intent extras in beforeInitHead; any may be null when the launcher left that
     * extra out.
     */
    private String title,url,desc,img;
    private String type="";
    /**
     * When non-empty, the share button shares this instead of url; onClickBack resets it to null
     * after a history step.
     */
    private String shareUrl;
    private TextView mTvRight;

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }
    };


    /**
     * The loading dialog is hidden on finish and on both error callbacks, so a failed load does
     * not leave it showing.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoading();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoading();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            hideLoading();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            hideLoading();
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone links open the dialer with the number after the last slash, or after "tel:"
                if (url.startsWith("tel:") || url.contains("/tel/")){
                    Uri uri = Uri.parse("tel:" + url.substring(Math.max(url.lastIndexOf("/") + 1, 4)));
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    return true;
                }else {
                    // Every other link is loaded into this same WebView and reported as handled,
                    // so navigation stays inside the activity.
                    view.loadUrl(url);
                    return true;
                }
        }
    };

    /**
     * Created in initWebView during onCreate; the lifecycle and back methods below dereference it,
     * so they rely on onCreate having run.
     */
    private AgentWeb mAgentWeb;



    @Override
    protected boolean IsShowDeleteView() {
        return true;
    }

    @Override
    protected boolean getIsShowBackView() {
        return true;
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_agent_web);
    }

    @Override
    protected void beforeInitHead() {
        super.beforeInitHead();
        type = getIntent().getStringExtra("TYPE");
        title = getIntent().getStringExtra("TITLE");
        url = getIntent().getStringExtra("URL");
        img = getIntent().getStringExtra("IMG");
        desc = getIntent().getStringExtra("DESC");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout, runs beforeInitHead and builds the toolbar; the three
        // calls below need those extras and views, so they must stay after it.
        super.onCreate(savedInstanceState);
        setHeadTitle(title);
        initShareView();
        initWebView();
    }

    private void initShareView(){
        // The toolbar stub can be inflated only once, so this is the only toolbar action this
        // activity can add; the button starts hidden.
        mTvRight = setToolBarViewStubText("分享");
        mTvRight.setVisibility(View.GONE);
        // Only pages launched with TYPE equal to "微官网" show the share button; a null or different
        // type keeps it hidden.
        if (TextUtils.equals("微官网",type)){
            mTvRight.setVisibility(View.VISIBLE);
            // Shares shareUrl when set, otherwise the launched url, with the title, description
            // and image extras; callBack receives the outcome.
            mTvRight.setOnClickListener(view ->  ShareUtils.shareWeb(this, TextUtils.isEmpty(shareUrl) ? url : shareUrl, title, desc, img,callBack));
        }
    }

    private void initWebView(){
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_content);
        // The clients above replace AgentWeb's defaults, main-frame failures show state_error, and
        // loading starts with the URL extra.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent( frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.state_error, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
    }


    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRequestSuccess() {
        super.onRequestSuccess();
    }

    @Override
    protected void onClickBack() {
        // back() is true when AgentWeb handled the press, such as by going back in page history;
        // only otherwise does the activity finish. This override replaces BaseAct's, so beforeBack
        // is not called.
        if (!mAgentWeb.back()){
            finish();
        }else {
            if (!TextUtils.isEmpty(shareUrl)){
                shareUrl=null;
                mTvRight.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Posts a fixed share record to Com/save_share; the reply is ignored, and the loading dialog
     * covers the request from onBefore to onUnify.
     */
    private void saveShare(){
        LinkedHashMap<String, String> parms = new LinkedHashMap<>();
        parms.put("share_code","4");
        parms.put("share_type","1");
        HttpUtil.getInstance().getRemoteData("Com/save_share", parms, new NetCallBack() {
            @Override
            public void onSuccess(String data, String message) {

            }

            @Override
            public void onFailure(int code, String detail_message, String data) {

            }

            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }

    /**
     * Each outcome shows a toast; only a successful result is recorded through saveShare.
     */
    private UMShareListener callBack = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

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
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the Umeng share SDK after the normal handling, so
        // shares that return from another app can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
