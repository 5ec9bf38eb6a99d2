/*
 * Passes attendance-list requests from the presenter to the CheckAttendanceRepository given at
 * construction, and adds nothing to the parameter map or the callback. A second entry point skips
 * the repository and hands a fixed sample body straight to the callback's onSuccess, so the screen
 * can run without the network.
 */
package com.pingan.project.pingan.attendance;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class CheckAttendanceManager {
    /**
     * Set once in the constructor; every request from this manager goes through it.
     */
    private CheckAttendanceRepository repository;

    public CheckAttendanceManager(CheckAttendanceRepository repository){
        this.repository = repository;
    }

    public void getDataList(LinkedHashMap<String,String> map, NetCallBack back){
        repository.getDataList(map,back);
    }

    /**
     * Replies at once on the calling thread with an empty message, and never calls onBefore,
     * onUnify or onFailure; the map argument is ignored.
     */
    public void getDataListTest(LinkedHashMap<String,String> map, NetCallBack back){
        String data ="{\n" +
                "        stu_name: \"王小明\",\n" +
                "        att_num: 4,\n" +
                "        last_att_time: \"20151029190334\",\n" +
                "        att_list: [\n" +
                "            {\n" +
                "                stu_att_id: \"d920844383e4476e8dc99c4bcd0e6455\",\n" +
                "                att_type: \"0\",\n" +
                "                inout_type: \"2\",\n" +
                "                att_time: \"20151029190334\"\n" +
                "            },\n" +
                "            {\n" +
                "                stu_att_id: \"d920844383e4476e8dc99c4bcd0e6456\",\n" +
                "                att_type: \"0\",\n" +
                "                inout_type: \"1\",\n" +
                "                att_time: \"20151029150334\"\n" +
                "            }\n" +
                "        ]\n" +
                "    }";
        back.onSuccess("",data);
    }
}
