// Stands in for the PictureSelector library (com.luck.picture.lib, 2.x), written for this project
// from its callers.
package com.luck.picture.lib.entity;

/**
 * One picked picture, as a file on this device.
 */
public class LocalMedia {
    private final String mPath;

    public LocalMedia(String path) {
        this.mPath = path;
    }

    /**
     * Absolute path of a readable file.
     */
    public String getPath() {
        return mPath;
    }
}
