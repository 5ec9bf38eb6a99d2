/*
 * Loads, creates, renames and deletes contact groups through remote calls. Each call sends a
 * LinkedHashMap of form fields to a path under SchoolContacts and passes the result to the
 * IContactsGroup view given to the constructor. Every method shows the view's loading state before
 * the request, and each onSuccess callback returns early if the view field is null before it hides
 * loading and pushes the change to the view. addGroup does not insert the new group itself: on
 * success it reloads the parent's children through getGroupList. A failure reaches the view as a
 * message only when the inherited handlerError returns true.
 */
package com.pingan.project.pingan.contact.group;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.pingan.bean.contact.OAGroupBean;

import java.util.LinkedHashMap;
import java.util.List;

public class ContactsGroupPresenter extends BasePresenter {
    /**
     * Set once in the constructor; each success callback checks it for null before using it.
     */
    IContactsGroup view;

    public ContactsGroupPresenter(IContactsGroup view) {
        this.view = view;
    }

    /**
     * Fetches the child groups of group_id within school scl_id. Gson parses the response body as
     * a JSON array of OAGroupBean, and the whole list goes to showGroupList, which replaces the
     * list the view had.
     */
    public void getGroupList(String scl_id, String group_id) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("scl_id", scl_id);
        map.put("group_id", group_id);
        view.showLoading();

        HttpUtil.getInstance().getRemoteData("SchoolContacts/get_group_list", map, new NetCallBack() {
            @Override
            public void onBefore() {
                // onBefore and onUnify call the inherited BasePresenter methods, not the view's;
                // the view's dialog is driven by the explicit view calls in these methods.
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String message, String jsonObject) {
                if(view == null){
                    return;
                }
                view.hideLoading();
                // A parse failure is only printed: the view's loading state is already hidden and
                // showGroupList is not called, so the previous list stays on screen.
                try {
                    Gson gson = new Gson();
                    List<OAGroupBean> data = gson.fromJson(jsonObject, new TypeToken<List<OAGroupBean>>() {
                    }.getType());
                    view.showGroupList(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String jsonObject) {
                // When handlerError returns false, this branch neither hides the view's loading
                // state nor shows the message.
                if(handlerError(errorNo,strMsg)){
                    view.hideLoading();
                    view.T(strMsg);
                }
            }
        });
    }

    /**
     * Creates group_name under parent group_pid. On success, group_pid is reused as the group_id
     * whose list is reloaded, so the view is expected to be showing that parent's children.
     */
    public void addGroup(String scl_id, String group_name, String group_pid) {
        view.showLoading();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("scl_id", scl_id);
        map.put("group_name", group_name);
        map.put("group_pid", group_pid);
        HttpUtil.getInstance().getRemoteData("SchoolContacts/save_group", map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String jsonObject, String message) {
                if(view == null){
                    return;
                }
                view.hideLoading();
                // The list is reloaded rather than updated locally because the response body is
                // never parsed for the new group.
                getGroupList(scl_id, group_pid);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String jsonObject) {
                if(handlerError(errorNo,strMsg)){
                    view.hideLoading();
                    view.T(strMsg);
                }
            }
        });
    }

    /**
     * position is the adapter index of the row to drop. It is captured final so the success
     * callback removes that same index, which assumes the list has not shifted while the request
     * was pending.
     */
    public void deleteGroup(String scl_id, String group_id, final int position) {
        view.showLoading();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("scl_id", scl_id);
        map.put("group_id", group_id);
        HttpUtil.getInstance().getRemoteData("SchoolContacts/del_group", map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String jsonObject, String message) {
                if(view == null){
                    return;
                }
                view.hideLoading();
                view.removeGroup(position);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String jsonObject) {
                if(handlerError(errorNo,strMsg)){
                    view.hideLoading();
                    view.T(strMsg);
                }
            }
        });
    }

    /**
     * group_name is final so the success callback can write the same name into row position
     * without reading the response.
     */
    public void editGroup(String scl_id, final String group_name, String group_id, final int position) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("scl_id", scl_id);
        map.put("group_name", group_name);
        map.put("group_id", group_id);
        view.showLoading();
        HttpUtil.getInstance().getRemoteData("SchoolContacts/update_group", map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String jsonObject, String message) {
                if(view == null){
                    return;
                }
                view.hideLoading();
                view.editGroup(position, group_name);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String jsonObject) {
                if(handlerError(errorNo,strMsg)){
                    view.hideLoading();
                    view.T(strMsg);
                }
            }
        });
    }
}
