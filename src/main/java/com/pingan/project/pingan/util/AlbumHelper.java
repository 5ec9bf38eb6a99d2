/*
 * Reads image rows from the media store, newest first, and groups them into folders keyed by
 * display name.
 */
package com.pingan.project.pingan.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.pingan.project.pingan.bean.ImageBucket;
import com.pingan.project.pingan.bean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册: the device's images from the media store, by folder.
 */
public class AlbumHelper {

    /**
     * Created once and kept for the process; it holds only the application context, so no activity
     * is held by it.
     */
    private static AlbumHelper instance;
    private final Context context;

    private AlbumHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads asking at once cannot build two instances.
     */
    public static synchronized AlbumHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AlbumHelper(context);
        }
        return instance;
    }

    /**
     * The folders read from the media store for each call (refresh or not): each caller gets
     * pictures of its own, none picked, in lists of its own.
     */
    public List<ImageBucket> getImageBuckets(boolean refresh) {
        // Insertion order keeps folders in order of their newest image, since rows arrive sorted
        // by date added, descending.
        Map<String, ImageBucket> buckets = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor yields an empty list; try-with-resources skips closing a null
            // resource.
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.sourcePath = cursor.getString(2);
                item.thumbnailPath = item.sourcePath;
                // Rows share a folder when their display names are equal; rows with a null name,
                // which LinkedHashMap allows as a key, are gathered into one folder.
                ImageBucket bucket = buckets.get(cursor.getString(1));
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(1);
                    bucket.imageList = new ArrayList<>();
                    buckets.put(bucket.bucketName, bucket);
                }
                bucket.imageList.add(item);
                bucket.count++;
            }
        }
        return new ArrayList<>(buckets.values());
    }
}
