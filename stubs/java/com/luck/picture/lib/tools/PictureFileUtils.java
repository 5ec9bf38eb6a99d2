// Stands in for the PictureSelector library (com.luck.picture.lib, 2.x), written for this project
// from its callers.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /**
     * Deletes the selector's cached crops and compressions. The stand-in neither crops nor
     * compresses and hands back the pictures' own paths, so it keeps nothing to delete.
     */
    public static void deleteCacheDirFile(Context context) {
    }
}
