/*
 * Runs on the main looper and turns a grade list posted by StudentsSignInCallback into the
 * fragment's state. classNames holds the grade names in reply order, and classStudentsMap maps
 * each name to its class list. The title and both lists are then rebound to this state.
 */
package com.pingan.project.pingan.fragment;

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
class StudentsSignInHandler extends Handler {

    private final SignInStudentsFragment fragment;

    StudentsSignInHandler(SignInStudentsFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // The spinner stops first, so it also stops when the list turns out to be empty.
        fragment.refreshLayout.setRefreshing(false);
        fragment.gradeList = (List<SignInForGradeBean>) msg.obj;
        fragment.classNames.clear();
        fragment.classStudentsMap = new HashMap<String, List<SignInForClassBean>>();
        for (SignInForGradeBean grade : fragment.gradeList) {
            fragment.classNames.add(grade.getGra_name());
            // A repeated grade name appears twice in classNames, but the map keeps only the last
            // list for it.
            fragment.classStudentsMap.put(grade.getGra_name(), grade.getCls_list());
        }
        if (fragment.classNames.isEmpty()) {
            // With no grades, the title and the adapters keep their old content.
            return;
        }
        // The current pick survives a reload if its name is still present. Otherwise, for example
        // when it is null on the first load, the first grade is chosen.
        if (!fragment.classNames.contains(fragment.selectedClass)) {
            fragment.selectedClass = fragment.classNames.get(0);
        }
        fragment.titleView.setText(fragment.selectedClass);
        fragment.gradeListView.setAdapter(fragment.new ClassNameAdapter());
        fragment.signManageListView.setAdapter(fragment.new SignInClassAdapter());
    }
}
