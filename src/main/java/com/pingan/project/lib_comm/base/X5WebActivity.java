/*
 * Opens a web page in an X5 WebView, with the page type, title, URL, icon and description taken
 * from the launching Intent in beforeInitHead, which runs before onCreate uses them. The
 * WebViewClient intercepts each navigation: school-news detail URLs refill title, img, desc and
 * shareUrl from their query string and show the share button, while dial links open the phone
 * dialer. The share button passes the current fields to ShareUtils with callBack, and a successful
 * share is then recorded on the server through saveShare. Back navigation steps back through page
 * history, clearing the news share state, and finishes the activity only when no history is left.
 */
package com.pingan.project.lib_comm.base;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.umshare.ShareUtils;
import com.pingan.project.lib_comm.utils.L;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class X5WebActivity extends BaseAct {

    private WebView mWeb;
    private TextView mTvRight;
    private String type = ""; // 业务类型，如微官网
    /**
     * Initially from the Intent; a news detail URL overwrites title and img with its decoded query
     * values.
     */
    private String title;
    private String url;
    private String img;
    private String desc;
    /**
     * Null until a news detail URL is intercepted, and reset to null on back navigation; while
     * empty, sharing uses url.
     */
    private String shareUrl;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_x5_web);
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
    protected void beforeInitHead() {
        super.beforeInitHead();
        // 类型
        type = getIntent().getStringExtra("TYPE");
        // 标题
        title = getIntent().getStringExtra("TITLE");
        // 页面地址
        url = getIntent().getStringExtra("URL");
        // 图标
        img = getIntent().getStringExtra("IMG");
        // 描述
        desc = getIntent().getStringExtra("DESC");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e("x5");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // title must already be filled by beforeInitHead at this point, or the head shows no
        // title.
        setHeadTitle(title);
        initShareView();
        initWebView();
    }

    /**
     * 初始化分享按钮
     */
    private void initShareView() {
        mTvRight = setToolBarViewStubText("分享");
        // Hidden by default, so only the 微官网 type shows the button when the page opens.
        mTvRight.setVisibility(View.GONE);
        // 只有微官网有分享视图
        if (TextUtils.equals("微官网", type)) {
            mTvRight.setVisibility(View.VISIBLE);
            // Fields are read at click time, so a share reflects the latest news page intercepted
            // rather than the launch values.
            mTvRight.setOnClickListener(view -> ShareUtils.shareWeb(
                    X5WebActivity.this, TextUtils.isEmpty(shareUrl) ? url : shareUrl, title, desc, img, callBack));
        }
    }

    /**
     * 初始化网页视图
     */
    private void initWebView() {
        mWeb = (WebView) findViewById(R.id.web);
        mWeb.getSettings().setJavaScriptEnabled(true);// 可用JS
        mWeb.getSettings().setDomStorageEnabled(true);// 本地存储
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String requestUrl) {
                // Any URL that is not a news detail page hides the share button, including on 微官网
                // pages where initShareView had shown it.
                if (!TextUtils.isEmpty(requestUrl) && requestUrl.contains("/Home/Web/schoolNewsDetail.html")) {
                    // Captures each key=value pair after ? or &; for
                    // ".../schoolNewsDetail.html?id=3&title=A%20B&img=x.png" the loop sees id,
                    // title and img, and title becomes "A B".
                    String regex = "(\\?|&+)(.+?)=([^&]*)";
                    Matcher matcher = Pattern.compile(regex).matcher(requestUrl);
                    while (matcher.find()) {
                        String key = matcher.group(2);
                        String value = matcher.group(3);
                        if (TextUtils.equals(key, "title"))
                            title = replacer(value);
                        else if (TextUtils.equals(key, "img"))
                            img = replacer(value);
                    }
                    shareUrl = requestUrl;
                    // News pages carry no separate description, so the title doubles as the share
                    // text.
                    desc = title;
                    mTvRight.setVisibility(View.VISIBLE);

                } else {
                    mTvRight.setVisibility(View.GONE);
                }
                L.d("WebView:::" + requestUrl);
                // A "tel:" address or one with a "/tel/" segment opens the dialer with the text after
                // the last slash, or after "tel:" when there is none. ".../tel/12345" dials "12345".
                if (requestUrl.startsWith("tel:") || requestUrl.contains("/tel/")) {
                    Uri uri = Uri.parse("tel:" + requestUrl.substring(Math.max(requestUrl.lastIndexOf("/") + 1, 4)));
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else {
                    view.loadUrl(requestUrl);
                }
                // Returns true in both branches, so the WebView never navigates on its own and
                // every load goes through loadUrl or the dialer.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);

            }
        });
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWeb.loadUrl(url);
    }

    @Override
    protected void onClickBack() {
        if (mWeb.canGoBack()) {
            mWeb.goBack();
            // Leaving a news page drops its share state so the previous page does not offer to
            // share it.
            if (!TextUtils.isEmpty(shareUrl)) {
                shareUrl = null;
                mTvRight.setVisibility(View.GONE);
            }

        } else {
            finish();
        }
    }


    /**
     * Decodes a query value without failing on stray % signs or turning + into a space. "50%+off"
     * becomes "50%25%2Boff" and decodes back to "50%+off". If decoding throws, the partly escaped
     * string is returned.
     */
    public static String replacer(String s) {
        try {
            //处理后面不是两个16进制数字的%，它不符合URL本身的规范
            s = s.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            s = s.replaceAll("\\+", "%2B");
            s = URLDecoder.decode(s, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    private void saveShare() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("share_code", "4");
        map.put("share_type", "1");
        // Loading is shown in onBefore and hidden in onUnify; the result of the call is ignored on
        // both success and failure.
        HttpUtil.getInstance().getRemoteData("Com/save_share", map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onFailure(int code, String msg, String data) {
            }

            @Override
            public void onSuccess(String msg, String data) {

            }
        });
    }

    /**
     * Receives the outcome of shares started from the share button; only onResult records the
     * share on the server.
     */
    private UMShareListener callBack = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            T("分享成功！");
            saveShare();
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
    protected void onPause() {
        // The WebView is paused before the activity and resumed before super.onResume.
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
        // Frees the WebView before the base class tears down the activity.
        mWeb.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI shareAPI = UMShareAPI.get(this); //获取单例
        // Hands every result to the UMShareAPI singleton after the base class has handled it.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }

}
