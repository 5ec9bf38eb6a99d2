/*
 * Groups a list of image items under one bucket name, with a count and a selected flag. count
 * starts at 0 and nothing here derives it from imageList, so whoever fills the list must keep the
 * two in step.
 */
package com.pingan.project.pingan.bean;

import java.util.List;

public class ImageBucket {

    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
    public boolean selected = false;

    @Override
    public String toString() {
        return "ImageBucket{" +
                "count=" + count +
                ", bucketName='" + bucketName + '\'' +
                ", imageList=" + imageList +
                ", selected=" + selected +
                '}';
    }

}
