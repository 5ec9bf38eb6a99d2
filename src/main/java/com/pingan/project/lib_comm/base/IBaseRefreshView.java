package com.pingan.project.lib_comm.base;

import java.util.List;

/**
 * A paged list screen. getPage() is 1-based and names the page being requested.
 */
public interface IBaseRefreshView<T> extends IBaseView {

    int getPage();

    int getPageSize();

    /**
     * The page being requested failed: the next request asks for it again.
     */
    void rollbackPage();

    void showData(List<T> list);

    void showEmptyView(String noTips);

    void showBottomNoData();

    void showErrorView(int errorCode, String msg);

    void completeRefresh();

    void completeLoadMore();
}
