/*
 * Receives the school's schedule for SwitchAccountActivity and only logs it: the reply goes to
 * debug with a "schedule: " prefix, and a failure goes to warn.
 */
package com.pingan.project.pingan.activity.me;

import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.LogUtil;

/**
 * 课程表: the school's schedule is only logged.
 */
class ScheduleCallback extends BaseCC<String> {

    ScheduleCallback(SwitchAccountActivity host) {
    }

    @Override
    public void onFinish(String result) {
        LogUtil.debug("schedule: " + result);
    }

    @Override
    public void onError(String message) {
        LogUtil.warn(message);
    }
}
