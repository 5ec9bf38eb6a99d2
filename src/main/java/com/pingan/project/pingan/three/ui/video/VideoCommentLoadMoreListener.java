/*
 * Steps the host's page up by one before loading; VideoCommentRequestCallback steps it back on
 * failure, so a retry asks for the same page.
 */
package com.pingan.project.pingan.three.ui.video;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * Pull up: the next page of comments.
 */
class VideoCommentLoadMoreListener implements OnLoadMoreListener {
    private final VideoCommentList act;

    VideoCommentLoadMoreListener(VideoCommentList act) {
        this.act = act;
    }

    @Override
    public void loadMore() {
        act.page++;
        act.loadComments();
    }
}
