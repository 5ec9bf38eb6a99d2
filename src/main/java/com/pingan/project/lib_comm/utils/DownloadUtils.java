package com.pingan.project.lib_comm.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes downloaded bodies into FileTool's folder.
 */
public class DownloadUtils {

    private DownloadUtils() {
    }

    /**
     * Saves the body as FileTool.getRootFilePath() + fileName, replacing an older file of that
     * name. Returns false when there is no body or the file cannot be written.
     */
    public static boolean DownloadImage(ResponseBody body, String fileName) {
        if (body == null) {
            return false;
        }
        File file = new File(FileTool.getRootFilePath() + fileName);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
