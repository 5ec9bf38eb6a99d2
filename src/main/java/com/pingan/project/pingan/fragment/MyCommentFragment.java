/*
 * Lists the current user's comments in a pull-to-refresh scroll view, with paging kept in page and
 * items in comments. initView shows a progress dialog and starts the first load. Each load hands
 * ApiClient a MyCommentListCallback bound to this fragment, and pulls go to a
 * MyCommentRefreshListener. deleteComment and updateComment send single-comment requests with
 * their own callbacks. finishRefresh both dismisses the dialog and ends any pull, making it the
 * common end of a load.
 */
package com.pingan.project.pingan.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.MyCommentAdapter;
import com.pingan.project.pingan.bean.MyCommentBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class MyCommentFragment extends Fragment {

    private ProgressDialog progressDialog;
    NoScrollListView listView;
    MyCommentAdapter adapter;

    private PullToRefreshScrollView refreshView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_comment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        listView = (NoScrollListView) view.findViewById(R.id.lv_myComment);

        refreshView = (PullToRefreshScrollView) view.findViewById(R.id.swipe_comment);
        AppUtil.initRefreshView(refreshView);
        setupRefresh();

        // The dialog is shown before the request starts, so the load's finishRefresh can dismiss
        // it.
        initDialogAndLoad();
    }

    private void setupRefresh() {
        refreshView.setOnRefreshListener(new MyCommentRefreshListener(this));
    }

    /**
     * Page starts at 1 and is sent as a string with each request.
     */
    int page = 1;
    List<MyCommentBean> comments = new ArrayList<>();

    private void initDialogAndLoad() {
        progressDialog = AppUtil.showProgressDialog(getActivity());
        loadComments();
    }

    final void loadComments() {
        String token = AppUtil.getToken(getActivity());
        // Without a token no request is sent, but finishRefresh still closes the dialog and any
        // pull, so the screen does not stay busy.
        if (TextUtils.isEmpty(token)) {
            finishRefresh();
            ToastUtil.show(getActivity(), "没有登录");
        } else {
            ApiClient.request(token,page + "", new MyCommentListCallback(this));
        }
    }

    final void finishRefresh() {
        dismissDialog();
        if (refreshView.isRefreshing()) {
            refreshView.onRefreshComplete();
        }
    }

    private void dismissDialog() {
        // Checks isShowing, so a second call, or a call when no dialog was shown, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void deleteComment(String id) {
        ApiClient.request(id, new DeleteCommentCallback(this));
    }


    private void updateComment(String id, String msg) {
        // The comment id goes to the request and msg to the callback.
        ApiClient.request(id, new UpdateCommentCallback(this, msg));
    }

}
