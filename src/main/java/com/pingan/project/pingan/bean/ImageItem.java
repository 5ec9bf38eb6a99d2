/*
 * Describes one image by id, thumbnail path and source path, plus a selection flag, and is
 * Serializable so it can be placed in a Bundle or written with Java serialization.
 */
package com.pingan.project.pingan.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = -7188270558443739436L;
    public String imageId;
    public String thumbnailPath;
    public String sourcePath;
    public boolean isSelected = false;

    @Override
    public String toString() {
        return "ImageItem{" +
                "imageId='" + imageId + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", sourcePath='" + sourcePath + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
