/*
 * Treats a tap on any comment row as a tap on the comment button, opening the same input dialog
 * whichever row was tapped.
 */
package com.pingan.project.pingan.three.ui.forum;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击评论: the comment input.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {

    private final ForumDetailAct host;

    CommentItemClickListener(ForumDetailAct host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        host.commentClickListener.onClick(view);
    }
}
