package com.pingan.project.lib_homework.homework.comment;

import com.pingan.project.lib_comm.base.IBaseView;

public interface IHomeworkCommentView extends IBaseView {
    /**
     * Called after the server saved the comment.
     */
    void success();
}
