/*
 * Drives both requests of the report screen through ReportManager. Each callback shows loading in
 * onBefore and hides it in onUnify. The type list then goes to BaseRefreshPresenter's success and
 * failure, which use parseDataList. The report's own success shows the server message and calls
 * reportSuccess, and its failure goes to checkError.
 */
package com.pingan.project.lib_circle.report;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_circle.bean.ReportBean;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The report types go through the list handling; the report itself straight to the view.
 */
public class ReportPresenter extends BaseRefreshPresenter<ReportBean, IReportView> {

    private ReportManager mManager = new ReportManager(new ReportRepositoryImpl());

    public void getTypeList(LinkedHashMap<String, String> map) {
        mManager.getTypeList(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String message, String data) {
                success(message, data);
            }

            @Override
            public void onFailure(int code, String message, String data) {
                failure(code, message, data);
            }
        });
    }

    public void report(LinkedHashMap<String, String> map) {
        mManager.report(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String message, String data) {
                // The view may be gone by the time the response arrives; then the success is
                // dropped.
                if (mView != null) {
                    mView.T(message);
                    mView.reportSuccess();
                }
            }

            @Override
            public void onFailure(int code, String message, String data) {
                checkError(code, message);
            }
        });
    }

    @Override
    protected List<ReportBean> parseDataList(String data) throws JsonSyntaxException {
        // data must be a JSON array of ReportBean objects. The TypeToken keeps the element type,
        // so Gson builds ReportBean items rather than maps.
        return new Gson().fromJson(data, new TypeToken<List<ReportBean>>() {
        }.getType());
    }
}
