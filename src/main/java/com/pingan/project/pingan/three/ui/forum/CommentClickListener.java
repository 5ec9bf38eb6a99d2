/*
 * Opens an input dialog and posts any non-empty text as a comment through the presenter. On a 200
 * reply it raises the post's comment count and updates the count view, then reloads the comments
 * from the first page.
 */
package com.pingan.project.pingan.three.ui.forum;

import android.text.TextUtils;
import android.view.View;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.DialogUtil;

/**
 * 评论: the text typed is posted; the comments load again and the count goes up.
 */
class CommentClickListener implements View.OnClickListener {

    private final ForumDetailAct host;

    CommentClickListener(ForumDetailAct host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showInputDialog(host, "评论", "说点什么吧", new DialogUtil.InputCallback() {
            @Override
            public void onInput(String text) {
                // Empty input is refused locally with a message, so no request is sent.
                if (TextUtils.isEmpty(text)) {
                    host.showMessage("评论内容不能为空");
                    return;
                }
                host.presenter.comment(text, new BaseCC<ResponseBean>() {
                    @Override
                    public void onFinish(ResponseBean result) {
                        host.showMessage(result.getMessage());
                        if (result.getStatus() == 200) {
                            // The count is kept on the item as a decimal string, so it is parsed,
                            // incremented and written back: "4" becomes "5". The view is then set
                            // from the stored value.
                            int count = Integer.parseInt(host.forumItem.getComment_num()) + 1;
                            host.forumItem.setComment_num(String.valueOf(count));
                            host.commentView.setText(host.forumItem.getComment_num());
                            // Resetting the page to 1 before loadComments makes the reload fetch
                            // the first page rather than the page last scrolled to.
                            host.pageIndex = 1;
                            host.presenter.loadComments();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        host.showMessage(message);
                    }
                });
            }
        });
    }
}
