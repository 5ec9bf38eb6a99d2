package com.pingan.project.lib_circle.list.listener;

import com.pingan.project.lib_circle.list.bean.CircleItem;

/**
 * What a feed row reports to its screen.
 */
public interface OnPopOperListener {
    /**
     * An action of the row's popup: type 0 like or unlike, 1 comment.
     */
    void onOper(CircleItem item, int position, int type);

    void toDetail(CircleItem item, int position);

    /**
     * A tap on comment commentPos of row circlePos.
     */
    void onCommentListener(int commentPos, int circlePos);

    void toDelete(CircleItem item, int position);

    /**
     * 删除 in the comment dialog: the row's position and the comment's id.
     */
    void deleteComment(int circlePos, String commentId);

    void toPersonHome(CircleItem item, int position);
}
