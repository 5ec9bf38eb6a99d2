/*
 * Opens one screen per row of the find list by indexing a fixed table of activity classes with the
 * tapped position.
 */
package com.pingan.project.pingan.three.ui.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.project.pingan.three.ui.find.parents_class.ParentsClassAct;
import com.pingan.project.pingan.three.ui.find.teacher_class.TeacherClassAct;

/**
 * 发现: 0 家长课堂, 1 名师讲堂.
 */
class FindItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The order matches the rows, so the list must not have more rows than this table has entries.
     */
    private static final Class<?>[] SCREENS = {ParentsClassAct.class, TeacherClassAct.class};

    private final FindFragment host;

    FindItemClickListener(FindFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        host.startActivity(new Intent(host.getActivity(), SCREENS[position]));
    }
}
