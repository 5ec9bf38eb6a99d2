/*
 * Folds a page of notices into NoticeListActivity.notices and re-sorts the whole list with the
 * activity's NoticeComparator. It then hands the list to the adapter and switches the empty layout
 * to its empty state on success or its error state on failure.
 */
package com.pingan.project.pingan.activity.main;

import com.pingan.project.pingan.bean.NoticeBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.Collections;
import java.util.List;

/**
 * A page of notices, newest first: the first replaces the list, the next ones extend it.
 */
class NoticeListCallback extends BaseCC<List<NoticeBean>> {

    private final NoticeListActivity activity;

    NoticeListCallback(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFinish(List<NoticeBean> result) {
        if (activity.page == 1) {
            activity.notices.clear();
        }
        activity.notices.addAll(result);
        // Sorting after appending orders all loaded pages together, so notices from a later page
        // can move in among earlier ones.
        Collections.sort(activity.notices, activity.new NoticeComparator());
        activity.noticeAdapter.setData(activity.notices);
        activity.emptyLayout.showEmpty();
        activity.finishLoading();
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity, message);
        // A failed load switches the empty layout to its error state before the spinner is
        // finished.
        activity.emptyLayout.showError();
        activity.finishLoading();
        // Lowers the page again after a failed load-more so the same page is asked for next time;
        // page 1 stays at 1.
        if (activity.page > 1) {
            activity.page--;
        }
    }
}
