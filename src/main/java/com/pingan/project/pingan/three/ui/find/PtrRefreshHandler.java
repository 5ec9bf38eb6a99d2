/*
 * On a pull-down, resets the page to 1 and reloads the comments.
 */
package com.pingan.project.pingan.three.ui.find;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Pull down: the first page of comments again.
 */
class PtrRefreshHandler extends PtrDefaultHandler {
    private final NewsCommentListFragment fragment;

    PtrRefreshHandler(NewsCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Set before loading, so when the result arrives CommentCallback sees page 1 and clears
        // the old comments.
        fragment.page = 1;
        fragment.loadComments();
    }
}
