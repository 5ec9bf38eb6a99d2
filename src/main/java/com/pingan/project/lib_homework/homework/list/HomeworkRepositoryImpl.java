/*
 * Implements HomeworkRepository by sending each parameter map to a fixed endpoint path through the
 * shared HttpUtil instance. The result is reported through the given NetCallBack.
 */
package com.pingan.project.lib_homework.homework.list;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class HomeworkRepositoryImpl implements HomeworkRepository {

    @Override
    public void getHomeworkList(LinkedHashMap<String, String> params, NetCallBack netCall) {
        HttpUtil.getInstance().getRemoteData("Homework/get_homework_list", params, netCall);
    }

    @Override
    public void confirm(LinkedHashMap<String, String> params, NetCallBack netCall) {
        // Marking a homework as looked uses the save_looked path.
        HttpUtil.getInstance().getRemoteData("Homework/save_looked", params, netCall);
    }
}
