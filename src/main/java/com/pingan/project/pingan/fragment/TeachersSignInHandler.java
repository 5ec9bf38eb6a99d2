/*
 * Runs on the main looper and draws a TeachersSignIn result onto SignInTeachersFragment: one grid
 * adapter per list, the two head counts and the pie chart.
 */
package com.pingan.project.pingan.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pingan.project.pingan.adapter.SignInGridAdapter;

/**
 * Shows the teachers' statistics: the counts, the pie and both grids.
 */
class TeachersSignInHandler extends Handler {

    private final SignInTeachersFragment fragment;

    TeachersSignInHandler(SignInTeachersFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        TeachersSignInCallback.TeachersSignIn data = (TeachersSignInCallback.TeachersSignIn) msg.obj;
        fragment.signAdapter = new SignInGridAdapter(fragment.getActivity(), data.att_list);
        fragment.unsignAdapter = new SignInGridAdapter(fragment.getActivity(), data.not_att_list);
        fragment.signGrid.setAdapter(fragment.signAdapter);
        fragment.unsignGrid.setAdapter(fragment.unsignAdapter);
        // The counts are the list sizes with 人 appended. For example, 12 signed and 3 not signed
        // show "12人" and "3人", and the chart gets 12 and 3.
        fragment.signedCountView.setText(data.att_list.size() + "人");
        fragment.unsignedCountView.setText(data.not_att_list.size() + "人");
        fragment.updateChart(fragment.circleChart, data.att_list.size(), data.not_att_list.size());
        // The refresh stops only after every view has been filled.
        fragment.refreshLayout.setRefreshing(false);
    }
}
