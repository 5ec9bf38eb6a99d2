/*
 * Passes both outcomes to an AttendanceCallback built for the same SignInDetailActivity, so a
 * teacher's records are shown by the same code that shows a pupil's.
 */
package com.pingan.project.pingan.activity.main;

import com.pingan.project.pingan.bean.StudentSignDetailBean;
import com.pingan.project.pingan.net.BaseCC;

import java.util.List;

/**
 * A teacher's last records, shown as a pupil's are.
 */
class TeacherAttendanceCallback extends BaseCC<List<StudentSignDetailBean>> {

    private final AttendanceCallback shown;

    TeacherAttendanceCallback(SignInDetailActivity activity) {
        // One delegate is made per callback and serves both onFinish and onError.
        shown = new AttendanceCallback(activity);
    }

    @Override
    public void onFinish(List<StudentSignDetailBean> result) {
        shown.onFinish(result);
    }

    @Override
    public void onError(String message) {
        shown.onError(message);
    }
}
