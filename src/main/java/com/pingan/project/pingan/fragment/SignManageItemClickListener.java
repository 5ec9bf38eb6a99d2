/*
 * Opens SignInForClassActivity for a tapped class row, passing its class id as the classId extra.
 */
package com.pingan.project.pingan.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.project.pingan.activity.main.SignInForClassActivity;

/**
 * A class opens its statistics.
 */
class SignManageItemClickListener implements AdapterView.OnItemClickListener {

    private final SignInStudentsFragment fragment;

    SignManageItemClickListener(SignInStudentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is looked up in classStudentsMap under selectedClass, so position must index
        // that grade's class list.
        fragment.startActivity(new Intent(fragment.getActivity(), SignInForClassActivity.class)
                .putExtra("classId", fragment.classStudentsMap.get(fragment.selectedClass).get(position).getCls_id()));
    }
}
