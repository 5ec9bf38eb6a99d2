/*
 * Shows one student's report card for an exam: school, exam name, student name, exam time and
 * class above a list of subject scores. The exam id comes from the intent, and the student id and
 * school name come from getUserRoleBean. initView binds the views, builds the list and starts the
 * load. ScoreReportPresenter then calls showData, showEmpty or showErrorView, and a
 * StateLayoutHelper over the list switches between those states.
 */
package com.pingan.project.pingan.score.detail;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pingan.project.lib_comm.LinearItemDecoration;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.view.statelayout.StateLayoutHelper;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.ScoreReportBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ScoreReportActivity extends BaseMvpAct implements IScoreReportView {

    private TextView tvSchool;
    private TextView tvScoreName;
    private TextView tvName;
    private TextView tvExamTime;
    private TextView tvClass;
    private RecyclerView rvScore;
    private StateLayoutHelper helper;
    private ScoreReportAdapter mAdapter;
    private List<ScoreReportBean.ReportCardBean> scoreDetailBeans = new ArrayList<>();
    private UserRoleBean userRoleBean;
    private String exam_id;

    @Override
    protected BasePresenter initPresenter() {
        return newPresenter();
    }

    @Override
    protected void beforeInitHead() {
        super.beforeInitHead();
        // Both fields are read later in initView and loadData, so they are set here first.
        userRoleBean = getUserRoleBean();
        exam_id = getIntent().getStringExtra("exam_id");
    }

    protected ScoreReportPresenter newPresenter() {
        return new ScoreReportPresenter();
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_score_report);
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("成绩单");
        tvSchool = findViewById(R.id.tv_school);
        tvScoreName = findViewById(R.id.tv_score_name);
        tvName = findViewById(R.id.tv_name);
        tvExamTime = findViewById(R.id.tv_exam_time);
        tvClass = findViewById(R.id.tv_class);
        rvScore = findViewById(R.id.rv_score);
        // Wraps rvScore; showError, showEmpty and reset in the view methods below switch its
        // state.
        helper = new StateLayoutHelper(rvScore);
        tvSchool.setText(userRoleBean.getScl_name());

        // The adapter must exist before loadData, because a result passed to showData notifies
        // mAdapter.
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvScore.setLayoutManager(layoutManager);
        rvScore.addItemDecoration(new LinearItemDecoration(mContext, getResources().getColor(R.color.windowBackground2),1,0,3));
        mAdapter = new ScoreReportAdapter(mContext, scoreDetailBeans);
        rvScore.setAdapter(mAdapter);
    }

    private void loadData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("exam_id", exam_id);
        // The request names both the exam and the student, so the card returned is for the stu_id
        // held in the role bean.
        map.put("stu_id", userRoleBean.getStu_id());
        ((ScoreReportPresenter) mPresenter).getList(map);
    }

    @Override
    public void showData(ScoreReportBean bean) {
        // Clears any earlier error or empty state before the data is shown.
        helper.reset();
        tvScoreName.setText(bean.getExam_name());
        tvName.setText(bean.getStu_name());
        tvExamTime.setText(bean.getExam_time());
        tvClass.setText(bean.getCls_show_name());
        // Appends to the rows already held, then notifyDataSetChanged redraws the list.
        scoreDetailBeans.addAll(bean.getReport_card());
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void showErrorView(String message) {
        helper.showError(message);
    }

    @Override
    public void showEmpty(String message) {
        helper.showEmpty(message);
    }
}
