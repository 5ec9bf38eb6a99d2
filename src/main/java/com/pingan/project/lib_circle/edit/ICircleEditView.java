/*
 * Callbacks the edit presenter uses to report a publish, the end of an attempt, a fetched upload
 * token and the loaded topic tags.
 */
package com.pingan.project.lib_circle.edit;

import com.pingan.project.lib_circle.edit.topic.TopicBean;
import com.pingan.project.lib_comm.base.IBaseView;

import java.util.List;

public interface ICircleEditView extends IBaseView {

    /**
     * 发表动态
     */
    void success();

    void publishResult();

    void UploadImg(String qiniuToken);

    void refreshTv(List<TopicBean> list);
}
