/*
 * Base activity that shows a paged list in a RecyclerView inside a SwipeRefreshLayout and fetches
 * pages through the subclass's getHttpData. initView finds the views and calls initAll, which sets
 * up the layout manager, adapter, head views, refresh and load-more listeners and the state
 * layout, then asks for page 1 at once. Pull-to-refresh resets page to 1 and load-more increments
 * it; the presenter reads getPage and getPageSize and answers through showData, showEmptyView,
 * showErrorView, showBottomNoData and the complete methods. The isEmptyOrFirstNoData flag ties
 * these together: the empty, error and no-more-data callbacks set it and block load-more, and
 * showData clears it.
 */
package com.pingan.project.lib_comm.base;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.view.statelayout.StateLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAct<T, B extends BaseRefreshPresenter<T, V>, V extends IBaseRefreshView<T>> extends BaseMvpAct<B, V>
        implements IBaseRefreshView<T> {
    protected RecyclerView mRvList;
    protected SwipeRefreshLayout mSrlRefresh;
    protected ViewStub mVsBottom;
    protected BaseAdapter<T> mAdapter;
    protected View headView;
    /**
     * footLoadView is inflated once in initAll and handed to the adapter again on every load-more;
     * a new lineView is inflated each time the end-of-list line is added.
     */
    View footLoadView, lineView;
    /**
     * Pages are 1-based; page stays 0 only until the first pullDown in initAll sets it to 1.
     */
    protected int page = 0;
    /**
     * The presenter treats a page with fewer items than this as the last one; with 10, a page of 7
     * items ends loading.
     */
    protected int pageSize = 10;
    protected List<T> mDataList = new ArrayList<>();
    protected boolean isFirstLoading = true;
    protected StateLayoutHelper helper;

    @Override
    protected void initView() {
        mVsBottom = (ViewStub) findViewById(R.id.vs_bottom);
        mSrlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        mSrlRefresh.setBackgroundColor(getResources().getColor(R.color.windowBackground2));
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        // initAll uses all three views found above, so they must be looked up first.
        initAll();
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.layout_refresh);
    }

    private void initAll() {
        mRvList.setLayoutManager(getLayoutManager());
        initRecyclerView();
        mAdapter = getRecyclerAdapter();
        headView = addHeadView();
        if (headView != null) {
            mAdapter.addHeadView(headView);
        }
        addMoreHeadView();

        // Inflated with the RecyclerView as parent but not attached, so it gets list layout params
        // without being added yet.
        footLoadView = LayoutInflater.from(this).inflate(R.layout.item_foot, mRvList, false);

        mRvList.setAdapter(mAdapter);
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isFirstLoading) {
                    isFirstLoading = false;
                }
                pullDown();
            }
        });

        // Load-more is wired only when isLoadMoreEnable returns true; with it off, the list only
        // ever shows page 1.
        if (isLoadMoreEnable()) {
            mAdapter.setOnLoadMoreListener(mRvList, new BaseAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    mAdapter.addFootView(footLoadView, mRvList);
                    if (isFirstLoading) {
                        isFirstLoading = false;
                    }
                    // Incremented before the request so that getPage() reports the page being
                    // fetched. A failed request steps it back through rollbackPage.
                    page++;
                    getHttpData();
                }

                @Override
                public boolean isCanLoadMore() {
                    // Load-more may start only when no pull-to-refresh is running, no empty, error
                    // or end state is flagged, and the adapter is not showing the end line.
                    return !(mSrlRefresh.isRefreshing() || isEmptyOrFirstNoData)
                            && !mAdapter.isShowLine();
                }
            });
        }

        // The helper swaps the list for loading, empty, error or network views; showData calls
        // reset to bring the list back.
        helper = new StateLayoutHelper(mRvList);
        if (isShowLoading()) {
            helper.showLoading();
        }

        pullDown();

        initBottom();
    }

    protected boolean isLoadMoreEnable() {
        return true;
    }

    protected boolean isShowLoading() {
        return true;
    }

    protected void initBottom() {

    }

    protected void initRecyclerView() {

    }

    protected abstract void getHttpData();

    protected abstract BaseAdapter<T> getRecyclerAdapter();

    protected View addHeadView() {
        return null;
    }

    protected void addMoreHeadView() {

    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public int getPageSize() {
        return this.pageSize;
    }

    protected boolean isLoadingMore() {
        return mAdapter.isLoadingMore();
    }

    /**
     * Resetting page to 1 makes the presenter treat the reply as a fresh list: showData clears old
     * items, and an empty reply shows the empty view rather than the end line.
     */
    protected void pullDown() {
        page = 1;
        getHttpData();
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void rollbackPage() {
        page--;
    }

    @Override
    public void showData(List<T> list) {
        // The hook runs before the null check, so subclasses see null lists as well.
        showDataList(list);
        // Cleared here so load-more works again after an earlier empty, error or end state.
        isEmptyOrFirstNoData = false;
        if (list == null) {
            return;
        }
        // Page 1 replaces the list and drops any end line or status row; later pages append, so
        // page 2 with 5 items after 10 gives 15.
        if (page == 1) {
            mDataList.clear();
            mAdapter.removeLineView();
            mAdapter.removeStatusView();
        }
        mDataList.addAll(list);
        // When isShowData returns false, items are still collected but the adapter is not notified
        // and the state layout is left as it is.
        if (isShowData()) {
            helper.reset();
            mAdapter.notifyDataSetChanged();
        }
    }

    protected void showDataList(List<T> list) {
    }

    /**
     * 是否直接显示数据
     */
    protected boolean isShowData() {
        return true;
    }

    /**
     * Set by showBottomNoData, showEmptyView and showErrorView, cleared by showData; while true,
     * isCanLoadMore returns false.
     */
    public boolean isEmptyOrFirstNoData;

    @Override
    public void showBottomNoData() {
        isEmptyOrFirstNoData = true;
        // The end line is added only past page 1 and only when the list cannot scroll further
        // down; a short page 1 just sets the flag.
        if (!isCanScollVertically(mRvList) && page != 1) {
            lineView = LayoutInflater.from(mContext).inflate(R.layout.item_line, mRvList, false);
            mAdapter.addLineView(lineView);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmptyView(String noTips) {
        isEmptyOrFirstNoData = true;
        // With head views, the state is shown as a row below them so the heads stay visible;
        // without heads the helper replaces the whole list.
        if (mAdapter.isHeadEnable()) {
            helper.reset();
            showStatusView(noTips, 1);
        } else {
            helper.showEmpty(noTips);
        }
    }

    @Override
    public void showErrorView(int errorCode, String msg) {
        isEmptyOrFirstNoData = true;
        if (mAdapter.isHeadEnable()) {
            helper.reset();
            // With heads, code -11 gets status 3 (network image) and every other code gets status
            // 2 (error image).
            if (errorCode == -11) {
                showStatusView(msg, 3);
            } else {
                showStatusView(msg, 2);
            }
        } else {
            // Without heads, codes -11 and -101 show the network view, whose click shows loading
            // and reloads page 1; other codes show the plain error view.
            if (errorCode == -11 || errorCode == -101) {
                helper.showNetworkDisable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.showLoading();
                        pullDown();
                    }
                });
            } else {
                helper.showError(msg);
            }
        }
    }

    protected boolean isShowStateWithHead() {
        return false;
    }

    public void showStatusView(String tips, int status) {
        // Unless a subclass overrides isShowStateWithHead to return true, nothing is added, so
        // with head views the empty or error state leaves only the heads after helper.reset.
        if (!isShowStateWithHead()) {
            return;
        }

        View statusHeadView = LayoutInflater.from(mContext).inflate(R.layout.state_empty_header, mRvList, false);
        ImageView ivImg = (ImageView) statusHeadView.findViewById(R.id.iv_img);
        TextView tvMsg = (TextView) statusHeadView.findViewById(R.id.tv_msg);
        TextView btnRefresh = (TextView) statusHeadView.findViewById(R.id.btn_refresh);
        btnRefresh.setVisibility(View.VISIBLE);
        tvMsg.setText(tips);
        // Status 1 shows the empty image with no refresh button, 3 the network image, and any
        // other value the error image with the button.
        if (status == 1) {
            ivImg.setImageResource(R.drawable.ic_status_empty);
            btnRefresh.setVisibility(View.GONE);
        } else if (status == 3) {
            ivImg.setImageResource(R.drawable.ic_status_net);
        } else {
            ivImg.setImageResource(R.drawable.ic_status_error);
        }
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullDown();
            }
        });
        // ViewHelper gives the row full-width RecyclerView layout params before the adapter adds
        // it.
        mAdapter.addStatusView(new ViewHelper().initStatusView(statusHeadView));
    }

    @Override
    public void completeRefresh() {
        // The presenter calls this after a page 1 reply and completeLoadMore after any later page.
        mSrlRefresh.setRefreshing(false);
    }

    @Override
    public void completeLoadMore() {
        mAdapter.compeleteLoadmore();
    }

    private boolean isCanScollVertically(RecyclerView recyclerView) {
        boolean ret;
        // Direction 1 checks scrolling down; before Ice Cream Sandwich the list also counts as
        // scrollable while scrollY is below its height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ret = ViewCompat.canScrollVertically(recyclerView, 1) || recyclerView.getScrollY() < recyclerView.getHeight();
        } else {
            ret = ViewCompat.canScrollVertically(recyclerView, 1);
        }
        return ret;
    }
}
