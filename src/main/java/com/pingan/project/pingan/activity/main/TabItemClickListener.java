/*
 * Stores the tapped subject as HomeWorkPostActivity.type, shows it in the homework title, and
 * folds the subject grid away.
 */
package com.pingan.project.pingan.activity.main;

import android.view.View;
import android.widget.AdapterView;

/**
 * The picked subject is the homework's.
 */
class TabItemClickListener implements AdapterView.OnItemClickListener {

    private final HomeWorkPostActivity activity;

    TabItemClickListener(HomeWorkPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // tabAdapter is created by TabListCallback, so the grid can be tapped only once the
        // subject list has loaded.
        activity.type = activity.tabAdapter.getItem(position);
        activity.homeworkTitleText.setText(activity.type);
        activity.collapseTabs();
    }
}
