/*
 * Shows an item's HTML page full-screen in a WebView, with a share button in the toolbar and back
 * navigation through the page history. Links load inside the same WebView, and "tel:" links open
 * the dialer instead. After a successful share, it posts the item id to the matching share
 * endpoint itself through HttpUtil.
 */
package com.pingan.project.libparentschool.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.umshare.ShareUtils;
import com.pingan.project.lib_comm.view.LollipopFixedWebView;
import com.pingan.project.libparentschool.bean.ParentLearnListBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedHashMap;

public class ParentLearnWebActivity extends BaseAct {
    private LollipopFixedWebView mWeb;

    private int mDetailType;

    private ParentLearnListBean learnListBean;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than 1 titles and shares the item as a parent class.
        mDetailType = getIntent().getIntExtra("DetailType", 0);
        learnListBean = getIntent().getParcelableExtra("ParentLearnListBean");


        if (mDetailType == 1) {
            setHeadTitle("热门活动");
        } else {
            setHeadTitle("家长课堂");
        }
        setToolBarViewStubImageRes(com.pingan.project.libparentschool.R.drawable.ic_share).setOnClickListener(view -> {
                    ShareUtils.shareWeb(ParentLearnWebActivity.this, learnListBean.getSharepage(),
                            learnListBean.getTitle(), learnListBean.getTitle(),
                            learnListBean.getCover_img_url(), callBack);
                }
        );
        initWebView();
    }

    @Override
    protected boolean IsShowDeleteView() {
        return true;
    }

    private void initWebView() {
        mWeb = findViewById(R.id.web);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse("tel:" + url.substring(Math.max(url.lastIndexOf("/") + 1, 4)));
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWeb.loadUrl(learnListBean.getHtmlpage());
    }

    @Override
    protected void onPause() {
        // Pauses and resumes the WebView together with the activity, so page scripts and media
        // follow the activity lifecycle.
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
        // Releases the WebView before the activity is torn down.
        mWeb.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener callBack = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            T("分享成功！");
            if (mDetailType == 1) {
                saveShare("Activity/share_act");
            } else {
                saveShare("PaClass/share_paclass");
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            T("分享失败：" + t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            T("分享取消");
        }
    };

    @Override
    protected boolean getIsShowBackView() {
        return true;
    }

    @Override
    protected void onClickBack() {
        // Back first walks the WebView history, and only leaves once there is nothing to go back
        // to.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            finish();
        }
    }

    private void saveShare(String url) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The item id is sent as "aid", whichever endpoint is used.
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
            public void onSuccess(String msg, String result) {
                T(msg);
            }

            @Override
            public void onFailure(int code, String msg, String result) {
                // A 401 response triggers a re-login with the server message. Any other failure
                // only shows the message.
                if (code == 401) {
                    ReLogin(msg);
                } else {
                    T(msg);
                }
            }
        });
    }
}
