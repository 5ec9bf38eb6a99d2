/*
 * Sends the list parameters, such as page, to the Exam/get_exam_list endpoint through the shared
 * HttpUtil instance, which answers through the given NetCallBack.
 */
package com.pingan.project.pingan.score;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class ScoreListRepositoryImpl implements ScoreListRepository {

    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack back) {
        HttpUtil.getInstance().getRemoteData("Exam/get_exam_list", map, back);
    }

}
