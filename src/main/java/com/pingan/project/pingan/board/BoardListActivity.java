/*
 * Screen that shows a paged, refreshable list of board entries. The base BaseRecyclerAct owns the
 * list, the presenter and the paging. This class supplies a BoardListAdapter bound to the shared
 * mDataList and a BoardListPresenter. It asks the presenter to load data for the user's scl_id,
 * and reloads through pullDown when the activity receives a new intent.
 */
package com.pingan.project.pingan.board;

import android.content.Intent;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.LinearItemDecoration;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.BoardBean;

public class BoardListActivity extends BaseRecyclerAct<BoardBean, BoardListPresenter, IBoardListView> implements IBoardListView {

    @Override
    protected BaseAdapter getRecyclerAdapter() {
        return createAdapter();
    }

    @Override
    protected BoardListPresenter initPresenter() {
        return createPresenter();
    }

    protected BoardListAdapter createAdapter() {
        // The adapter is handed the base class's mDataList itself, so rows appear when the base
        // class fills that list and refreshes the adapter.
        return new BoardListAdapter(this, mDataList);
    }

    @Override
    protected void getHttpData() {
        // When no UserRoleBean is available, no request is sent and the list keeps whatever it
        // already shows.
        UserRoleBean roleBean = getUserRoleBean();
        if (roleBean != null)
            ((BoardListPresenter) mPresenter).getData(roleBean.getScl_id());
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRvList.setBackgroundColor(getResources().getColor(R.color.windowBackground2));
        // Adds a LinearItemDecoration with the arguments 14.0F and 1 to the list.
        mRvList.addItemDecoration(new LinearItemDecoration(this, 14.0F, 1));
    }

    protected BoardListPresenter createPresenter() {
        return new BoardListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("公告板");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Triggers pullDown so that an already running instance reopened with a new intent reloads
        // its data instead of showing a stale list.
        super.onNewIntent(intent);
        pullDown();
    }
}
