/*
 * Receives a class's sign-in data and fills the screen: both student grids, their counts, the
 * chart and the refresh indicator.
 */
package com.pingan.project.pingan.activity.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pingan.project.pingan.adapter.StudentGridAdapter;

/**
 * Shows a class's statistics: the counts, the pie and both grids.
 */
class ClassHandler extends Handler {

    private final SignInForClassActivity activity;

    ClassHandler(SignInForClassActivity activity) {
        // The main looper makes handleMessage run on the UI thread, whichever thread sends the
        // message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a ClassSignIn, or the cast fails.
        SignInfoCallback.ClassSignIn data = (SignInfoCallback.ClassSignIn) msg.obj;
        activity.signAdapter = new StudentGridAdapter(activity, data.att_list);
        activity.unsignAdapter = new StudentGridAdapter(activity, data.not_att_list);
        activity.signGrid.setAdapter(activity.signAdapter);
        activity.unsignGrid.setAdapter(activity.unsignAdapter);
        activity.signCountText.setText(data.att_list.size() + "人");
        activity.unsignCountText.setText(data.not_att_list.size() + "人");
        // For example, 30 signed and 5 not signed give "30人", "5人" and a chart of 30 against 5.
        activity.updateChart(activity.chartView, data.att_list.size(), data.not_att_list.size());
        activity.refreshLayout.setRefreshing(false);
    }
}
