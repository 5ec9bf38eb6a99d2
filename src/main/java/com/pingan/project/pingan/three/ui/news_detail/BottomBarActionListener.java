/*
 * Routes the article's comment-bar actions to the activity. Like and favour pass their new state
 * to the presenter, and comment switches to the comment list and opens an emoji input.
 */
package com.pingan.project.pingan.three.ui.news_detail;

import com.pingan.project.pingan.three.ui.emoji.EmojiDialogFragment;
import com.pingan.project.pingan.three.ui.widget.CommentBottomBar;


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
        EmojiDialogFragment dialog = EmojiDialogFragment.newInstance(null);
        // The second argument is the presenter's completion callback, and it reloads the comment
        // fragment's list.
        dialog.setOnCommentSendListener(text -> act.presenter.comment(text, () -> act.commentFragment.loadComments()));
        dialog.show(act.getSupportFragmentManager(), "EmojiDialogFragment");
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
