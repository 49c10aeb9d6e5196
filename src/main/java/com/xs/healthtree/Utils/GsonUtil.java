/*
 * Shares one Gson instance, created once when the class loads, with every caller.
 */
package com.xs.healthtree.Utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
