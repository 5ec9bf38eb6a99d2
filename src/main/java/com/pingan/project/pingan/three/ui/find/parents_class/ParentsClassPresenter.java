/*
 * Loads the category list with the user token and gives the full list to the view. It then keeps
 * only those of the user's tabs that the server still has, in the user's order. If none survive,
 * every category is shown. The first shown tab's name becomes the title.
 */
package com.pingan.project.pingan.three.ui.find.parents_class;

import com.pingan.project.lib_comm.base.BaseApp;
import com.pingan.project.lib_comm.remote.Api;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.ParentsClassViewBean;
import com.pingan.project.pingan.util.AppUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 家长课堂: the categories from the server; the tabs shown are the user's choice among them, or all.
 */
public class ParentsClassPresenter {

    private final ParentsClassView view;

    public ParentsClassPresenter(ParentsClassView view) {
        this.view = view;
    }

    public void loadTabs() {
        view.showLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_fp", AppUtil.getToken(BaseApp.getContext()));
        ApiClient.request(Api.NET_BASE + "PaClass/get_recd_class_list", AppUtil.buildParams(params),
                new BaseCC<List<ParentsClassViewBean>>() {
                    @Override
                    public void onFinish(List<ParentsClassViewBean> all) {
                        view.dismissLoading();
                        view.setAllTabs(all);
                        List<ParentsClassViewBean> shown = new ArrayList<>();
                        for (ParentsClassViewBean tab : view.getTabs()) {
                            // contains relies on ParentsClassViewBean's equals. For example, user
                            // tabs [B, X] against server [A, B, C] give [B], since the server no
                            // longer has X.
                            if (all.contains(tab)) {
                                shown.add(tab);
                            }
                        }
                        // The list is empty when the user chose nothing or no chosen tab matched;
                        // then all categories are shown in server order.
                        if (shown.isEmpty()) {
                            shown.addAll(all);
                        }
                        view.appendTabs(shown);
                        // The list is still empty only when the server sent no categories, and
                        // then the title is left unchanged.
                        if (!shown.isEmpty()) {
                            view.setCurrentTitle(shown.get(0).getCname());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        view.dismissLoading();
                        view.showMessage(message);
                    }
                });
    }
}
