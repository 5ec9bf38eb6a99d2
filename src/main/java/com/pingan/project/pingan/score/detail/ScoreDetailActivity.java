/*
 * Shows one exam's scores by subject, with a header that holds the total. The exam id and title
 * come from the intent, and the request sends only exam_id. Load-more is off, so all subjects
 * arrive in one response. After a successful load the presenter hands the parsed list to
 * showTotalScore, which fills the header.
 */
package com.pingan.project.pingan.score.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.ScoreDetailBean;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 成绩详情
 */
public class ScoreDetailActivity extends BaseRecyclerAct<ScoreDetailBean, ScoreDetailPresenter, IScoreDetailView> implements IScoreDetailView {

    private TextView mTvScoreTotal;
    private TextView mTvScoreRange;

    private LinkedHashMap<String, String> map = new LinkedHashMap<>();
    private String exam_id;
    private String exam_name;
    /**
     * Running sum that showTotalScore adds each subject's score to.
     */
    private int totalScore = 0;

    @Override
    protected ScoreDetailPresenter initPresenter() {
        return newPresenter();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        exam_id = getIntent().getStringExtra("exam_id");
        exam_name = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle(exam_name);
        // This listener only stops the spinner, so a swipe does not start a new request.
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ScoreDetailActivity.this.mSrlRefresh.setRefreshing(false);
            }
        });

    }

    @Override
    protected View addHeadView() {
        // Inflated against mRvList with attachToRoot false, so it gets the list's layout params
        // while the returned view is added by the caller.
        View rootView = LayoutInflater.from(this).inflate(R.layout.head_score_detail, mRvList, false);
        mTvScoreTotal = (TextView) rootView.findViewById(R.id.tv_score_total);
        mTvScoreRange = (TextView) rootView.findViewById(R.id.tv_score_range);
        return rootView;
    }

    protected ScoreDetailPresenter newPresenter() {
        return new ScoreDetailPresenter();
    }

    @Override
    protected boolean isShowStateWithHead() {
        return true;
    }

    @Override
    protected BaseAdapter<ScoreDetailBean> getRecyclerAdapter() {
        return new ScoreDetailAdapter(this, mDataList);
    }

    @Override
    protected boolean isLoadMoreEnable() {
        return false;
    }

    @Override
    protected void getHttpData() {
        map.clear();
        // exam_id is null when the intent carried no such extra.
        map.put("exam_id", exam_id);
        ((ScoreDetailPresenter) mPresenter).getList(map);
    }

    @Override
    public void showTotalScore(List<ScoreDetailBean> list) {
        // Each subject's score is added to totalScore; for example, scores of 90 and 85 starting
        // from 0 show "总分数：175".
        for (ScoreDetailBean bean : list) {
            if (!"".equals(bean.getScore()))
                totalScore += bean.getScore();
        }
        mTvScoreTotal.setText("总分数：" + totalScore);
    }
}
