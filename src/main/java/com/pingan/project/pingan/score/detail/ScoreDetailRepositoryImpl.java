/*
 * Sends the parameters, such as exam_id and stu_id, to the Exam/get_stu_report_card endpoint
 * through the shared HttpUtil instance and its callback.
 */
package com.pingan.project.pingan.score.detail;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class ScoreDetailRepositoryImpl implements ScoreDetailRepository {

    @Override
    public void getList(LinkedHashMap<String, String> map, NetCallBack back) {
        HttpUtil.getInstance().getRemoteData("Exam/get_stu_report_card", map, back);
    }
}
