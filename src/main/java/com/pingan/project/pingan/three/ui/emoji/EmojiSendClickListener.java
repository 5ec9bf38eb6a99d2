/*
 * On a send click, reads and trims the fragment's edit box, so text made only of spaces counts as
 * empty and gets a toast instead.
 */
package com.pingan.project.pingan.three.ui.emoji;

import android.text.TextUtils;
import android.view.View;

import com.pingan.project.pingan.util.ToastUtil;

/**
 * 发送: the text goes to the CommentSendListener and the dialog closes; empty text stays.
 */
class EmojiSendClickListener implements View.OnClickListener {
    private final EmojiDialogFragment fragment;

    EmojiSendClickListener(EmojiDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String text = fragment.contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(v.getContext(), "请输入评论内容");
            return;
        }
        // With no listener set, the text is dropped, yet the dialog still closes.
        if (fragment.listener != null) {
            fragment.listener.onCommentSend(text);
        }
        fragment.dismiss();
    }
}
