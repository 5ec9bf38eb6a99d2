/*
 * View contract for ContactsPresenter: receives parsed contact lists and shows or hides a loading
 * indicator around each request.
 */
package com.pingan.project.pingan.contact.contact;

import com.pingan.project.lib_comm.base.IBaseView;
import com.pingan.project.pingan.bean.contact.OAContactsBean;

import java.util.List;

public interface IContacts extends IBaseView{

    void showAllContactsList(List<OAContactsBean> list);



    void showLoading();

    void hideLoading();
}
