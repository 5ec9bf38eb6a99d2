/*
 * Shows a content page from a ParentLearnListBean in a Tencent X5 WebView and lets the user share
 * it through the Umeng share API. The int extra "DetailType" chooses between two modes. It sets
 * the header title, and after a successful share it picks which server endpoint records the share.
 * The bean's htmlpage is loaded into the WebView. Its sharepage, title and cover image feed the
 * share button. Its id is sent when the share is recorded. Lifecycle and back presses are passed
 * on to the WebView so in-page history and page state follow the activity.
 */
package com.pingan.project.libparentschool.detail;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;

import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.umshare.ShareUtils;
import com.pingan.project.lib_comm.utils.L;
import com.pingan.project.libparentschool.bean.ParentLearnListBean;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedHashMap;

public class ParentLearnX5WebActivity extends BaseAct {

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_x5_web);
    }

    private WebView mWeb;
    private ParentLearnListBean learnListBean;
    private int mDetailType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Defaults to 0 when the extra is absent. Only the value 1 selects the first title and the
        // "Activity/share_act" endpoint, and every other value is handled like 0.
        mDetailType = getIntent().getIntExtra("DetailType", 0);
        // Precondition: the caller must put this Parcelable extra. The share click, initWebView
        // and saveShare all read from it directly.
        learnListBean = getIntent().getParcelableExtra("ParentLearnListBean");
        if (mDetailType == 1) {
            setHeadTitle("热门活动");
        } else {
            setHeadTitle("家长课堂");
        }

        // The bean's title is passed both as the share title and as the description, next to the
        // share-page URL and the cover image. Share results come back to callBack.
        setToolBarViewStubImageRes(com.pingan.project.libparentschool.R.drawable.ic_share).setOnClickListener(view ->
                ShareUtils.shareWeb(ParentLearnX5WebActivity.this,
                        learnListBean.getSharepage(), learnListBean.getTitle(),
                        learnListBean.getTitle(), learnListBean.getCover_img_url(), callBack));

        initWebView();
    }

    private void initWebView() {
        L.e("X5");
        mWeb = (WebView) findViewById(R.id.web);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        // Handling the URL here and returning true keeps every link inside this WebView instead of
        // handing it to an outside browser.
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 控制是跳转到本地网页还是拨打电话
                if (url.startsWith("tel:")) {
                    Uri phoenUri = Uri.parse("tel:" + url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1));
                    Intent intent = new Intent(Intent.ACTION_DIAL, phoenUri);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            // The request-based overload keeps the default behaviour, so the tel: handling above
            // exists only in the String overload.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // The page is always fetched from the network instead of the cache, so server-side changes
        // show up on each open.
        mWeb.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWeb.loadUrl(learnListBean.getHtmlpage());
    }

    /**
     * Only onResult has a follow-up step: it records the share on the server, using the endpoint
     * that matches mDetailType. Error and cancel just show a toast.
     */
    private UMShareListener callBack = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            T("分享成功！");
            if (mDetailType == 1) {
                saveShare("Activity/share_act");
            } else {
                saveShare("PaClass/share_paclass");
            }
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

    /**
     * The WebView is paused before super and resumed before super in onResume, so the page stops
     * and restarts together with the activity.
     */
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
        // The WebView is destroyed here. Any later call on mWeb in this activity would act on a
        // destroyed view.
        mWeb.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows that open another app return their result through onActivityResult.
        // Forwarding it lets UMShareAPI deliver that result to callBack.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean IsShowDeleteView() {
        return true;
    }

    @Override
    protected boolean getIsShowBackView() {
        return true;
    }

    /**
     * Back goes through the page's own history first, and the activity finishes only when the
     * WebView has nowhere to go back to.
     */
    @Override
    protected void onClickBack() {
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            finish();
        }
    }

    /**
     * Sends the bean id as "aid" to the given endpoint, with a loading indicator shown for the
     * duration. A 401 failure starts ReLogin, and any other failure just shows the server message.
     */
    private void saveShare(String url) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("aid", learnListBean.getId());
        HttpUtil.getInstance().getRemoteData(url, map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                T(msg);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                if (code == 401) {
                    ReLogin(msg);
                } else {
                    T(msg);
                }
            }
        });
    }
}
