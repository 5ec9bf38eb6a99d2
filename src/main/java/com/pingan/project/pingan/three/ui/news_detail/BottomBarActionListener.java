package com.pingan.project.pingan.three.ui.news_detail;

import com.pingan.project.pingan.three.ui.widget.CommentBottomBar;
import com.pingan.project.pingan.util.DialogUtil;

/**
 * The article's comment bar: comment (the list and the input), like, favour.
 */
class BottomBarActionListener implements CommentBottomBar.OnActionListener {
    private final NewsDetailAct act;

    BottomBarActionListener(NewsDetailAct act) {
        this.act = act;
    }

    @Override
    public void onComment() {
        act.showCommentFragment();
        DialogUtil.showInputDialog(act, "写评论", "说点什么吧", text -> act.presenter.comment(text, () -> act.commentFragment.loadComments()));
    }

    @Override
    public void onLike(boolean liked) {
        act.presenter.like(liked);
    }

    @Override
    public void onFavor(boolean favored) {
        act.presenter.favor(favored);
    }
}
