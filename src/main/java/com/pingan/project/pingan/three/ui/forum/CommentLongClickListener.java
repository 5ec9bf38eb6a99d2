/*
 * On a long press, copies the pressed row's comment text to the clipboard and shows a short
 * confirmation.
 */
package com.pingan.project.pingan.three.ui.forum;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.project.pingan.three.data.bean.ForumItemCommentBean;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * 长按评论: copies its text.
 */
class CommentLongClickListener implements AdapterView.OnItemLongClickListener {

    private final ForumDetailAct host;

    CommentLongClickListener(ForumDetailAct host) {
        this.host = host;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // A row whose item is not a comment bean returns false, which leaves the long press
        // unconsumed and copies nothing; true is returned only after a copy.
        if (!(item instanceof ForumItemCommentBean)) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("comment", ((ForumItemCommentBean) item).getComment()));
        ToastUtil.show(host, "已复制");
        return true;
    }
}
