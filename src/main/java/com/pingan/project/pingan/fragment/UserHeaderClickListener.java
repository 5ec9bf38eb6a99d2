/*
 * Opens UserDetailMessageActivity for a header tap on MEFragment, passing host.userDetail, as it
 * is at the moment of the tap, as the userDetailMessage extra.
 */
package com.pingan.project.pingan.fragment;

import android.content.Intent;
import android.view.View;

import com.pingan.project.pingan.activity.UserDetailMessageActivity;

/**
 * 点头像: the account screen with the user's details.
 */
class UserHeaderClickListener implements View.OnClickListener {

    private final MEFragment host;

    UserHeaderClickListener(MEFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.startActivity(new Intent(host.getActivity(), UserDetailMessageActivity.class)
                .putExtra("userDetailMessage", host.userDetail));
    }
}
