/*
 * Shows the user's dynamics in a pull-to-refresh scroll view. initViews sets RefreshCallback as
 * the refresh listener and runs loadData, which shows a progress dialog and then calls
 * requestData. requestData sends the stored token and the current page to
 * ApiClient.getDynamicList, or, when there is no token, ends the refresh and shows a toast.
 * finishRefresh hides the dialog and ends any running pull gesture. It and requestData are
 * package-visible, so callbacks given this activity can call them.
 */
package com.pingan.project.pingan.activity.me;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.DynamicAdapter;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.MyDynamicBean;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态界面
 *
 */
public class MyDynamicActivity extends BaseTitleActivity {

    // 刷新ScrollView
   private PullToRefreshScrollView refreshView;
    // 列表
    NoScrollListView listView;
    // 列表适配器
    DynamicAdapter adapter;
    private ProgressDialog progressDialog;
    // Dynamic集合
    List<MyDynamicBean> dynamics = new ArrayList<MyDynamicBean>();
    // 页数
    int page = 1;

    @Override
    public String getPageName() {
        return "MyDynamicActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected String getTitleText() {
        return "我的动态";
    }

    @Override
    protected void initViews() {
        refreshView = (PullToRefreshScrollView) findViewById(R.id.sv_refresh);
        listView = (NoScrollListView) findViewById(R.id.lv_content);
        AppUtil.initRefreshView(refreshView);
        initRefresh();
        loadData();
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        refreshView.setOnRefreshListener(new RefreshCallback(this));
    }

    /**
     * 显示进度并请求动态数据
     */
    private void loadData() {
        progressDialog = AppUtil.showProgressDialog(this);
        requestData();
    }

    /**
     * 请求动态列表数据
     */
    final void requestData() {
        String token = AppUtil.getToken(this);
        // With no token the request is skipped, but finishRefresh still runs, so neither the
        // dialog nor the pull spinner stays on screen.
        if (TextUtils.isEmpty(token)) {
            finishRefresh();
            ToastUtil.show(this, "没有登录");
        } else {
            ApiClient.getDynamicList(token, "" + page, new DynamicListCallback(this));
        }
    }

    /**
     * 刷新完成
     */
    final void finishRefresh() {
        dismissProgress();
        // Only completes the pull gesture when one is running; the first load shows the dialog
        // instead.
        if (refreshView.isRefreshing()) {
            refreshView.onRefreshComplete();
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 加载动态数据
     */
    private void loadDynamics(String token) {
        // Requests the dynamic info with only the token and leaves the reply to
        // DynamicInfoCallback.
        ApiClient.getDynamicInfo(token, new DynamicInfoCallback(this));
    }

    /**
     * 获取动态详情数据
     *
     * @param token      凭证
     * @param dynamic_id 动态的id
     */
    final void loadDynamicDetail(String token, String dynamic_id) {
        // The dynamic id is handed to DynamicDetailCallback, not to the request; only the token is
        // sent.
        ApiClient.getDynamicDetail(token, new DynamicDetailCallback(this, dynamic_id));
    }

}
