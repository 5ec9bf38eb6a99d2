// Stands in for the PictureSelector library (com.luck.picture.lib, 2.x), written for this project
// from its callers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /**
     * The gallery type that offers pictures.
     */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
