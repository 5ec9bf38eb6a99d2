/*
 * Sends the teacher-lesson requests for the comment list, the lesson detail and saving a comment.
 * Each method passes the caller's parameter map and callback unchanged to the shared HttpUtil
 * instance. Only the endpoint path differs between them.
 */
package com.pingan.project.lib_teacher_class.video;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class TcVideoRepositoryImpl implements TcVideoRepository {
    @Override
    public void getCommentList(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("TeaLesson/get_comment_list", map, netCallBack);
    }

    @Override
    public void getLessonDetail(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("TeaLesson/get_lesson_detail", map, netCallBack);
    }

    @Override
    public void comment(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("TeaLesson/save_comment", map, netCallBack);
    }
}
