/*
 * Callbacks a text-detail screen implements so its logic can show an entry, enable like and favor
 * controls, and report like, favor, comment and delete results.
 */
package com.pingan.project.libparentschool.detail;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.libparentschool.bean.ParentLearnListBean;
import com.pingan.project.libparentschool.bean.TextDetailBean;

public interface ITextDetailView extends IBaseRefreshView<TextDetailBean> {
    void showDetail(ParentLearnListBean textDetail);
    void likeEnable(boolean isEnable);
    void favorEnable(boolean isEnable);
    void likeSuccess();
    void favorSuccess();
    void commentSuccess();
    void deleteSuccess(String id, int pos);
}
