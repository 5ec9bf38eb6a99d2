/*
 * Measures and empties the app's cache directories. The internal directory is always included; the
 * external one is included only when shared storage reports MEDIA_MOUNTED. getFolderSize sums file
 * lengths recursively and getFormatSize turns the byte total into a readable string. Clearing
 * walks each tree depth-first in deleteDir, emptying a subdirectory before deleting it and leaving
 * the top directory in place.
 */
package com.pingan.project.lib_personal.setting;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * @explain：缓存大小和清除缓存。缓存指应用的内部缓存目录和（存储卡可用时的）外部缓存目录。
 */
public class ClearCacheUtil {

    /**
     * 缓存总大小，按 Byte/KB/MB/GB/TB 格式化；没有缓存时返回 "0.0Byte"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除内部和外部缓存目录里的所有文件（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles gives null on an I/O error, so an unreadable directory is left untouched
        // rather than failing.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // Runs after the recursive call so a subdirectory is already empty when its delete is
            // tried; a delete that fails just returns false and is ignored.
            child.delete();
        }
    }

    /**
     * 目录（含子目录）里所有文件的字节数；目录为空或不存在时为 0
     */
    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            // A null listing means a plain file (or an unreadable directory), so the item's own
            // length is counted.
            return file.length();
        }
        for (File child : fileList) {
            if (child.isDirectory()) {
                size += getFolderSize(child);
            } else {
                size += child.length();
            }
        }
        return size;
    }

    /**
     * 不足 1KB 时按 Byte 显示（0 显示为 "0.0Byte"），其余保留两位小数，如 "1.50MB"
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024: 1,572,864 bytes gives 1536 KB, then 1.5 MB, which is below 1
        // GB and prints as "1.50MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // The size is a double, so a small count keeps a decimal: 512 bytes prints as
            // "512.0Byte".
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString gives BigDecimal the short decimal form, so half-up
            // rounding to two places works on the printed digits.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
