package com.pingan.project.pingan.callback;

import android.view.View;
import android.widget.AdapterView;

import com.pingan.project.pingan.util.DialogUtil;

/**
 * 列表选择回调 (DialogUtil.showListDialog): the list dialog closes and the chosen position is
 * handed on.
 */
public abstract class IntResultCallback implements AdapterView.OnItemClickListener {

    public abstract void dealResultInt(int choice);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DialogUtil.dismissDialog(view.getContext());
        dealResultInt(position);
    }
}
