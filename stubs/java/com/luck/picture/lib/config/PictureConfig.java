// Stands in for the PictureSelector library (com.luck.picture.lib, 2.x), written for this project
// from its callers.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /**
     * selectionMode: one picture.
     */
    public static final int SINGLE = 1;
    /**
     * selectionMode: up to maxSelectNum pictures.
     */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
