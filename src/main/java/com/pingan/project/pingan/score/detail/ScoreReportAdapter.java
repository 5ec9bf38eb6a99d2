/*
 * Binds each report card entry to a row of score_report_item, showing the subject name and the
 * score as text. Empty subjects are cleared so that recycled rows keep no stale text.
 */
package com.pingan.project.pingan.score.detail;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.ScoreReportBean;

import java.util.List;

public class ScoreReportAdapter extends BaseAdapter<ScoreReportBean.ReportCardBean> {

    public ScoreReportAdapter(Context mContext, List<ScoreReportBean.ReportCardBean> mDataList) {
        super(mContext, mDataList, R.layout.score_report_item);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<ScoreReportBean.ReportCardBean> mDataList, int pos) {
        TextView tvSubject = (TextView) holder.retrieveView(R.id.tv_subject);
        TextView tvScore = (TextView) holder.retrieveView(R.id.tv_score);

        ScoreReportBean.ReportCardBean bean = mDataList.get(pos);

        // An empty subject sets "" so a recycled row does not keep an earlier subject.
        if (!TextUtils.isEmpty(bean.getSubject())) {
            tvSubject.setText(bean.getSubject());
        } else {
            tvSubject.setText("");
        }
        if (!TextUtils.isEmpty(bean.getScore() + "")) {
            tvScore.setText(bean.getScore() + "");
        } else {
            tvScore.setText("");
        }
    }
}
