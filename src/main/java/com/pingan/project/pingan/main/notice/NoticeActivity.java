/*
 * Shows a paged, refreshable list of notices. The activity supplies its pieces to BaseRecyclerAct:
 * a NoticePresenter, a NoticeListAdapter bound to the shared data list, and a divider. When the
 * base class asks for data, the activity passes the request to the presenter. A new intent
 * reaching a live instance triggers a pull-down refresh.
 */
package com.pingan.project.pingan.main.notice;

import android.content.Intent;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.LinearItemDecoration;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.pingan.bean.NoticeBean;

public class NoticeActivity extends BaseRecyclerAct<NoticeBean, NoticePresenter, INoticeView> implements INoticeView {
    @Override
    protected NoticePresenter initPresenter() {
        return createNoticePresenter();
    }

    /**
     * Protected factory so a subclass can supply a different presenter without overriding
     * initPresenter.
     */
    protected NoticePresenter createNoticePresenter() {
        return new NoticePresenter();
    }

    @Override
    protected BaseAdapter<NoticeBean> getRecyclerAdapter() {
        // Passes the base class's own mDataList, so rows the base class adds to or clears from
        // that list are what the adapter renders.
        return new NoticeListAdapter(this, mDataList);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRvList.addItemDecoration(new LinearItemDecoration(mContext, 15f, 1));
    }

    @Override
    protected void getHttpData() {
        ((NoticePresenter) mPresenter).getData();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("通知");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the pull-down path, so an intent delivered to an existing instance reloads the
        // list instead of leaving old data showing.
        pullDown();
    }
}
