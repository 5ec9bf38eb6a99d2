/*
 * Abstracts the two homework requests. Each takes form parameters and a NetCallBack that receives
 * the result.
 */
package com.pingan.project.lib_homework.homework.list;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface HomeworkRepository {
    void getHomeworkList(LinkedHashMap<String, String> params, NetCallBack netCall);
    void confirm(LinkedHashMap<String, String> params, NetCallBack netCall);
}
