package com.pingan.project.lib_circle.detail;

import com.pingan.project.lib_circle.bean.DetailBean;
import com.pingan.project.lib_circle.list.bean.CommentItem;
import com.pingan.project.lib_comm.base.IBaseRefreshView;

public interface ICircleDetailView extends IBaseRefreshView<CommentItem> {
    void setDetail(DetailBean detailBean);

    void operSuccess();

    /**
     * data is the JSON array of the comment just saved.
     */
    void commentSuccess(String data);

    /**
     * A comment was deleted.
     */
    void deleteSuccess();

    /**
     * The post was deleted.
     */
    void deleteFinish();
}
