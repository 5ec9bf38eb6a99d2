/*
 * Requests one section of the school intro by school, user value and section type, and hands the
 * raw reply to the caller's callback.
 */
package com.pingan.project.pingan.three.ui.school.school_intro;

import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.AppUtil;

import java.util.LinkedHashMap;

/**
 * 学校简介的文字: type 1 简介, 2 办学条件, 3 办学结果.
 */
public class SchoolIntroRepository {

    public static void loadIntro(String schoolId, String userFp, String type, BaseCC<String> callback) {
        // Insertion order fixes the parameter order given to AppUtil.buildParams.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("scl_id", schoolId);
        params.put("user_fp", userFp);
        params.put("type", type);
        ApiClient.request("https://www.school.example:8090/V3/School/get_intro", AppUtil.buildParams(params), callback);
    }
}
