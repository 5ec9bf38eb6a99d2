/*
 * Resets the host's page to 1 before loading, which makes VideoCommentRequestCallback clear the
 * list instead of appending to it.
 */
package com.pingan.project.pingan.three.ui.video;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Pull down: the first page of comments again.
 */
class VideoCommentRefreshHandler extends PtrDefaultHandler {
    private final VideoCommentList act;

    VideoCommentRefreshHandler(VideoCommentList act) {
        this.act = act;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        act.page = 1;
        act.loadComments();
    }
}
