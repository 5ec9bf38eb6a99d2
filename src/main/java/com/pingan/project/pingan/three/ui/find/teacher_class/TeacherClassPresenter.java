/*
 * Requests one page of lessons for the user's token and hands the result to the view. The page
 * number is read from the view when the request is built, so the refresh and load-more listeners
 * set it before calling loadLessons.
 */
package com.pingan.project.pingan.three.ui.find.teacher_class;

import android.content.Context;

import com.pingan.project.lib_comm.remote.Api;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.TeacherClassBean;
import com.pingan.project.pingan.util.AppUtil;

import java.util.LinkedHashMap;

/**
 * 名师讲堂: loads the lessons of the page the view names.
 */
public class TeacherClassPresenter {

    private final Context context;
    private final TeacherClassView view;

    public TeacherClassPresenter(Context context, TeacherClassView view) {
        this.context = context;
        this.view = view;
    }

    public void loadLessons() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_fp", AppUtil.getToken(context));
        params.put("page", view.getPage());
        ApiClient.request(Api.NET_BASE + "TeaLesson/get_old_lesson_list", AppUtil.buildParams(params), new BaseCC<TeacherClassBean>() {
            @Override
            public void onFinish(TeacherClassBean result) {
                // Items reach the view before completeLoading, and the error path also ends with
                // completeLoading, so the view is told the load has ended whichever way the
                // request finishes.
                view.addItems(result.getList());
                view.completeLoading();
            }

            @Override
            public void onError(String message) {
                view.showMessage(message);
                view.completeLoading();
            }
        });
    }
}
