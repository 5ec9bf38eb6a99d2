/*
 * View for a topic's post list; it is told when a like toggle or a delete succeeds.
 */
package com.pingan.project.lib_circle.topic;

import com.pingan.project.lib_circle.list.bean.CircleItem;
import com.pingan.project.lib_comm.base.IBaseRefreshView;

public interface ITopicView extends IBaseRefreshView<CircleItem> {
    void operSuccess();

    void deleteSuccess();
}
