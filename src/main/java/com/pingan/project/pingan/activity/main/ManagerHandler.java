/*
 * Runs on the main looper and rebuilds the manager's sign-in screen from a message whose obj is
 * the list of grades. It stops the swipe spinner and records each grade's name and class list. It
 * keeps the chosen grade if it is still present, otherwise it falls back to the first one. Finally
 * it sets new grade and class adapters, which read these activity fields.
 */
package com.pingan.project.pingan.activity.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pingan.project.pingan.bean.SignInForClassBean;
import com.pingan.project.pingan.bean.SignInForGradeBean;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps the grades with their classes and shows the picked grade's (the first at the start).
 */
class ManagerHandler extends Handler {

    private final SignInForManagerActivity activity;

    ManagerHandler(SignInForManagerActivity activity) {
        // Tying the handler to the main looper means messages sent from any thread are handled on
        // the UI thread, where views may be changed.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        activity.refreshLayout.setRefreshing(false);
        // An unchecked cast: the sender must put a List<SignInForGradeBean> in msg.obj.
        activity.grades = (List<SignInForGradeBean>) msg.obj;
        activity.gradeNames.clear();
        // A new map is built on every message. If two grades share a name, the later grade's class
        // list replaces the earlier one in the map, while gradeNames keeps both entries.
        activity.classMap = new HashMap<String, List<SignInForClassBean>>();
        for (SignInForGradeBean grade : activity.grades) {
            activity.gradeNames.add(grade.getGra_name());
            activity.classMap.put(grade.getGra_name(), grade.getCls_list());
        }
        // With no grades, the title and both adapters keep whatever they showed before; only the
        // spinner is stopped.
        if (activity.gradeNames.isEmpty()) {
            return;
        }
        // If the previously chosen grade is missing from the new list, for example after a
        // refresh, the selection falls back to gradeNames.get(0).
        if (!activity.gradeNames.contains(activity.selectedGrade)) {
            activity.selectedGrade = activity.gradeNames.get(0);
        }
        activity.titleText.setText(activity.selectedGrade);
        activity.gradeListView.setAdapter(activity.new GradeAdapter());
        activity.classListView.setAdapter(activity.new ClassAdapter());
    }
}
