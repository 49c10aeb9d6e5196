/*
 * Hashes text as UTF-8 with MD5 and renders the 16-byte digest as hex.
 */
package com.pelnefen.game.base.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class MD5Util {
    /**
     * 32位小写MD5
     */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest)
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
