// Stands in for the PictureSelector library (com.luck.picture.lib, 2.x), written for this project
// from its callers.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The settings of one pick. The system picker draws its own grid and offers its own camera, and
 * the stand-in neither compresses nor crops (callers compress before upload, and crop by
 * themselves), so imageSpanCount, isCamera, minimumCompressSize, cropWH, showCropFrame and
 * showCropGrid change nothing.
 */
public class PictureSelectionModel {
    static final int DEFAULT_MAX_SELECT_NUM = 9;

    private final Activity mActivity;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private int mMaxSelectNum = DEFAULT_MAX_SELECT_NUM;
    private List<LocalMedia> mSelected;

    PictureSelectionModel(Activity activity) {
        this.mActivity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /**
     * PictureConfig.SINGLE or PictureConfig.MULTIPLE.
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    /**
     * Pictures already chosen. The result of a MULTIPLE pick starts with them.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        this.mSelected = selected;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    /**
     * Opens the system picker for pictures, several at once in MULTIPLE mode. The activity gets
     * the result under requestCode; PictureSelector.obtainMultipleResult reads it.
     */
    public void forResult(int requestCode) {
        PictureSelector.remember(mActivity, mSelectionMode, mMaxSelectNum, mSelected);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mSelectionMode == PictureConfig.MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }
}
