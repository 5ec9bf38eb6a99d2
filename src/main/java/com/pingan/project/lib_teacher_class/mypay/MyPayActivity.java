/*
 * Lists purchase records on a recycler screen titled 我的消费记录. getHttpData asks MyPayPresenter for
 * the current page, and MyPayListAdapter binds each PayBean into a row.
 */
package com.pingan.project.lib_teacher_class.mypay;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_teacher_class.bean.PayBean;

public class MyPayActivity extends BaseRecyclerAct<PayBean, MyPayPresenter, IMyPayView> implements IMyPayView {
    @Override
    protected MyPayPresenter initPresenter() {
        return createPresenter();
    }

    protected MyPayPresenter createPresenter() {
        return new MyPayPresenter();
    }

    @Override
    protected BaseAdapter<PayBean> getRecyclerAdapter() {
        // Gives the adapter this activity as context and mDataList as its backing list.
        return new MyPayListAdapter(this, mDataList);
    }

    @Override
    protected void getHttpData() {
        ((MyPayPresenter) mPresenter).getData();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("我的消费记录");
    }
}
