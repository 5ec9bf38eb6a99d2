/*
 * Shows a news article in a WebView. newInstance stores a relative path in the arguments and
 * onCreate reads it back. onCreateView appends that path to a fixed server base, passes the result
 * through ApiClient.serverUrl, and loads whatever that returns.
 */
package com.pingan.project.pingan.three.ui.find;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.net.ApiClient;

public class NewsDetailFragment extends Fragment{

    private static final String ARG_URL = "NEWS_DETAIL_URL";
    /**
     * Null when no arguments or no path were supplied.
     */
    private String url;

    public static NewsDetailFragment newInstance(String url) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL,url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_detail, container,false);
        WebView webView = (WebView) view.findViewById(R.id.wv_news_detail_content);
        // A null or empty path loads nothing, leaving the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            // Example: a path "news/1.html" is appended directly after the base's trailing slash,
            // so the path should not start with another slash.
            String fullUrl = ApiClient.serverUrl("http://www.school-portal.example:8090/" + url);
            webView.loadUrl(fullUrl);
        }
        return view;
    }
}
