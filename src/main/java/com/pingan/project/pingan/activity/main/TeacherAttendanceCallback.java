package com.pingan.project.pingan.activity.main;

/**
 * A teacher's last records, shown as a pupil's are.
 */
class TeacherAttendanceCallback extends AttendanceCallback {

    TeacherAttendanceCallback(SignInDetailActivity activity) {
        super(activity);
    }
}
