/*
 * Handles a pick in the grade popup: the picked name becomes the fragment's selectedClass and its
 * title, and the existing list is redrawn.
 */
package com.pingan.project.pingan.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * A grade picked in the popup shows its classes.
 */
class GradeItemClickListener implements AdapterView.OnItemClickListener {

    private final SignInStudentsFragment fragment;

    GradeItemClickListener(SignInStudentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes classNames, the grade names StudentsSignInHandler collected in reply
        // order.
        fragment.selectedClass = fragment.classNames.get(position);
        // The title shows the same name, so the title and the list stay in step.
        fragment.titleView.setText(fragment.selectedClass);
        ((BaseAdapter) fragment.signManageListView.getAdapter()).notifyDataSetChanged();
        // The popup closes only after the list has been told its data changed.
        fragment.gradePopup.dismiss();
    }
}
