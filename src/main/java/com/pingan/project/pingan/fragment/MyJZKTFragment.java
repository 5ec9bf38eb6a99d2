/*
 * Shows a paged, pull-to-refresh list and loads its pages with the stored login token.
 * onCreateView inflates the layout, finds the views, sets the item-click and refresh listeners,
 * creates the progress dialog and requests page 1. requestData resets or advances the page counter
 * before fetchPage sends it. stopRefresh ends both the dialog and the pull state.
 */
package com.pingan.project.pingan.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.JzktContentAdapter;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.bean.JZKTContentBean;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class MyJZKTFragment extends Fragment {

    private static final String TYPE_1 = "1";
    private static final String TYPE_2 = "2";

    NoScrollListView listView;

    private PullToRefreshScrollView refreshScrollView;

    private ProgressDialog progressDialog;

    int page = 1;

    List<JZKTContentBean> contentList = new ArrayList<JZKTContentBean>();

    JzktContentAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_jzkt, container, false);
		initViews(view);
		return view;
	}
	
	/**
     * init swipe and propresDialog
     */
    private void initViews(View view) {
        refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.swipe_jzkt);
        AppUtil.initRefreshView(refreshScrollView);
        listView = (NoScrollListView) view.findViewById(R.id.lv_jzkt_content);
        listView.setOnItemClickListener(itemClickListener);
        setListeners();
        initData();
    }
    
    private void initData() {
        progressDialog = AppUtil.createProgressDialog(getActivity());
        requestData(true);
    }

    /**
     * true resets to page 1 and false moves one page forward, so a load-more call made while on
     * page 2 requests page 3. The counter changes before fetchPage reads it.
     */
    void requestData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        fetchPage();
    }

    private void setListeners() {
        refreshScrollView.setOnRefreshListener(new JzktRefreshListener(this));
    }

    /**
     * Created at field initialization, before onCreateView runs, so initViews can attach it to the
     * list.
     */
    AdapterView.OnItemClickListener itemClickListener = new JzktItemClickListener(this);
    
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    final void stopRefresh() {
        dismissProgress();
        if (refreshScrollView != null && refreshScrollView.isRefreshing()) {
            refreshScrollView.onRefreshComplete();
        }
    }

    private void fetchPage() {
        String auth = AppUtil.getToken(getActivity());
        // With no token, page has already been changed by requestData, but nothing is sent; the
        // refresh state is cleared and a not-logged-in toast is shown.
        if (TextUtils.isEmpty(auth)) {
            stopRefresh();
            ToastUtil.show(getActivity(), "没有登录");
            return ;
        }
        ApiClient.request(auth, page + "", new JzktListCallback(this));
    }

}
