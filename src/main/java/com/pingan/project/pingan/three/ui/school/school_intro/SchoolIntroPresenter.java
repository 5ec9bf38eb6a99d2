/*
 * Loads the school's banners for the intro page, showing a loading state around the request and
 * passing the banner list to the view on success.
 */
package com.pingan.project.pingan.three.ui.school.school_intro;

import android.content.Context;

import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.SchoolBannerBean;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.UserManager;

import java.util.LinkedHashMap;

/**
 * 学校简介: the school's banners.
 */
public class SchoolIntroPresenter {

    private final SchoolIntroView view;

    public SchoolIntroPresenter(SchoolIntroView view) {
        this.view = view;
    }

    public void loadBanner(Context context) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        UserMessageBean user = UserManager.getInstance(context).getUserMessage();
        // Only the school id is sent; a missing user or role sends it empty.
        params.put("scl_id", user == null || user.getUserRoleMessage() == null ? "" : user.getUserRoleMessage().getScl_id());
        // Shown before the request starts; each of the two callbacks hides it, so it ends after
        // success and failure alike.
        view.showLoading();
        ApiClient.request("https://www.school.example:8090/V3/School/get_banner_list", AppUtil.buildParams(params),
                new BaseCC<SchoolBannerBean>() {
                    @Override
                    public void onFinish(SchoolBannerBean result) {
                        view.hideLoading();
                        view.showBanners(result.getList());
                    }

                    @Override
                    public void onError(String message) {
                        // A failure only hides the loading state; the message is not passed on.
                        view.hideLoading();
                    }
                });
    }
}
