/*
 * Builds ordered request parameters for one of three contact endpoints and sends them through one
 * shared getData path. That path parses the response text as a JSON array of contact beans and
 * passes it to the view. The view's loading indicator is shown before each request and hidden on
 * success or failure, and failures are handed to checkError.
 */
package com.pingan.project.pingan.contact.contact;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.pingan.bean.contact.OAContactsBean;

import java.util.LinkedHashMap;
import java.util.List;

public class ContactsPresenter extends BasePresenter {
    private IContacts mView;

    public ContactsPresenter(IContacts view) {
        mView = view;
    }


    //获取全校通讯录列表
    public void getAllContactsList(String scl_id, int page) {
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        values.put("scl_id", scl_id);
        // The page is sent as a decimal string, for example 2 becomes "2".
        values.put("page", String.valueOf(page));
        getData(values, "SchoolContacts/get_all_contacts_list");
    }

    //按分组获取通讯录列表
    public void getContactsList(String scl_id, String group_id, int page) {
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        values.put("scl_id", scl_id);
        values.put("group_id", group_id);
        values.put("page", String.valueOf(page));
        getData(values, "SchoolContacts/get_group_contacts_list");
    }

    //搜索同通讯录人员信息
    public void searchContacts(String scl_id, String search_key) {
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        values.put("scl_id", scl_id);
        values.put("search_key", search_key);
        getData(values, "SchoolContacts/search_contacts");
    }

    private void getData(LinkedHashMap<String, String> values, String action) {
        // The view's own indicator, separate from the presenter's showLoading and hideLoading
        // called in onBefore and onUnify.
        mView.showLoading();
        HttpUtil.getInstance().getRemoteData(action, values, new NetCallBack() {
            @Override
            public void onBefore() {
                ContactsPresenter.this.showLoading();
            }

            @Override
            public void onUnify() {
                ContactsPresenter.this.hideLoading();
            }

            @Override
            public void onSuccess(String code, String msg) {
                // No view means the result has nowhere to go, so it is dropped.
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                try {
                    Gson gson = new Gson();
                    // Text that is not a JSON array of contacts throws and is only printed, so the
                    // view keeps its current list.
                    List<OAContactsBean> list = gson.fromJson(msg, new TypeToken<List<OAContactsBean>>() {
                    }.getType());
                    mView.showAllContactsList(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String toastMsg, String requestParam) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                // Error code and message go to checkError in the base presenter.
                ContactsPresenter.this.checkError(code, toastMsg);
            }
        });
    }
}
