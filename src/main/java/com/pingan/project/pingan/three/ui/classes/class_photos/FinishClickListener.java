/*
 * Finishes picture picking: saves the selected images under the screen's share name, returns their
 * paths with RESULT_OK and closes the screen.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.util.ImageSelectUtil;

import java.util.ArrayList;

/**
 * Done: the picked pictures are kept under the screen's shareName and handed back as paths
 * ("select_result").
 */
class FinishClickListener implements View.OnClickListener {
    private final PhotoAlbumAct act;

    FinishClickListener(PhotoAlbumAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        // Saved before the result is sent, so the stored set and the returned paths come from the
        // same list.
        ImageSelectUtil.saveImages(act, act.selectedImages, act.shareName);
        ArrayList<String> paths = new ArrayList<>();
        // Paths keep the order of selectedImages, which is selection order.
        for (ImageItem item : act.selectedImages) {
            paths.add(item.sourcePath);
        }
        act.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        act.finish();
    }
}
