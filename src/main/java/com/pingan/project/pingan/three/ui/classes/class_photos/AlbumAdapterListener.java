/*
 * Toggles a picture in PhotoAlbumAct's shared selection, capped at MAX_SELECT_COUNT, then redraws
 * the grid and the finish text.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos;

import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * A tap picks a picture or puts it back; six at most.
 */
class AlbumAdapterListener implements PhotoAlbumAdapter.AdapterListener {
    private final PhotoAlbumAct act;

    AlbumAdapterListener(PhotoAlbumAct act) {
        this.act = act;
    }

    @Override
    public void onItemClick(ImageItem item) {
        if (item.isSelected) {
            item.isSelected = false;
            // Walks backwards so removals do not shift unvisited indexes, and drops every entry
            // with the same path, duplicates included.
            for (int i = act.selectedImages.size() - 1; i >= 0; i--) {
                if (act.selectedImages.get(i).sourcePath.equals(item.sourcePath)) {
                    act.selectedImages.remove(i);
                }
            }
        } else if (act.selectedImages.size() < PhotoAlbumAct.MAX_SELECT_COUNT) {
            item.isSelected = true;
            act.selectedImages.add(item);
        } else {
            ToastUtil.show(act, "最多选择" + PhotoAlbumAct.MAX_SELECT_COUNT + "张照片");
        }
        // Redraws after each branch, refusal included, so check marks and the finish text follow
        // selectedImages.
        act.photoAdapter.notifyDataSetChanged();
        act.updateFinishText();
    }
}
