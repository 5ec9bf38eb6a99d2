package com.pingan.project.pingan.three.ui.find;

import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.ForumItemCommentBean;

import java.util.List;

/**
 * A page of comments: the first replaces the list, later ones add to it; more can be asked for
 * while a page comes full (10).
 */
class CommentCallback extends BaseCC<List<ForumItemCommentBean>> {
    private final NewsCommentListFragment fragment;

    CommentCallback(NewsCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<ForumItemCommentBean> result) {
        if (fragment.page == 1) {
            fragment.comments.clear();
        }
        fragment.comments.addAll(result);
        fragment.commentListAdapter.notifyDataSetChangedHF();
        fragment.refreshLayout.setLoadMoreEnable(result.size() >= 10);
        fragment.onLoadComplete();
    }

    @Override
    public void onError(String message) {
        fragment.onLoadComplete();
        if (fragment.page > 1) {
            fragment.page--;
        }
    }
}
