/*
 * Shows the users who can be invited to answer one question, named by the "ques_id" intent extra.
 * getHttpData asks InvitePresenter for the list. A tap on a row's button goes back to the
 * presenter's invite call, and on success the presenter calls inviteSuccess to mark and redraw
 * that row. Paging is off.
 */
package com.pingan.project.lib_answer_online.invite;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_answer_online.bean.InviteBean;
import com.pingan.project.lib_comm.LinearItemDecoration;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;

public class InviteActivity extends BaseRecyclerAct<InviteBean, InvitePresenter, IInviteView> implements IInviteView {

    private InviteAdapter mAdapter;
    private String ques_id;
    /**
     * Forwards a tap on an uninvited row to the presenter with the question id and the row's uid.
     * The position comes back later through inviteSuccess.
     */
    private InviteAdapter.OnInvitedClickListener mOnInvitedClickListener = new InviteAdapter
            .OnInvitedClickListener() {
        @Override
        public void Onclick(InviteBean bean, int position) {
            ((InvitePresenter) mPresenter).invite(ques_id, bean.getUid(), position);
        }
    };

    @Override
    protected InvitePresenter initPresenter() {
        return createInvitePresenter();
    }

    protected InvitePresenter createInvitePresenter() {
        return new InvitePresenter();
    }

    @Override
    protected boolean isLoadMoreEnable() {
        return false;
    }

    @Override
    protected BaseAdapter<InviteBean> getRecyclerAdapter() {
        mAdapter = new InviteAdapter(InviteActivity.this, mDataList);
        return mAdapter;
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.show();
        }
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRvList.addItemDecoration(new LinearItemDecoration(this, 1));
    }

    @Override
    protected void getHttpData() {
        ((InvitePresenter) mPresenter).getData(ques_id);
    }

    @Override
    protected void initView() {
        // Read before super.initView() so ques_id is set whenever the base class invokes
        // getHttpData.
        ques_id = getIntent().getStringExtra("ques_id");
        super.initView();
        setHeadTitle("邀请列表");
        // mAdapter is only assigned in getRecyclerAdapter, so the listener can be attached only
        // after super.initView() has built the adapter.
        mAdapter.setOnInvitedClickListener(mOnInvitedClickListener);
    }

    @Override
    public void inviteSuccess(int position) {
        InviteBean bean = mDataList.get(position);
        // "1" is the value InviteAdapter.isInvited checks, so the full rebind below greys the
        // button and ignores further taps on this row.
        bean.setInvite_status("1");
        mDataList.set(position, bean);
        mAdapter.notifyDataSetChanged();
    }
}
