/*
 * Builds a plain-text share intent from the web page's title and address and opens the system
 * chooser titled 分享.
 */
package com.pingan.project.pingan.three.ui.news_detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pingan.project.pingan.net.ApiClient;

/**
 * 更多: shares the page (its share address, else its own) through the system's share sheet.
 */
class WebViewMenuClickListener implements View.OnClickListener {

    private final WebViewAct host;

    WebViewMenuClickListener(WebViewAct host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // A null or empty share page falls back to the html page. The chosen path is appended to
        // the fixed server address and passed through ApiClient.serverUrl.
        String page = TextUtils.isEmpty(host.schoolView.sharepage) ? host.schoolView.htmlpage : host.schoolView.sharepage;
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, host.schoolView.title)
                .putExtra(Intent.EXTRA_TEXT, host.schoolView.title + " " + ApiClient.serverUrl("http://www.school.example:8090/" + page));
        host.startActivity(Intent.createChooser(share, "分享"));
    }
}
