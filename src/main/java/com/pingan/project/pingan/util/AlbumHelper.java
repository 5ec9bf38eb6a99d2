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

    private static AlbumHelper instance;
    private final Context context;
    private final Map<String, ImageBucket> buckets = new LinkedHashMap<>();

    private AlbumHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AlbumHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AlbumHelper(context);
        }
        return instance;
    }

    /**
     * refresh reads the media store again; otherwise the folders read last time are given, each
     * in a list of its own.
     */
    public List<ImageBucket> getImageBuckets(boolean refresh) {
        if (refresh || buckets.isEmpty()) {
            buckets.clear();
            String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    ImageItem item = new ImageItem();
                    item.imageId = cursor.getString(0);
                    item.sourcePath = cursor.getString(2);
                    item.thumbnailPath = item.sourcePath;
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
        }
        // the same pictures in new lists: a caller that drops entries (PhotoAlbumAct) leaves the folders as read
        List<ImageBucket> copies = new ArrayList<>();
        for (ImageBucket bucket : buckets.values()) {
            ImageBucket copy = new ImageBucket();
            copy.bucketName = bucket.bucketName;
            copy.count = bucket.count;
            copy.imageList = new ArrayList<>(bucket.imageList);
            copies.add(copy);
        }
        return copies;
    }
}
