/*
 * Binds each ScoreListBean to a row of item_score_list, showing the exam name and the exam time
 * passed through DateUtils.getFormatData.
 */
package com.pingan.project.pingan.score;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.ScoreListBean;

import java.util.List;

/**
 * 成绩列表 adapter
 */
public class ScoreListAdapter extends BaseAdapter<ScoreListBean> {

    public ScoreListAdapter(Context mContext, List<ScoreListBean> mDataList) {
        super(mContext, mDataList, R.layout.item_score_list);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<ScoreListBean> mDataList, int pos) {
        ScoreListBean bean = mDataList.get(pos);
        TextView mTvTitle = (TextView) holder.retrieveView(R.id.tv_score_title);
        TextView tv_score_time = (TextView) holder.retrieveView(R.id.tv_score_time);
        // An empty field sets the text to "" rather than leaving it alone, so a recycled row does
        // not keep the previous exam's text.
        if (!TextUtils.isEmpty(bean.getExam_name())) {
            mTvTitle.setText(bean.getExam_name());
        } else {
            mTvTitle.setText("");
        }
        if (!TextUtils.isEmpty(bean.getExam_time())) {
            // The time is formatted only when present, so an empty value never reaches DateUtils.
            tv_score_time.setText(DateUtils.getFormatData(bean.getExam_time()));
        } else {
            tv_score_time.setText("");
        }
    }

}
