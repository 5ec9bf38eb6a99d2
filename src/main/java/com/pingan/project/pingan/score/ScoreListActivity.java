/*
 * Shows the paged list of exams. Each load sends the current page number through
 * ScoreListPresenter. Tapping a row opens the report card screen through ARouter, passing that
 * row's id as exam_id and its name as title. The list, adapter and refresh view come from
 * BaseRecyclerAct, which this class fills in through its overrides.
 */
package com.pingan.project.pingan.score;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.LinearItemDecoration;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.pingan.bean.ScoreListBean;

import java.util.LinkedHashMap;

/**
 * 成绩列表
 */
public class ScoreListActivity extends BaseRecyclerAct<ScoreListBean, ScoreListPresenter, IScoreListView> implements IScoreListView {

    /**
     * Reused for every request; getHttpData clears it first so that only the current page key is
     * sent.
     */
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();

    @Override
    protected ScoreListPresenter initPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseAdapter<ScoreListBean> getRecyclerAdapter() {
        return new ScoreListAdapter(this, mDataList);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRvList.addItemDecoration(new LinearItemDecoration(this));
    }

    @Override
    protected void getHttpData() {
        map.clear();
        // Converts page to a String, since the request parameters are string pairs.
        map.put("page", "" + page);
        ((ScoreListPresenter) mPresenter).getData(map);
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("成绩");
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转成绩单
                ARouter.getInstance().build("/main/ScoreReportActivity")
                        .withString("exam_id", mDataList.get(position).getId())
                        .withString("title", mDataList.get(position).getExam_name())
                        .navigation();
            }
        });
    }

    /**
     * Protected factory, so a subclass can supply a different presenter.
     */
    protected ScoreListPresenter newPresenter() {
        return new ScoreListPresenter();
    }

}
