/*
 * Turns raw response strings into calls on the attached refresh view. success parses through the
 * subclass's parseDataList and chooses among the empty view, the data and the end-of-list marker
 * from the view's page and page size; failure chooses between the error view and stepping the page
 * back. Both first stop the refresh or load-more spinner and do nothing while no view is attached.
 */
package com.pingan.project.lib_comm.base;

import com.google.gson.JsonSyntaxException;

import java.util.List;

public abstract class BaseRefreshPresenter<D, T extends IBaseRefreshView> extends BasePresenter<T> {
    protected T mView;

    @Override
    public void attach(T mView) {
        super.attach(mView);
        this.mView = mView;
    }

    protected abstract List<D> parseDataList(String data) throws JsonSyntaxException;

    protected void success(String noTips, String data) {
        if (mView == null) {
            return;
        }

        finishRefresh();
        if (data != null) {
            try {
                List<D> list = parseDataList(data);
                // Page 1 with no items shows the empty view, while a later page shows the end
                // marker; page 3 with 0 items calls showBottomNoData.
                if (list == null || list.size() == 0) {
                    if (mView.getPage() == 1) {
                        mView.showEmptyView(noTips);
                    } else {
                        mView.showBottomNoData();
                    }
                    return;
                }
                mView.showData(list);
                // A short page is both shown and marked as the last: 6 items with page size 10
                // calls showData and then showBottomNoData.
                if (list.size() < mView.getPageSize()) {
                    mView.showBottomNoData();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // A parse error on any page reports code -102 through showErrorView.
                mView.showErrorView(-102, "数据解析异常");
            }
        } else {
            if (mView.getPage() == 1) {
                mView.showEmptyView(noTips);
            } else {
                mView.showBottomNoData();
            }
        }
    }

    protected void failure(int errorCode, String reason, String url) {
        if (mView == null) {
            return;
        }

        finishRefresh();
        // Page 1 failures replace the list with an error view. Later pages keep their loaded items,
        // step the page back so that the next load-more asks for it again, and pass reason to
        // mView.T instead.
        if (handlerError(errorCode, reason)) {
            if (mView.getPage() == 1) {
                mView.showErrorView(errorCode, reason);
            } else {
                mView.rollbackPage();
                mView.T(reason);
            }
        }
    }

    private void finishRefresh() {
        // Page 1 means the request came from pull-to-refresh, and any other page from load-more.
        if (mView.getPage() == 1) {
            mView.completeRefresh();
        } else {
            mView.completeLoadMore();
        }
    }
}
