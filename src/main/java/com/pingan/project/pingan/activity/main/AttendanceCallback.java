/*
 * Shows a pupil's attendance records: the number of records, the time of the first record and one
 * list line per record.
 */
package com.pingan.project.pingan.activity.main;

import android.widget.ArrayAdapter;

import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.pingan.bean.StudentSignDetailBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A pupil's last records: how many, the last time, and each time in or out.
 */
class AttendanceCallback extends BaseCC<List<StudentSignDetailBean>> {

    private final SignInDetailActivity activity;

    AttendanceCallback(SignInDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<StudentSignDetailBean> result) {
        List<String> times = new ArrayList<>();
        for (StudentSignDetailBean record : result) {
            // An inout_type of "2" is marked as leaving (离校); any other value, null included, is
            // marked as entering (进校).
            times.add(DateUtils.getAttTime(record.getAtt_time()) + ("2".equals(record.getInout_type()) ? " 离校" : " 进校"));
        }
        // For example, three records give "最近3次考勤".
        activity.countText.setText("最近" + result.size() + "次考勤");
        // An empty reply clears the time instead of reading the first record.
        activity.timeText.setText(result.isEmpty() ? "" : DateUtils.getAttTime(result.get(0).getAtt_time()));
        // A new adapter on each reply replaces the whole list.
        activity.listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, times));
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity, message);
    }
}
