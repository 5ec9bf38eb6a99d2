/*
 * Handles a grade chosen in the popup: it becomes the selected grade and the title, the class list
 * redraws, and the popup closes.
 */
package com.pingan.project.pingan.activity.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * A grade picked in the popup shows its classes.
 */
class GradeItemClickListener implements AdapterView.OnItemClickListener {

    private final SignInForManagerActivity activity;

    GradeItemClickListener(SignInForManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The picked position indexes gradeNames, so the popup must list the grades in that same
        // order.
        activity.selectedGrade = activity.gradeNames.get(position);
        activity.titleText.setText(activity.selectedGrade);
        ((BaseAdapter) activity.classListView.getAdapter()).notifyDataSetChanged();
        activity.gradePopup.dismiss();
    }
}
