/*
 * On a long press, asks for confirmation and, when 删除 is tapped, requests deletion of that
 * comment; header rows are skipped.
 */
package com.pingan.project.pingan.activity.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Long press on a comment asks before deleting it; the header is no comment.
 */
class DetailItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final HomeWorkDetailActivity activity;

    DetailItemLongClickListener(HomeWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header rows, so with one header, position 3 is comment 2.
        final int index = position - ((ListView) parent).getHeaderViewsCount();
        if (index < 0) {
            // Returning false leaves a long press on a header unhandled.
            return false;
        }
        new AlertDialog.Builder(activity).setMessage("确定删除这条点评吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The comment id is looked up when the button is tapped, not at the time
                        // of the long press.
                        HomeWorkDetailActivity.requestDeleteComment(activity, index, activity.comments.get(index).getCt_id());
                    }
                })
                .setNegativeButton("取消", null).show();
        // Returning true marks the long press as handled.
        return true;
    }
}
