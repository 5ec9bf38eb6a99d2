package com.pingan.project.lib_comm.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small string cache on disk (cacheDir/ACache) whose entries expire. Each entry is one file named
 * by the key's MD5; its first line holds the expiry time in epoch milliseconds, the rest the
 * value.
 */
public class ACache {

    private static final String CACHE_DIR = "ACache";
    private static ACache instance;

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache(new File(context.getApplicationContext().getCacheDir(), CACHE_DIR));
        }
        return instance;
    }

    private File getFile(String key) {
        return new File(cacheDir, MD5Util.MD5(key));
    }

    /**
     * Stores value for saveTime seconds.
     */
    public synchronized void put(String key, String value, int saveTime) {
        long expiry = System.currentTimeMillis() + saveTime * 1000L;
        try (FileOutputStream out = new FileOutputStream(getFile(key))) {
            out.write((expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored value, or null when there is none or it has expired (an expired entry is
     * deleted).
     */
    public synchronized String getAsString(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int len = in.read(bytes, read, bytes.length - read);
                if (len == -1) {
                    break;
                }
                read += len;
            }
            String content = new String(bytes, 0, read, StandardCharsets.UTF_8);
            int split = content.indexOf('\n');
            if (split > 0 && System.currentTimeMillis() < Long.parseLong(content.substring(0, split))) {
                return content.substring(split + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        file.delete();
        return null;
    }
}
