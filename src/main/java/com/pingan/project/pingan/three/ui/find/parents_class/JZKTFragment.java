/*
 * Shows a paged list of content for one category, identified by the cid argument. Loading starts
 * only when both the lazy-load flag inherited from LazyFragment and this fragment's own
 * initialized flag are set. Pull-to-refresh either restarts at page 1 or asks for the next page,
 * and each request hands a JZKTContentCallback bound to this fragment to ParentsClassApi. Two
 * broadcast receivers, registered with each view and unregistered when it is destroyed, raise the
 * like or comment count of one item in contentList by position. onActivityResult can also replace
 * an item at a given position.
 */
package com.pingan.project.pingan.three.ui.find.parents_class;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.JzktContentAdapter;
import com.pingan.project.pingan.base.LazyFragment;
import com.pingan.project.pingan.bean.JZKTContentBean;
import com.pingan.project.pingan.http.ParentsClassApi;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.pingan.view.NoScrollListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长课堂Fragment
 */
public class JZKTFragment extends LazyFragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String KEY_CNAME = "cname";
    private static final String KEY_CID = "cid";
    private static final String VALUE_LIKE = "1";
    private static final String VALUE_COMMENT = "2";
    private PullToRefreshScrollView refreshLayout;

    Context hostContext;
    private ProgressDialog progressDialog;
    NoScrollListView listView;
    JzktContentAdapter adapter;
    private View rootView;

    /**
     * The "0" defaults last only when there are no arguments at all; a missing key in a present
     * Bundle yields null instead.
     */
    private String cname = "0";
    private String cid = "0";
    /**
     * True once initViews has built the views, and cleared again by onInvisible; loadData does
     * nothing unless it is true.
     */
    private boolean initialized;
    /**
     * One-based page number sent with each request: reset to 1 on refresh, incremented before each
     * load-more request.
     */
    int page = 1;

    List<JZKTContentBean> contentList = new ArrayList<>();

    /**
     * Only cid is sent with content requests.
     */
    public static JZKTFragment newInstance(String cname, String cid) {
        JZKTFragment fragment = new JZKTFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CNAME, cname);
        args.putString(KEY_CID, cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cname = getArguments().getString(KEY_CNAME);
            cid = getArguments().getString(KEY_CID);
            LogUtil.debug(cname + "====" + cid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostContext = getActivity();
        // Registration happens per view creation and is matched by unregisterReceivers in
        // onDestroyView. unregisterReceiver throws IllegalArgumentException for a receiver that is
        // not registered, so the two calls must stay paired.
        hostContext.registerReceiver(likeReceiver, new IntentFilter("JZKT_LIKE_REFLESH"));
        hostContext.registerReceiver(commentReceiver, new IntentFilter("JZKT_COMMENT_REFLESH"));

        rootView = inflater.inflate(R.layout.fragment_jzkt, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * 注销广播接收
     */
    private void unregisterReceivers() {
        getActivity().unregisterReceiver(likeReceiver);
        getActivity().unregisterReceiver(commentReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterReceivers();
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart("JZKTScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("JZKTScreen");
    }

    private void initViews(View view) {
        progressDialog = AppUtil.createProgressDialog(hostContext);
        refreshLayout = (PullToRefreshScrollView) view.findViewById(R.id.swipe_jzkt);
        AppUtil.initRefreshView(refreshLayout);
        listView = (NoScrollListView) view.findViewById(R.id.lv_jzkt_content);
        listView.setOnItemClickListener(itemClickListener);
        setRefreshListener();

        // The flag is set before loadData so that the first load can run right here if
        // LazyFragment has already set isDataLoaded.
        initialized = true;
        loadData();
    }

    @Override
    protected void loadData() {
        // After onInvisible clears initialized, later loadData calls are ignored until initViews
        // runs again with a new view.
        if (isDataLoaded && initialized) {
            showDialogAndRefresh();
        }
    }

    @Override
    protected void onInvisible() {
        initialized = false;
    }


    private void showDialogAndRefresh() {
        if (progressDialog != null)
            progressDialog.show();
        requestData(true);
    }

    private void requestData(boolean isRefresh) {
        // For example, with page at 3, a pull from the end sends page 4, and any other pull sends
        // page 1.
        if (isRefresh) {
            page = 1;
            requestContent();
        } else {
            page++;
            requestContent();
        }
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Only PULL_FROM_END, a pull at the bottom of the list, counts as load-more; every
                // other mode refreshes.
                requestData(refreshView.getCurrentMode() != PullToRefreshBase.Mode.PULL_FROM_END);
            }
        });

    }

    /**
     * The dialog is set to null after the first dismiss, so it appears at most once per created
     * view; later refreshes skip the show call.
     */
    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here means a dialog that is still showing does not outlive the fragment.
        dismissDialog();
    }

    /**
     * 改变刷新状态为完成
     */
    final void onRefreshFinished() {
        // A load started from showDialogAndRefresh is not a pull-to-refresh, so onRefreshComplete
        // is called only while the layout is actually refreshing.
        dismissDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.onRefreshComplete();
        }
    }

    private void requestContent() {
        // The user_fp of the logged-in user is sent with every page request.
        String user_fp = UserManager.getInstance(getActivity()).getUserMessage().getUser_fp();
        ParentsClassApi.getContentList(cid, "" + page, user_fp, new JZKTContentCallback(this));
    }


    AdapterView.OnItemClickListener itemClickListener = new JZKTItemClickListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 102 and non-null data changes the list. A missing
        // "position" extra defaults to 0, which replaces the first item. A position at or past the
        // list size makes set throw IndexOutOfBoundsException.
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case 102:
                        if (data != null) {
                            JZKTContentBean mJZKTContentBean = (JZKTContentBean) data.getSerializableExtra("mJZKTContentBean");
                            int position = data.getIntExtra("position", 0);
                            contentList.set(position, mJZKTContentBean);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
        }
    }

    /**
     * 监听点赞数量变化广播接收器
     */
    JZKTLikeRefleshReceiver likeReceiver = new JZKTLikeRefleshReceiver();

    public class JZKTLikeRefleshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without "position" default to -1 and are ignored, as are positions past
            // the end of the list.
            if (intent.getAction().equals("JZKT_LIKE_REFLESH")) {
                String mJZKTLikeId = intent.getStringExtra("id");
                int position = intent.getIntExtra("position", -1);
                if (position == -1 || position >= contentList.size()) return;
                JZKTContentBean contentBean = contentList.get(position);
                // The count changes only when the item at that position still has the broadcast
                // id, so a stale position after the list has changed is ignored.
                if (contentBean.getId().equals(mJZKTLikeId)) {
                    // support_num is stored as a string, so it is parsed, increased and written
                    // back; for example "12" becomes "13". A non-numeric value makes parseInt
                    // throw NumberFormatException.
                    int num = Integer.parseInt(contentBean.getSupport_num());
                    contentList.get(position).setSupport_num("" + (num + 1));
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 监听评论数量变化广播接收器
     */
    JZKTCommentRefleshReceiver commentReceiver = new JZKTCommentRefleshReceiver();

    public class JZKTCommentRefleshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("JZKT_COMMENT_REFLESH")) {
                String mJZKTLikeId = intent.getStringExtra("id");
                int position = intent.getIntExtra("position", -1);
                // Uses the same guards as the like receiver: a missing or out-of-range position is
                // ignored.
                if (position == -1 || position >= contentList.size()) return;
                JZKTContentBean contentBean = contentList.get(position);
                if (contentBean.getId().equals(mJZKTLikeId)) {
                    // comment_num is raised by one in the same string round trip, so "4" becomes
                    // "5"; the item must still match the broadcast id.
                    int num = Integer.parseInt(contentBean.getComment_num());
                    contentList.get(position).setComment_num("" + (num + 1));
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
