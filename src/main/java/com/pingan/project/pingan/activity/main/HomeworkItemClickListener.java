/*
 * Opens the detail screen for the tapped row, sending that row's homework bean under the key
 * "HomeworkBean" to HomeWorkDetailActivity.
 */
package com.pingan.project.pingan.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A homework opens its detail.
 */
class HomeworkItemClickListener implements AdapterView.OnItemClickListener {

    private final HomeWorkListActivity activity;

    HomeworkItemClickListener(HomeWorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.homeworks directly, so the list adapter has to show that
        // same list in the same order or the wrong homework opens.
        activity.startActivity(new Intent(activity, HomeWorkDetailActivity.class)
                .putExtra("HomeworkBean", activity.homeworks.get(position)));
    }
}
