/*
 * Shows the user's comments in a paged list and opens the related post when a row is tapped; each
 * load sends the base class's current page through MyCommentPresenter.
 */
package com.pingan.project.lib_circle.comment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_circle.adapter.MyCommentAdapter;
import com.pingan.project.lib_circle.bean.CommentBean;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;

import java.util.LinkedHashMap;

public class MyCommentActivity extends BaseRecyclerAct<CommentBean, MyCommentPresenter, IMyCommentView> implements IMyCommentView {
    LinkedHashMap<String, String> params = new LinkedHashMap<>();

    @Override
    protected MyCommentPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void getHttpData() {
        // params is cleared first so each request carries only the current page number.
        params.clear();
        params.put("page", page + "");
        mPresenter.getCommentList(params);
    }

    @Override
    protected BaseAdapter<CommentBean> getRecyclerAdapter() {
        return new MyCommentAdapter(mContext, mDataList);
    }

    protected MyCommentPresenter createPresenter() {
        return new MyCommentPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("回应的");
        // Uses the base class's mAdapter, built from getRecyclerAdapter; the tapped row's tid is
        // passed to the detail route.
        mAdapter.setOnItemClickListener(position -> {
            ARouter.getInstance().build("/circle/Detail").withString("tid",mDataList.get(position).getTid()).navigation();
        });
    }


}
