/*
 * View contract that ContactsGroupPresenter drives: a loading state, plus showing, removing by
 * adapter position and renaming entries in a group list.
 */
package com.pingan.project.pingan.contact.group;

import com.pingan.project.lib_comm.base.IBaseView;
import com.pingan.project.pingan.bean.contact.OAGroupBean;

import java.util.List;

public interface IContactsGroup extends IBaseView{

    void showLoading();

    void hideLoading();

    void showGroupList(List<OAGroupBean> data);

    void removeGroup(int position);

    void editGroup(int position, String group_name);
}
