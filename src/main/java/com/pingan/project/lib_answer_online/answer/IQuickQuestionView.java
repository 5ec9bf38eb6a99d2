/*
 * View callbacks: one receives the upload-token response, the other reports a saved question.
 */
package com.pingan.project.lib_answer_online.answer;

import com.pingan.project.lib_comm.base.IBaseView;

public interface IQuickQuestionView extends IBaseView {

    void UploadImg(String qiNiuToken);
    void success();

}
