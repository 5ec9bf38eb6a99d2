/*
 * Opens the tapped content for a result and passes along the bean and its list position.
 */
package com.pingan.project.pingan.three.ui.find.parents_class;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.project.pingan.bean.JZKTContentBean;
import com.pingan.project.pingan.three.ui.news_detail.NewsDetailAct;
import com.pingan.project.pingan.three.ui.video.VideoDetailAct;

/**
 * An article (article_type 1) opens its page, a video (2) its player; both hand back the item
 * (result 102 for request 100).
 */
class JZKTItemClickListener implements AdapterView.OnItemClickListener {
    private final JZKTFragment fragment;

    JZKTItemClickListener(JZKTFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JZKTContentBean bean = fragment.contentList.get(position);
        // Only article_type "2" picks the video screen. Any other value, null included, opens the
        // article page.
        Intent intent = new Intent(fragment.getActivity(), "2".equals(bean.getArticle_type()) ? VideoDetailAct.class : NewsDetailAct.class);
        intent.putExtra("JZKTContentBean", bean);
        intent.putExtra("position", position);
        // Started for a result under request code 100; the position extra travels with it to
        // identify the row.
        fragment.startActivityForResult(intent, 100);
    }
}
