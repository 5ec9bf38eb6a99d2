/*
 * Binds each ScoreBean to an item_score row, showing its title, time and score.
 */
package com.pingan.project.lib_personal.score;

import android.content.Context;
import android.widget.TextView;

import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.lsh.lshrecyclerviewadapter.BaseViewHolder;
import com.pingan.project.lib_personal.R;

import java.util.List;

public class ScoreAdapter extends BaseAdapter<ScoreBean> {


    public ScoreAdapter(Context context, List<ScoreBean> list) {
        super(context, list, R.layout.item_score);
    }

    @Override
    public void onBindData(BaseViewHolder holder, List<ScoreBean> list, int position) {
        TextView tvTitle = (TextView) holder.retrieveView(R.id.tvTitle);
        TextView tvTime = (TextView) holder.retrieveView(R.id.tvTime);
        TextView tvScore = (TextView) holder.retrieveView(R.id.tvScore);

        ScoreBean bean = list.get(position);
        // Every field is set on every bind, with an empty string for null, so a recycled row never
        // keeps text from the item it showed before.
        if (bean.getTitle() != null)
            tvTitle.setText(bean.getTitle());
        else
            tvTitle.setText("");

        if (bean.getTime() != null)
            tvTime.setText(bean.getTime());
        else
            tvTime.setText("");

        if (bean.getScore() != null)
            tvScore.setText(bean.getScore());
        else
            tvScore.setText("");
    }
}
