/*
 * Binds each subject's score to a row that holds a text value and a HistogramView bar. Bar length
 * is the score divided by a display ceiling from getMaxScore, which reads max_score from the first
 * bean. Bar colors cycle through a fixed palette by position.
 */
package com.pingan.project.pingan.score.detail;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.view.textview.HistogramView;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.ScoreDetailBean;

import java.util.List;

/**
 * 成绩详情 adapter
 */
public class ScoreDetailAdapter extends BaseAdapter<ScoreDetailBean> {

    /**
     * Nine colors; row pos uses colors[pos % 9], so row 10 reuses colors[1].
     */
    private String[] colors = {"#FD9240", "#FF757C", "#68E0CF", "#E7B2FB", "#2EA0EF", "#7EE7E4", "#6AE6B8", "#55C1F5", "#FDB145"};
    private float maxScore = 100F;

    public ScoreDetailAdapter(Context mContext, List<ScoreDetailBean> mDataList) {
        super(mContext, mDataList, R.layout.item_score_detail);
    }

    /**
     * Rounds the first bean's max_score up to 100, 150 or 300, or keeps it when it is above 300.
     * For example, 120 gives 150, 200 gives 300, 80 gives 100, and 450 stays 450. An empty list
     * gives 100.
     */
    public float getMaxScore(){
        float score = 100F;
        if (mDataList.size()>0) {
            ScoreDetailBean detailBean = mDataList.get(0);
            maxScore = (float) detailBean.getMax_score();
            if (detailBean.getMax_score()>300f){
                score = maxScore;
            }else {
                if (maxScore>150f){
                    score = 300;
                }else if (maxScore>100f){
                    score = 150f;
                }
            }

        }
        return score;
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<ScoreDetailBean> mDataList, int pos) {
        ScoreDetailBean bean = mDataList.get(pos);
        TextView tvSubject = (TextView) holder.retrieveView(R.id.tv_score_detail_subject);
        TextView tvScore = (TextView) holder.retrieveView(R.id.tv_score_detail_score);
        HistogramView histogramView = (HistogramView) holder.retrieveView(R.id.hv);

        if (!TextUtils.isEmpty(bean.getSubject())) {
            tvSubject.setText(bean.getSubject());
        } else {
            tvSubject.setText(bean.getSubject());
        }
        if (!"".equals(bean.getScore())) {
            tvScore.setText(bean.getScore()+"");
        } else {
            tvScore.setText("");
        }

        // Progress is a fraction of the ceiling: a score of 90 with max_score 120 gives 90 / 150 =
        // 0.6.
        histogramView.setProgress(bean.getScore() / getMaxScore());
        histogramView.setRateBackgroundColor(colors[pos % colors.length]);
        histogramView.setOrientation(0);

    }

}
