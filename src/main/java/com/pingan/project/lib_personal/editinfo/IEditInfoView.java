package com.pingan.project.lib_personal.editinfo;

import com.pingan.project.lib_comm.base.IBaseView;

/**
 * 编辑资料
 */
public interface IEditInfoView extends IBaseView {
    /**
     * data is the token reply, a JSON object holding upload_token; the view then uploads the
     * picked picture.
     */
    void UploadImg(String data);

    /**
     * data is the save-avatar reply, a JSON object holding avatar_url.
     */
    void showHead(String data);

    /**
     * The nickname was saved.
     */
    void modifyName();
}
