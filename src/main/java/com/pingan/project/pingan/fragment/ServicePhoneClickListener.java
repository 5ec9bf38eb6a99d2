/*
 * Dials the service number picked in MEFragment's dialog.
 */
package com.pingan.project.pingan.fragment;

import android.content.DialogInterface;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.util.AppInfo;

/**
 * 客服电话: the number picked is dialled.
 */
class ServicePhoneClickListener implements DialogInterface.OnClickListener {

    private final MEFragment host;

    ServicePhoneClickListener(MEFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which 0 selects about_phone1 and any other index selects about_phone2, so only two
        // distinct numbers can be dialled.
        AppInfo.dialPhone(host.getActivity(), host.getString(which == 0 ? R.string.about_phone1 : R.string.about_phone2));
    }
}
