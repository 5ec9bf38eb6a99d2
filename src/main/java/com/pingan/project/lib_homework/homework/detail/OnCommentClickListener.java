/*
 * Callback a comment row fires with its comment bean and its position in the list.
 */
package com.pingan.project.lib_homework.homework.detail;

import com.pingan.project.lib_homework.bean.HomeworkCommentBean;

/**
 * 作业评论一行的点击回调
 */
public interface OnCommentClickListener {
    void onItemClick(HomeworkCommentBean commentBean, int position);
}
