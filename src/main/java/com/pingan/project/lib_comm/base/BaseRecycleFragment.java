/*
 * Paged list fragment that combines pull-to-refresh, load-more and empty or error states on top of
 * BaseMvpFragment. initView finds the refresh layout and RecyclerView, then initAll installs the
 * layout manager, adapter, optional header, refresh and load-more listeners and a
 * StateLayoutHelper over the list, and by default requests the first page. pullDown resets page to
 * 1 and load-more increments it before getHttpData runs. The presenter answers through
 * IBaseRefreshView with showData, showBottomNoData, showEmptyView or showErrorView, and then the
 * complete methods. A private flag set by the no-more, empty and error callbacks and cleared by
 * showData gates further load-more.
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
import com.lsh.lshrecyclerviewadapter.ViewHelper;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.view.statelayout.StateLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleFragment<T, B extends BasePresenter<V>, V extends IBaseRefreshView<T>> extends BaseMvpFragment<B,V> implements IBaseRefreshView<T> {
    protected ViewStub mVsBottom;
    protected SwipeRefreshLayout mSrlRefresh;
    protected RecyclerView mRvList;
    /**
     * Starts at 0 and becomes 1 on the first pullDown; page 1 means replace the list, and higher
     * pages append.
     */
    protected int page = 0;
    protected int pageSize = 10;
    protected BaseAdapter<T> mAdapter;
    protected List<T> mDataList = new ArrayList<>();
    View footLoadView;
    protected boolean isFirstLoading = true;
    private boolean isLoadData = true;
    /**
     * 是否滚到底显示暂无更多
     */
    private boolean isEmptyOrFirstNoData = false;

    protected boolean isLoadMoreEnable() {
        return true;
    }

    View lineView;

    protected StateLayoutHelper helper;

    protected View headView;

    protected boolean isLoadData() {
        return isLoadData;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    /**
     * mAdapter is assigned in initAll, so this must not be called before initView.
     */
    protected boolean isLoadingMore() {
        return mAdapter.isLoadingMore();
    }

    protected void pullDown() {
        page = 1;
        getHttpData();
    }

    protected abstract void getHttpData();

    /**
     * 获得recycler的layoutManager
     *
     * @return layoutManager 布局管理器
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void rollbackPage() {
        page--;
    }

    protected abstract BaseAdapter<T> getRecyclerAdapter();

    /**
     * 添加更多heade的东西
     */
    protected void addMoreHeadView() {
    }

    protected boolean isShowLoading() {
        return true;
    }

    @Override
    public void showData(List<T> data) {
        // The hook receives the data before the null check, so it also sees null.
        showDataList(data);

        isEmptyOrFirstNoData = false;
        if (data == null) return;
        // A first page replaces the list: with 10 rows shown, a refresh returning 8 leaves 8,
        // while page 2 returning 10 more makes 20.
        if (page == 1) {
            mDataList.clear();
            //点击刷新后可能需要请求空白
            mAdapter.removeLineView();
            mAdapter.removeStatusView();
        }
        mDataList.addAll(data);
        // When isShowData is false the items are still stored in mDataList, but the list is not
        // redrawn.
        if (isShowData()) {
            helper.reset();


            mAdapter.notifyDataSetChanged();
        }

    }

    protected void showDataList(List<T> data) {
    }

    /**
     * 返回false时不刷新列表显示
     */
    protected boolean isShowData() {
        return true;
    }

    /**
     * Left empty, so presenter loading requests draw no dialog here; the list's loading state
     * comes from helper.showLoading in initAll.
     */
    @Override
    public void showLoading() {

    }

    //没有更多
    @Override
    public void showBottomNoData() {
        isEmptyOrFirstNoData = true;

        // The end line is added only when the list cannot scroll further down and this is not the
        // first page.
        if (!isCanScollVertically(mRvList) && page != 1) {
            lineView = LayoutInflater.from(mContext).inflate(R.layout.item_line, mRvList, false);
            mAdapter.addLineView(lineView);
        }
    }

    @Override
    public void showEmptyView(String msg) {
        isEmptyOrFirstNoData = true;
        //如果显示crash需要重置 reset 后才会隐藏了错误view显示数据
        if (mAdapter.isHeadEnable()) {
            helper.reset();
            showStatusView(msg, 1);
            return;
        }
        helper.showEmpty(msg);

    }

    @Override
    public void showErrorView(int code, String msg) {
        isEmptyOrFirstNoData = true;
        if (mAdapter.isHeadEnable()) {
            //如果显示crash需要重置 reset 后才会隐藏了错误view显示数据
            helper.reset();
            // Code -11 gets the network image (state 3); any other code gets the error image
            // (state 2).
            if (code == -11) {
                showStatusView(msg, 3);
            } else {
                showStatusView(msg, 2);
            }
            return;
        }
        // Without a header, codes -11 and -101 show the network-disabled state, whose click shows
        // loading and reloads page 1; other codes show the error text.
        if (code == -11 || code == -101) {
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

    protected boolean isShowStateWithHead() {
        return false;
    }

    private void showStatusView(String msg, int state) {
        // Off by default, so with a header and no override the helper is reset but no status row
        // is added.
        if (!isShowStateWithHead()) return;
        View statusView = LayoutInflater.from(mContext).inflate(R.layout.state_empty_header, mRvList, false);
        ImageView imageView = statusView.findViewById(R.id.iv_img);
        TextView tv_msg = statusView.findViewById(R.id.tv_msg);
        TextView btn_refresh = statusView.findViewById(R.id.btn_refresh);
        btn_refresh.setVisibility(View.VISIBLE);
        tv_msg.setText(msg);
        if (state == 1) {
            imageView.setImageResource(R.drawable.ic_status_empty);
            btn_refresh.setVisibility(View.GONE);
        } else if (state == 3) {
            imageView.setImageResource(R.drawable.ic_status_net);
        } else {
            imageView.setImageResource(R.drawable.ic_status_error);
        }

        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullDown();
            }
        });
        mAdapter.addStatusView(new ViewHelper().initStatusView(statusView));
    }

    @Override
    public void completeRefresh() {
        mSrlRefresh.setRefreshing(false);
    }

    @Override
    public void completeLoadMore() {
        mAdapter.compeleteLoadmore();
    }

    @Override
    protected int getLayoutId() {
        // Picks the layout variant that matches hasHeadTitle, so the toolbar ids exist whenever
        // BaseFragment looks them up.
        if (hasHeadTitle())
            return R.layout.layout_refresh;
        else
            return R.layout.layout_refresh_no_head;
    }

    @Override
    protected boolean hasHeadTitle() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        mVsBottom = rootView.findViewById(R.id.vs_bottom);
        mSrlRefresh = rootView.findViewById(R.id.srl_refresh);
        mRvList = rootView.findViewById(R.id.rv_list);
        initAll();
    }

    private void initAll() {
        //初始化recyclerView  默认是listview需要网格可重写
        mRvList.setLayoutManager(getLayoutManager());
        initRecyclerView();

        //初始化适配器
        mAdapter = getRecyclerAdapter();
        if ((headView = addHeadView()) != null)
            mAdapter.addHeadView(headView);
        addMoreHeadView();

        //添加加载更多
        footLoadView = LayoutInflater.from(mContext).inflate(R.layout.item_foot, mRvList, false);

        //初始化recyclerView
        mRvList.setAdapter(mAdapter);
        // 设置下拉刷新
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isFirstLoading) {
                    isFirstLoading = false;
                }
                // A user refresh always restarts at page 1.
                pullDown();
            }
        });
        // 设置上拉加载更多
        if (isLoadMoreEnable())
            mAdapter.setOnLoadMoreListener(mRvList, new BaseAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The single footLoadView inflated in initAll is added on each load-more, and
                    // page advances before the request reads it.
                    mAdapter.addFootView(footLoadView,mRvList);
                    if (isFirstLoading) {
                        isFirstLoading = false;
                    }
                    page++;
                    getHttpData();
                }

                @Override
                public boolean isCanLoadMore() {

                    // Load-more is refused while a refresh runs, while the end line is shown, and
                    // after a no-more, empty or error callback until showData clears
                    // isEmptyOrFirstNoData.
                    return !mSrlRefresh.isRefreshing()  && !isEmptyOrFirstNoData && !mAdapter.isShowLine();
                }
            });


        // 设置状态控制
        helper = new StateLayoutHelper(mRvList);
        // helper is created before the first pullDown, so the state callbacks that request
        // triggers find it non-null.
        if (isShowLoading())
            helper.showLoading();

        // When isLoadData is true, the first page is requested here, during onCreateView.
        if (isLoadData())
            pullDown();

        initBottom();
    }



    protected void initBottom() {

    }

    protected View addHeadView() {
        return null;
    }

    protected void initRecyclerView() {

    }

    private boolean isCanScollVertically(RecyclerView recyclerView) {
        boolean canScrollVertically;
        // Direction 1 means downward; below Ice Cream Sandwich the scroll offset is also compared
        // with the view height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            canScrollVertically = ViewCompat.canScrollVertically(recyclerView, 1) || recyclerView.getScrollY() < recyclerView.getHeight();
        } else {
            canScrollVertically = ViewCompat.canScrollVertically(recyclerView, 1);
        }
        return canScrollVertically;
    }

    /**
     * Takes effect on the next request that reads getPageSize.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
