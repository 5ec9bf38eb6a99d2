/*
 * Extracts a zip file into a folder after checking each entry's path, and supplies the folder
 * where camera photos are saved.
 */
package com.pingan.project.pingan.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压与照片目录
 */
public class ZipUtil {

    /**
     * Unpacks the zip into destDir; false when it can't be read or an entry points outside destDir.
     */
    public static boolean unzip(Context context, String zipPath, String destDir) {
        File dest = new File(destDir);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(dest, entry.getName());
                // Canonical paths resolve ".." and links, so an entry "../x" under /data/out
                // becomes /data/x and fails the check below.
                String destPath = dest.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                // Adding the separator stops a sibling such as /data/output from passing for
                // /data/out; entries written before a failing one stay on disk.
                if (!filePath.equals(destPath) && !filePath.startsWith(destPath + File.separator)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A file entry may come without a directory entry for its folder, so the parent
                // folders are created here.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(zip, out);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // ZipInputStream.read returns -1 at the end of the current entry, so only that entry's
        // bytes are copied.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * The folder camera shots go to.
     */
    public static File getPhotoDir(Context context) {
        // Falls back to internal storage when getExternalFilesDir returns null, as it does when
        // external storage is unavailable.
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "photo");
        dir.mkdirs();
        return dir;
    }
}
