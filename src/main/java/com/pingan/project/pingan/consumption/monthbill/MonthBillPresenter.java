/*
 * Loads month bill data. getBill checks connectivity, sends the parameters through
 * MonthBillManager and MonthBillRepositoryImpl, and routes each network callback to the base
 * refresh presenter's loading and result handling. parseDataList turns the returned JSON array
 * into MonthBillData items for that handling.
 */
package com.pingan.project.pingan.consumption.monthbill;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;
import com.pingan.project.pingan.bean.MonthBillData;

import java.util.LinkedHashMap;
import java.util.List;

public class MonthBillPresenter extends BaseRefreshPresenter<MonthBillData, IMonthBillView> {
    private MonthBillManager mManager;

    public MonthBillPresenter() {
        this.mManager = new MonthBillManager(new MonthBillRepositoryImpl());
    }


    public void getData() {
        getMap();
    }

    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        return map;
    }

    @Override
    protected List<MonthBillData> parseDataList(String jsonResult) throws JsonSyntaxException {
        return new Gson().fromJson(jsonResult, new TypeToken<List<MonthBillData>>() {
        }.getType());
    }


    public void getBill(LinkedHashMap<String, String> params) {

        // When offline, a toast is shown, if a view is attached, and nothing is requested, so the
        // loading state is never entered.
        if (!NetworkUtils.isConnected()) {
            if (null != mView) {
                mView.T("网络不可用");
            }
            return;
        }

        mManager.getBill(params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                // onUnify is where loading is hidden, which pairs with showLoading in onBefore.
                hideLoading();
            }

            @Override
            public void onSuccess(String status, String jsonResult) {
                success(status, jsonResult);
            }

            @Override
            public void onFailure(int status, String msg, String jsonError) {
                failure(status, msg, jsonError);
            }
        });
    }
}
