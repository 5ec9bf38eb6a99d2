/*
 * Lists the user's own questions in a refreshable list, built on a base recycler activity that
 * calls the hooks overridden here. MyAnswerPresenter is created once and asked for a page of data
 * on a fixed endpoint, but only for parent users. The adapter is stored in a field so that
 * initView can attach click handlers to it. Tapping a row opens the question detail screen for a
 * result, and the quick-answer action opens the answer screen for that question.
 */
package com.pingan.project.lib_answer_online.mine;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_answer_online.R;
import com.pingan.project.lib_answer_online.bean.OnlineAnswerListBean;
import com.pingan.project.lib_answer_online.list.OnlineAnswerListAdapter;
import com.pingan.project.lib_comm.LinearItemDecoration;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.utils.UserUtils;

public class MyAnswerActivity extends BaseRecyclerAct<OnlineAnswerListBean, MyAnswerPresenter, IMyAnswerView> implements IMyAnswerView {

    private OnlineAnswerListAdapter mAdapter;

    @Override
    protected MyAnswerPresenter initPresenter() {
        // Delegates to createPresenter, so a subclass can supply a different presenter by
        // overriding that one method.
        return createPresenter();
    }

    protected MyAnswerPresenter createPresenter() {
        return new MyAnswerPresenter();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRvList.addItemDecoration(new LinearItemDecoration(mContext, 10, 4));
    }

    @Override
    protected BaseAdapter<OnlineAnswerListBean> getRecyclerAdapter() {
        // initView dereferences mAdapter right after super.initView(), so this method must have
        // run by then. The third argument passes whether the current user is a teacher.
        mAdapter = new OnlineAnswerListAdapter(this, mDataList, UserUtils.isTeacher(this));
        return mAdapter;
    }

    @Override
    protected void getHttpData() {
        // Non-parent users send no request, so their list keeps whatever mDataList already holds.
        if (UserUtils.isParent(MyAnswerActivity.this)) {
            ((MyAnswerPresenter) mPresenter).getData("QaOnline/get_ques_my_ask_list");
        }
    }

    @Override
    protected void initView() {
        super.initView();

        if (UserUtils.isParent(MyAnswerActivity.this)) {
            setHeadTitle("我的提问");
        }
        mSrlRefresh.setBackgroundColor(getResources().getColor(R.color.windowBackground2));
        // Starts the detail screen with request code 100, keyed by the row's question id looked up
        // in mDataList by position.
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ARouter.getInstance()
                        .build("/answer/detail")
                        .withString("QuestionId", mDataList.get(position).getQues_id())
                        .navigation(MyAnswerActivity.this, 100);
            }
        });

        mAdapter.setOnViewClickListener(new OnlineAnswerListAdapter.OnViewClickListener() {
            @Override
            public void quckAnswer(OnlineAnswerListBean onlineAnswerListBean, int position) {
                ARouter.getInstance()
                        .build("/answer/AnswerAct")
                        .withString("ques_id", onlineAnswerListBean.getQues_id())
                        .navigation();
            }

            @Override
            public void onItem(int position) {
                ARouter.getInstance()
                        .build("/answer/detail")
                        .withString("QuestionId", mDataList.get(position).getQues_id())
                        .navigation(MyAnswerActivity.this, 100);
            }
        });
    }
}
