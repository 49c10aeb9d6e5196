/*
 * Shorthand that delegates to MD5Util.encode for a lowercase MD5 hex string.
 */
package com.pelnefen.game.base.util;

public class MD5 {
    public static String md5(String text) {
        return MD5Util.encode(text);
    }
}
