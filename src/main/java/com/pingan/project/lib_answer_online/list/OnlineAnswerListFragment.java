/*
 * Shows a filterable, pull-to-refresh list of online questions. Four public fields hold the
 * current stages, subject, status and sort filters. refresh(...) stores new filter values and
 * calls pullDown, and getHttpData passes the stored values to OnlineAnswerListPresenter whenever
 * the base fragment requests data. The adapter is built from the current user's role, and its
 * click callbacks open the question detail screen or the answer screen through ARouter.
 */
package com.pingan.project.lib_answer_online.list;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_answer_online.R;
import com.pingan.project.lib_answer_online.bean.OnlineAnswerListBean;
import com.pingan.project.lib_comm.LinearItemDecoration;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecycleFragment;
import com.pingan.project.lib_comm.bean.UserRoleBean;

public class OnlineAnswerListFragment extends BaseRecycleFragment<OnlineAnswerListBean, OnlineAnswerListPresenter, IOnlineAnswerListView> implements IOnlineAnswerListView {

    public OnlineAnswerListAdapter mAdapter;
    public String stages;
    public String subject;
    public String sort;
    public String status;


    @Override
    protected OnlineAnswerListPresenter initPresenter() {
        return createOnlineAnswerListPresenter();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRvList.addItemDecoration(new LinearItemDecoration(mContext, 10.0F, 4));
    }

    protected OnlineAnswerListPresenter createOnlineAnswerListPresenter() {
        return new OnlineAnswerListPresenter();
    }

    /**
     * The presenter takes subject before stages, the reverse of refresh's argument order, so each
     * value is matched by name here.
     */
    @Override
    protected void getHttpData() {
        ((OnlineAnswerListPresenter) mPresenter).getData(subject, stages, status, sort);
    }

    @Override
    protected BaseAdapter<OnlineAnswerListBean> getRecyclerAdapter() {
        UserRoleBean userRoleBean = getUserRoleBean();
        if (userRoleBean != null) {
            // The third argument is true only when the user type is exactly "2".
            mAdapter = new OnlineAnswerListAdapter(mContext,
                    mDataList, TextUtils.equals("2", userRoleBean.getPajx_user_type()));
            return mAdapter;
        }

        return null;
    }

    public void refresh(String stages, String subject, String status, String sort) {
        this.stages = stages;
        this.subject = subject;
        this.status = status;
        this.sort = sort;
        pullDown();
    }

    /**
     * Reloads with the filters already stored, which stay null until the four-argument refresh has
     * run.
     */
    public void refresh() {
        pullDown();
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        mSrlRefresh.setBackgroundColor(getResources().getColor(R.color.windowBackground2));
        // Set after super.initView(), since mAdapter is only assigned in getRecyclerAdapter.
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen with request code 100, so the result returns to the host
                // activity; onItem below does the same for taps on the question text.
                ARouter.getInstance().build("/answer/detail")
                        .withString("QuestionId", mDataList.get(position).getQues_id()).navigation
                        (getActivity(), 100);
            }
        });
        mAdapter.setOnViewClickListener(new OnlineAnswerListAdapter.OnViewClickListener() {
            @Override
            public void quckAnswer(OnlineAnswerListBean bean, int position) {
                // Opens the answer screen without waiting for a result.
                ARouter.getInstance().build("/answer/AnswerAct").withString("ques_id", bean
                        .getQues_id()).navigation();
            }

            @Override
            public void onItem(int position) {
                ARouter.getInstance().build("/answer/detail")
                        .withString("QuestionId", mDataList.get(position).getQues_id()).navigation
                        (getActivity(), 100);
            }
        });
    }

    @Override
    protected String setTag() {
        return "OnlineAnswerListFragment";
    }
}
