/*
 * Declares three network calls for the lesson screen, comment list, lesson detail and posting a
 * comment, each taking an ordered parameter map and a NetCallBack.
 */
package com.pingan.project.lib_teacher_class.video;

import com.pingan.project.lib_comm.base.BaseRepository;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface TcVideoRepository extends BaseRepository {
    void getCommentList(LinkedHashMap<String,String>param,NetCallBack callBack);
    void getLessonDetail(LinkedHashMap<String,String>param,NetCallBack callBack);
    void comment(LinkedHashMap<String,String>param,NetCallBack callBack);
}
