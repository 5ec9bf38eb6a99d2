package com.pingan.project.lib_comm.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Algorithm: MD5 over the UTF-8 bytes of the text, written as 32 lowercase hex digits. Used for
 * request tokens, upload keys and the AES IV, so the server must use the same form.
 */
public class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5Util() {
    }

    /**
     * Null only if the platform has no MD5 (never on Android).
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            char[] chars = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                chars[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                chars[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(chars);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
