/*
 * Forwards list requests to the repository it wraps, and also offers a test path that answers from
 * a fixed JSON sample. getDataList delegates unchanged. getDataListTest ignores the map and calls
 * onSuccess at once with an empty message and the sample, without calling onBefore or onUnify.
 */
package com.pingan.project.lib_teacher_class.list;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class TeacherClassListManager implements TeacherClassListRepository {
    /**
     * Sample list holding one entry, with the same field names the adapter reads. Only
     * getDataListTest uses it.
     */
    private String json = "[\n" +
            "        {\n" +
            "            \"series_id\":\"1\",\n" +
            "            \"series_title\":\"李明明老师讲几何--《勾股定理》\",\n" +
            "            \"series_title_img\":\"http://app.example/13970323682127889.jpg\",\n" +
            "            \"series_lesson_num\":\"1\",\n" +
            "            \"study_num\":\"10\",\n" +
            "            \"pay_type\":\"0\"\n" +
            "        }\n" +
            "    ]";
    private TeacherClassListRepository repository;

    public TeacherClassListManager(TeacherClassListRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack callback) {
        repository.getDataList(map, callback);
    }

    /**
     * Calls back synchronously on the caller's thread, so no loading state is shown or cleared.
     */
    public void getDataListTest(LinkedHashMap<String, String> map, NetCallBack callback) {
        callback.onSuccess("", json);
    }
}
