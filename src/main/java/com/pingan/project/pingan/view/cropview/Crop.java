/*
 * Collects the source Uri, the output Uri and the square flag in one Intent and starts
 * CropImageActivity with it for a result. The static readers take the output Uri or the Throwable
 * back out of the result Intent.
 */
package com.pingan.project.pingan.view.cropview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片裁剪: Crop.of(source, output).asSquare().start(activity) opens CropImageActivity, which
 * answers REQUEST_CROP with RESULT_OK and the output Uri, or RESULT_ERROR and the error.
 */
public class Crop {

    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;
    /**
     * Package-private keys shared with CropImageActivity. That screen reads the square flag and
     * writes the error under these keys.
     */
    static final String EXTRA_ASPECT_SQUARE = "aspect_square";
    static final String EXTRA_ERROR = "error";

    private final Intent cropIntent = new Intent();

    private Crop(Uri source, Uri destination) {
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    public Crop asSquare() {
        cropIntent.putExtra(EXTRA_ASPECT_SQUARE, true);
        return this;
    }

    public void start(Activity activity) {
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /**
     * Reads the same MediaStore.EXTRA_OUTPUT key under which the crop screen returns the output on
     * success.
     */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
