/*
 * Holds the like count and the two toggle states that show paints onto the views. The constructor
 * seeds them from the HeadTitleBean, and each setter changes at most one toggle before repainting.
 */
package com.pingan.project.pingan.three.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.three.data.bean.HeadTitleBean;

/**
 * 评论栏 (layout_comment_bottom, put into the given layout): write a comment, like with its count,
 * favour. A tap reports the action with the current state; the host calls setLiked etc. once the
 * server agrees.
 */
public class CommentBottomBar {

    public interface OnActionListener {
        void onComment();

        void onLike(boolean liked);

        void onFavor(boolean favored);
    }

    private final TextView likeView;
    private final ImageView favorView;
    private OnActionListener listener;
    private boolean liked;
    private boolean favored;
    private int likeNum;

    public CommentBottomBar(Context context, LinearLayout layout, HeadTitleBean head) {
        // A layout that already has children is used as is, so the views looked up below must
        // already be in it.
        if (layout.getChildCount() == 0) {
            LayoutInflater.from(context).inflate(R.layout.layout_comment_bottom, layout, true);
        }
        likeView = (TextView) layout.findViewById(R.id.tv_bottom_like);
        favorView = (ImageView) layout.findViewById(R.id.iv_bottom_favor);
        // Only the string "1" counts as set; any other value, null included, is unset.
        liked = "1".equals(head.isLike);
        favored = "1".equals(head.isStore);
        try {
            // A null or non-numeric likeNum falls back to 0, since parseInt throws
            // NumberFormatException for both.
            likeNum = Integer.parseInt(head.likeNum);
        } catch (NumberFormatException e) {
            likeNum = 0;
        }
        layout.findViewById(R.id.tv_bottom_comment).setOnClickListener(v -> {
            if (listener != null) {
                listener.onComment();
            }
        });
        likeView.setOnClickListener(v -> {
            if (listener != null) {
                // Sends the state from before the tap; a listener set later is still reached
                // because the field is read at click time.
                listener.onLike(liked);
            }
        });
        favorView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFavor(favored);
            }
        });
        show();
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void setLiked() {
        // Guarded so a repeated setLiked does not count twice: 5 unliked becomes 6 liked, then
        // stays 6.
        if (!liked) {
            liked = true;
            likeNum++;
            show();
        }
    }

    public void setUnliked() {
        if (liked) {
            liked = false;
            // Clamped at zero, so a starting count of 0 with liked set cannot go negative.
            likeNum = Math.max(0, likeNum - 1);
            show();
        }
    }

    public void setFavored() {
        favored = true;
        show();
    }

    public void setUnfavored() {
        favored = false;
        show();
    }

    private void show() {
        likeView.setText(String.valueOf(likeNum));
        likeView.setSelected(liked);
        favorView.setSelected(favored);
    }
}
