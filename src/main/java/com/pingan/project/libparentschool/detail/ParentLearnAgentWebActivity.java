/*
 * Shows an entry's html page in an AgentWeb view inside fl_content, with a share button in the
 * toolbar. onCreate reads the "DetailType" and "ParentLearnListBean" intent extras before
 * initWebView and the share listener use them, so the bean extra must be supplied. DetailType 1
 * selects the other title and share-record path. Page-load callbacks show and hide the loading
 * indicator, and a successful share is reported to the server through saveShare. Activity
 * lifecycle events go to AgentWeb, and activity results go to the share SDK.
 */
package com.pingan.project.libparentschool.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.umshare.ShareUtils;
import com.pingan.project.lib_comm.utils.L;
import com.pingan.project.libparentschool.bean.ParentLearnListBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedHashMap;

public class ParentLearnAgentWebActivity extends BaseAct {

    /**
     * Read from the "DetailType" extra with a default of 0; the value 1 picks the title and share
     * path, and any other value takes the other branch.
     */
    private int mDetailType;
    /**
     * Read from the intent extra; its htmlpage is loaded, its sharepage, title and cover URL are
     * shared, and its id is sent by saveShare, so the extra must be present.
     */
    private ParentLearnListBean learnListBean;
    private AgentWeb mAgentWeb;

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
     * Ties the loading indicator to page loads: it is shown when a page starts and hidden on
     * finish and in both error callbacks, so a failed load does not leave it on screen.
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
        public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
            hideLoading();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            hideLoading();
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel links open the dialer instead of loading in the WebView.
            if (url.startsWith("tel:")) {//特殊电话协议处理
                Uri data = Uri.parse("tel:" + url.substring(Math.max(url.lastIndexOf("/") + 1, 4)));
                // ACTION_DIAL fills in the number in the dialer without placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, data);
                startActivity(intent);
                return true;
            }

            // Every other URL loads in this same WebView; returning true tells the WebView the app
            // has handled the navigation.
            view.loadUrl(url);
            return true;
        }
    };

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_agent_web);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mDetailType = getIntent().getIntExtra("DetailType", 0);
        learnListBean = getIntent().getParcelableExtra("ParentLearnListBean");

        if(mDetailType == 1) {
            setHeadTitle("热门活动");
        }else{
            setHeadTitle("家长课堂");
        }

        // The share button passes sharepage, the title twice and the cover image URL to
        // ShareUtils.shareWeb, and callBack receives the result.
        setToolBarViewStubImageRes(com.pingan.project.libparentschool.R.drawable.ic_share).setOnClickListener((v) -> ShareUtils.shareWeb(this, learnListBean.getSharepage(), learnListBean.getTitle(), learnListBean.getTitle(), learnListBean.getCover_img_url(), callBack));
        // Called after learnListBean is assigned, because initWebView loads its htmlpage.
        initWebView();
    }

    /**
     * 初始化 And 联网请求
     */
    private void initWebView() {
        L.e("Agent");
        FrameLayout mFrameLayout = (FrameLayout) this.findViewById(R.id.fl_content);
        // Builds the AgentWeb view to fill fl_content and attaches the two clients above, so the
        // loading indicator and tel handling apply. It shows state_error when the main frame
        // fails, then loads the entry's htmlpage.
        mAgentWeb = AgentWeb.with(this).
                setAgentWebParent(mFrameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.state_error,-1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()//拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(learnListBean.getHtmlpage());
    }

    @Override
    protected void onPause() {
        // Lifecycle events are passed to AgentWeb so its WebView follows the activity's pause,
        // resume and destroy.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives activity results here, so that share flows which return through
        // an activity result can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean getIsShowBackView() {
        return true;
    }

    @Override
    protected void onClickBack() {
        // back() already navigates when it returns true
        if (!mAgentWeb.back()) {
            // Only when AgentWeb reports that it handled nothing does the toolbar back button
            // leave the activity.
            finish();
        }
    }

    @Override
    protected boolean IsShowDeleteView() {
        return true;
    }

    /**
     * On success this shows a toast and records the share on the server; error and cancel only
     * show a toast, and start does nothing.
     */
    private UMShareListener callBack = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            T("分享成功！");

            // DetailType 1 records the share under the activity path; any other value uses the
            // class path.
            if(mDetailType == 1){
                saveShare("Activity/share_act");
            }else{
                saveShare("PaClass/share_paclass");
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            T("分享失败：" + t.toString());
        }
        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            T("分享取消");
        }
    };

    /**
     * Sends the entry id as "aid" to the given path. The loading indicator is shown in onBefore
     * and hidden in onUnify, and the server message is shown as a toast on success.
     */
    private void saveShare(String path){
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("aid", learnListBean.getId());

        HttpUtil.getInstance().getRemoteData(path, params, new NetCallBack() {
            @Override
            public void onBefore() {
                ParentLearnAgentWebActivity.this.showLoading();
            }

            @Override
            public void onUnify() {
                ParentLearnAgentWebActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(String message, String data) {
                ParentLearnAgentWebActivity.this.T(message);
            }

            @Override
            public void onFailure(int code, String message, String data) {
                // Failure code 401 goes to ReLogin with the message; any other code only shows the
                // message as a toast.
                if (code == 401) {
                    ParentLearnAgentWebActivity.this.ReLogin(message);
                } else {
                    ParentLearnAgentWebActivity.this.T(message);
                }
            }
        });
    }
}
