/*
 * Loads a student's attendance for the attendance screen and splits the reply between a header and
 * a refreshable list. getData builds the query map and sends it through CheckAttendanceManager,
 * whose callback shows and hides loading and forwards results to the base presenter's success and
 * failure handlers. parseDataList turns the body into an AttendanceBean, pushes it to the view as
 * header data and returns its att_list as the list rows.
 */
package com.pingan.project.pingan.attendance;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.pingan.bean.AttendanceBean;
import com.pingan.project.pingan.bean.AttendanceListBean;

import java.util.LinkedHashMap;
import java.util.List;

public class CheckAttendancePresenter extends BaseRefreshPresenter<AttendanceListBean, ICheckAttendanceView> {
    private CheckAttendanceManager mManager  = new CheckAttendanceManager(new CheckAttendanceRepositoryImpl());

    public void getData(String stuId) {
        LinkedHashMap<String, String> map = getMap();
        map.put("stu_id", stuId);
        // Asks for the last 30 days; the type, time range and device filters are sent as empty
        // strings rather than left out.
        map.put("scope_day", "30");
        map.put("att_type", "");
        map.put("start_time", "");
        map.put("end_time", "");
        map.put("equ_no", "");
        // Results go to the base class handlers success and failure rather than being parsed in
        // this callback.
        mManager.getDataList(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                success(msg, data);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                failure(code, msg, data);
            }
        });
    }


    /**
     * Returns a new map on each call, so parameters from one request never carry into the next;
     * LinkedHashMap keeps keys in insertion order.
     */
    public LinkedHashMap<String, String> getMap() {
        return new LinkedHashMap<>();
    }

    @Override
    protected List<AttendanceListBean> parseDataList(String json) throws JsonSyntaxException {
        // With no attached view there is nowhere to show the header, so no rows are returned
        // either.
        if(mView==null){
            return null;
        }

        // Malformed JSON makes Gson throw JsonSyntaxException, which the method signature passes
        // on to the caller.
        AttendanceBean bean = new Gson().fromJson(json, AttendanceBean.class);

        if (bean != null) {
            // The header is shown before the list is returned, so it updates even when att_list is
            // null or empty.
            mView.showHeadData(bean);
            return bean.getAtt_list();
        }
        return null;
    }
}
