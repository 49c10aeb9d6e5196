/*
 * Resolves an "R.type.name" string to a resource id in the app's own package.
 */
package com.pelnefen.game.base.util;

import android.content.Context;

/**
 * 按名称取资源id，名称形如"R.string.xxx"
 */
public class MResource {
    public static int getIdByName(Context context, String name) {
        String[] parts = name.split("\\.");
        // Any other shape, such as "string.app_name", returns 0, as does an unknown name.
        if (parts.length != 3)
            return 0;
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
