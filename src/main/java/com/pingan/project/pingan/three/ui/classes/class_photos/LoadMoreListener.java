/*
 * A long press on a class album post opens a confirm dialog; confirming records the position on
 * the screen and asks the presenter to delete that post.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos;

import android.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

/**
 * A long press on a post asks to delete it (the server lets only its writer).
 */
class LoadMoreListener implements RecyclerAdapterWithHF.OnItemLongClickListener {
    private final ClassPhotosAct act;

    LoadMoreListener(ClassPhotosAct act) {
        this.act = act;
    }

    @Override
    public void onItemLongClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, final int position) {
        new AlertDialog.Builder(act).setMessage("删除这条相册？")
                .setPositiveButton("删除", (dialog, which) -> {
                    // Set before delete so that removeItem, called later on success, knows which
                    // row to drop.
                    act.deletePosition = position;
                    act.presenter.delete(act.photoList.get(position).getId());
                })
                .setNegativeButton("取消", null).show();
    }
}
