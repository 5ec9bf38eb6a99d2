/*
 * Opens the statistics of the tapped class and passes its id as the classId extra.
 */
package com.pingan.project.pingan.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A class opens its statistics.
 */
class ClassItemClickListener implements AdapterView.OnItemClickListener {

    private final SignInForManagerActivity activity;

    ClassItemClickListener(SignInForManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the class list of the grade now selected, so it must match the
        // order the list shows.
        activity.startActivity(new Intent(activity, SignInForClassActivity.class)
                .putExtra("classId", activity.classMap.get(activity.selectedGrade).get(position).getCls_id()));
    }
}
