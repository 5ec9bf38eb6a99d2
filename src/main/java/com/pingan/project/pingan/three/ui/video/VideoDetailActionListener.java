/*
 * Turns the bottom bar's actions on a video page into calls on the host's comment presenter.
 */
package com.pingan.project.pingan.three.ui.video;

import com.pingan.project.pingan.three.ui.emoji.EmojiDialogFragment;
import com.pingan.project.pingan.three.ui.widget.CommentBottomBar;


/**
 * The comment bar of a parent-class video: comment (the list and the input), like, favour.
 */
class VideoDetailActionListener implements CommentBottomBar.OnActionListener {
    private final VideoDetailAct act;

    VideoDetailActionListener(VideoDetailAct act) {
        this.act = act;
    }

    @Override
    public void onComment() {
        // The comment list is brought up first so that the reload after sending is in view.
        act.showCommentFragment();
        EmojiDialogFragment dialog = EmojiDialogFragment.newInstance(null);
        // The second argument, passed to the presenter with the text, reloads the comment
        // fragment's list.
        dialog.setOnCommentSendListener(text -> act.commentPresenter.comment(text, () -> act.commentFragment.loadComments()));
        dialog.show(act.getSupportFragmentManager(), "EmojiDialogFragment");
    }

    @Override
    public void onLike(boolean liked) {
        // Passes the bar's state from before the tap, not the state the user wants.
        act.commentPresenter.like(liked);
    }

    @Override
    public void onFavor(boolean favored) {
        act.commentPresenter.favor(favored);
    }
}
