/*
 * On a long press, asks for confirmation and, when 删除 is chosen, passes the row position and that
 * homework's id to HomeWorkListActivity's static delete request.
 */
package com.pingan.project.pingan.activity.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/**
 * Long press asks before deleting the homework.
 */
class HomeworkItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final HomeWorkListActivity activity;

    HomeworkItemLongClickListener(HomeWorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new AlertDialog.Builder(activity).setMessage("确定删除这条作业吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The bean is looked up when the button is pressed, not when the dialog
                        // opens, so the position must still match activity.homeworks at that
                        // moment.
                        HomeWorkListActivity.requestDeleteHomework(activity, position, activity.homeworks.get(position).getHw_id());
                    }
                })
                .setNegativeButton("取消", null).show();
        // Returning true marks the long press as handled, so the list does not also deliver an
        // ordinary item click for it.
        return true;
    }
}
