/*
 * Opens NewsDetailAct for a tapped favourite article, passing the article and its list position as
 * extras.
 */
package com.pingan.project.pingan.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.project.pingan.three.ui.news_detail.NewsDetailAct;

/**
 * 家长课堂收藏: an article opens in the parent-class article screen.
 */
class JzktItemClickListener implements AdapterView.OnItemClickListener {

    private final MyJZKTFragment host;

    JzktItemClickListener(MyJZKTFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(host.getActivity(), NewsDetailAct.class);
        // position indexes host.contentList directly, so the tapped row and the list must stay in
        // the same order.
        intent.putExtra("JZKTContentBean", host.contentList.get(position));
        intent.putExtra("position", position);
        host.startActivity(intent);
    }
}
