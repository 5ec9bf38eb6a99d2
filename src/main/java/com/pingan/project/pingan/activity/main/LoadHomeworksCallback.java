/*
 * Merges one page of homework into HomeWorkListActivity's homeworks list and refreshes its
 * adapter. It works with ListRefreshHandler, which sets page 1, and ListLoadMoreListener, which
 * adds one to page.
 */
package com.pingan.project.pingan.activity.main;

import com.pingan.project.pingan.bean.HomeworkBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.List;

/**
 * A page of homework: the first replaces the list, the next ones extend it.
 */
class LoadHomeworksCallback extends BaseCC<List<HomeworkBean>> {

    private final HomeWorkListActivity activity;

    LoadHomeworksCallback(HomeWorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<HomeworkBean> result) {
        if (activity.page == 1) {
            activity.homeworks.clear();
        }
        activity.homeworks.addAll(result);
        // Notifying after the list change lets the ListView redraw from the changed list.
        activity.homeworkAdapter.notifyDataSetChanged();
        activity.finishLoading();
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity, message);
        activity.finishLoading();
        // Undoes the increment made by ListLoadMoreListener so a retry asks for the same page; a
        // failed first page stays at 1.
        if (activity.page > 1) {
            activity.page--;
        }
    }
}
