/*
 * Shows a school page in a WebView: the page path from a serialized SchoolViewBean is appended to
 * a fixed server address and passed through ApiClient.serverUrl before loading. The "type" extra
 * chooses one of three titles, and the title bar's right button opens a menu listener built with
 * this activity.
 */
package com.pingan.project.pingan.three.ui.news_detail;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.three.data.bean.SchoolViewBean;

public class WebViewAct extends BaseTitleActivity {

    @Override
    public boolean isAltStatusBar() {
        return true;
    }

    @Override
    public String getPageName() {
        return "WebViewAct";
    }

    private WebView webView;
    SchoolViewBean schoolView;
    int viewType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view2;
    }

    @Override
    protected void initViews() {
        // Defaults to 0, so a missing extra gets the first title.
        viewType = getIntent().getIntExtra("type", 0);

        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.nav_more_icon);
        rightButton.setOnClickListener(menuClickListener);
        schoolView = (SchoolViewBean) this.getIntent().getSerializableExtra("SchoolViewBean");
        webView = (WebView) this.findViewById(R.id.wv_news_detail_content);
        // A null or empty htmlpage leaves the WebView blank rather than loading the bare server
        // address.
        if (!TextUtils.isEmpty(schoolView.htmlpage)) {
            webView.loadUrl(ApiClient.serverUrl("http://www.school.example:8090/" + schoolView.htmlpage));
        }

        // Values other than 0, 1 or 2 skip setHeadTitle, leaving whatever title the base activity
        // set.
        if (viewType == 0) {
            setHeadTitle("学校新闻");
        } else if (viewType == 1) {
            setHeadTitle("教师风采");
        } else if (viewType == 2) {
            setHeadTitle("校园show");
        }
    }

    View.OnClickListener menuClickListener = new WebViewMenuClickListener(this);

}
