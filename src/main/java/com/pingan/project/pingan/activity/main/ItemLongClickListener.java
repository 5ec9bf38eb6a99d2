/*
 * On a long press, asks for confirmation and, when 删除 is chosen, hands the row position and that
 * notice's id to NoticeListActivity.deleteNotice.
 */
package com.pingan.project.pingan.activity.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/**
 * Long press asks before deleting the notice.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final NoticeListActivity activity;

    ItemLongClickListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new AlertDialog.Builder(activity).setMessage("确定删除这条通知吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The notice is read from activity.notices only when the user confirms, so
                        // its position has to still point at the same notice by then.
                        activity.deleteNotice(position, activity.notices.get(position).getNotice_id());
                    }
                })
                .setNegativeButton("取消", null).show();
        // true consumes the long press, so no item click follows it.
        return true;
    }
}
