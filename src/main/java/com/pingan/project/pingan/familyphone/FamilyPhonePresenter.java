/*
 * Fetches one month's call records through FamilyPhoneManager and reports them to the view.
 * getList ties the network callback to the loading indicator and to the view's divider, through
 * deal or hideDistance, and then hands off to the base class's success or failure handling.
 * parseDataList turns the JSON payload into FamilyPhoneBean objects with Gson.
 */
package com.pingan.project.pingan.familyphone;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.pingan.bean.FamilyPhoneBean;

import java.util.LinkedHashMap;
import java.util.List;

public class FamilyPhonePresenter extends BaseRefreshPresenter<FamilyPhoneBean, IFamilyPhoneView> {

    private FamilyPhoneManager mManager;

    public FamilyPhonePresenter() {
        mManager = new FamilyPhoneManager(new FamilyPhoneRepositoryImpl());
    }

    /**
     * 列表数据
     */
    public void getData() {
        LinkedHashMap<String, String> map = getMap();
    }

    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        return map;
    }

    public void getList(LinkedHashMap<String, String> map) {
        mManager.getList(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String message, String bean) {
                // The view calls are skipped when mView is null, but success still runs either
                // way.
                if (mView != null) {
                    if (bean != null) {
                        mView.deal(parseDataList(bean));
                    } else {
                        // A null payload is treated as no records, so the divider is hidden.
                        mView.hideDistance();
                    }
                }
                success(message, bean);
            }

            @Override
            public void onFailure(int code, String message, String bean) {
                if (mView != null) {
                    mView.hideDistance();
                }
                failure(code, message, bean);
            }
        });
    }

    @Override
    protected List<FamilyPhoneBean> parseDataList(String bean) throws JsonSyntaxException {
        // The TypeToken carries the generic List type that Gson needs. Malformed JSON throws
        // JsonSyntaxException to the caller.
        return new Gson().fromJson(bean, new TypeToken<List<FamilyPhoneBean>>() {
        }.getType());
    }
}
