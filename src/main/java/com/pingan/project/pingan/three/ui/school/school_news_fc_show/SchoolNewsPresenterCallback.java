/*
 * Opens WebViewAct for a tapped news row, passing the host's dataList entry at that position and
 * the host's news type as extras.
 */
package com.pingan.project.pingan.three.ui.school.school_news_fc_show;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.pingan.project.pingan.three.ui.news_detail.WebViewAct;

/**
 * 点击新闻: its page, titled by the list's type.
 */
class SchoolNewsPresenterCallback implements RecyclerAdapterWithHF.OnItemClickListener {

    private final SchoolNewsAct host;

    SchoolNewsPresenterCallback(SchoolNewsAct host) {
        this.host = host;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
        // The position indexes host.dataList directly, so that list has to hold the rows in the
        // order shown.
        host.startActivity(new Intent(host, WebViewAct.class).putExtra("SchoolViewBean", host.dataList.get(position))
                .putExtra("type", host.newsType));
    }
}
