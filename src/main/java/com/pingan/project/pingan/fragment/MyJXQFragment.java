/*
 * Shows a pull-to-refresh list for one of two content kinds, chosen by the type string given to
 * newInstance. onCreate reads that type. onCreateView then finds the views, attaches the refresh
 * listener and starts the first load. loadContent sends the stored login token and the current
 * page to one of two ApiClient calls, handing each callback this fragment. stopLoading ends both
 * the progress dialog and the pull state.
 */
package com.pingan.project.pingan.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.ImageZoomActivity;
import com.pingan.project.pingan.adapter.JxqContentAdapter;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.bean.JXQContentListBean;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.view.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyJXQFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the type and onCreate reads it back.
     */
    private static final String TYPE_KEY = "Type";
    
    /**
     * Extra keys for the image list and start position that openImageZoom sends to
     * ImageZoomActivity.
     */
    public static final String EXTRA_IMAGE_LIST = "image_list";
    
    public static final String EXTRA_CURRENT_IMG_POSITION = "current_img_position";

    private PullToRefreshScrollView refreshScrollView;

    NoScrollListView contentListView;

    /**
     * Defaults to "1", so a fragment created without arguments takes the getMyJxqList branch of
     * loadContent.
     */
    private String type = "1";

    JxqContentAdapter adapter;

    /**
     * Page number sent as a string with every list request, starting at 1.
     */
    int page = 1;

    List<JXQContentListBean> contentList = new ArrayList<JXQContentListBean>();

    private ProgressDialog progressDialog;

    /**
     * The type goes into the arguments rather than a field, so it is still there when the
     * framework re-creates the fragment and onCreate runs again.
     */
    public static MyJXQFragment newInstance(String type) {
        MyJXQFragment fragment = new MyJXQFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(TYPE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_jxq, container, false);
        initViews(view);
        return view;
    }

    /**
     * init swipe and propresDialog
     */
    private void initViews(View view) {
        contentListView = (NoScrollListView) view.findViewById(R.id.lv_jxq_content);
        refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.swipe_jzq);
        AppUtil.initRefreshView(refreshScrollView);
        // Listeners and the first load both need refreshScrollView, so they run only after the
        // views are looked up.
        setListeners();
        initData();
    }

    private void setListeners() {
        refreshScrollView.setOnRefreshListener(new JxqRefreshListener(this));
    }

    private void initData() {
        // The dialog is created before loadContent so that stopLoading can dismiss it, even on the
        // early no-token return.
        progressDialog = AppUtil.createProgressDialog(getActivity());
        loadContent();
    }

    /**
     * load the list chosen by the type argument
     */
    final void loadContent() {
        // "1" calls getMyJxqList; any other value, e.g. "2", goes through ApiClient.request
        // instead.
        if (type.equals("1")) {
            loadMyJxqList();
        } else {
            loadJzqList();
        }

    }

    private void loadJzqList() {
        String userToken = AppUtil.getToken(getActivity());
        // Without a token no request is sent; the loading state is cleared and a not-logged-in
        // toast is shown instead.
        if (TextUtils.isEmpty(userToken)) {
            stopLoading();
            ToastUtil.show(getActivity(), "没有登录");
            return;
        }

        ApiClient.request(userToken, page + "", new JzqListCallback(this));
    }


    /**
     * 查看大图
     *
     * @param position 现实位置
     * @param imageItems 所有大图
     */
    private void openImageZoom(int position, List<ImageItem> imageItems) {
        Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
        // The list is cast to Serializable for the extra, so the list passed in must implement it,
        // as ArrayList does.
        intent.putExtra(EXTRA_IMAGE_LIST, (Serializable)imageItems);
        intent.putExtra(EXTRA_CURRENT_IMG_POSITION, position);
        intent.putExtra("isShowDelete", 1);
        startActivity(intent);
    }

    private void loadMyJxqList() {
        String userToken = AppUtil.getToken(getActivity());
        if (TextUtils.isEmpty(userToken)) {
            stopLoading();
            ToastUtil.show(getActivity(), "没有登录");
            return;
        }
        ApiClient.getMyJxqList(userToken, page + "", new MyJxqListCallback(this));
    }

    final void stopLoading() {
        dismissProgress();
        if (refreshScrollView.isRefreshing()) {
            refreshScrollView.onRefreshComplete();
        }

    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
