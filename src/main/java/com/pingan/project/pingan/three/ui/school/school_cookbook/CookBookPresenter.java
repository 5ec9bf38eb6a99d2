/*
 * Loads the week's menu for the stored role's school in one request and passes the list of days to
 * the view, or the error message on failure.
 */
package com.pingan.project.pingan.three.ui.school.school_cookbook;

import android.content.Context;

import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.CookBookBean;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.UserManager;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 本周食谱 of the role's school, a day a row.
 */
public class CookBookPresenter {

    /**
     * Held for the lifetime of the presenter and used to reach the stored user on each load.
     */
    private final Context context;
    private final CookBookView view;

    public CookBookPresenter(Context context, CookBookView view) {
        this.context = context;
        this.view = view;
    }

    public void loadCookBook() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        UserMessageBean user = UserManager.getInstance(context).getUserMessage();
        // With no stored user or role, the school id is sent empty rather than the request being
        // skipped.
        params.put("scl_id", user == null || user.getUserRoleMessage() == null ? "" : user.getUserRoleMessage().getScl_id());
        ApiClient.request("https://www.school.example:8090/V3/School/get_cookbook", AppUtil.buildParams(params),
                new BaseCC<List<CookBookBean.DayCookBookBean>>() {
                    @Override
                    public void onFinish(List<CookBookBean.DayCookBookBean> result) {
                        // The list arrives already typed as days and goes to the view unchanged.
                        view.showDayCookBooks(result);
                    }

                    @Override
                    public void onError(String message) {
                        view.showMessage(message);
                    }
                });
    }
}
