/*
 * Reads and writes values in one private preferences file, picking the typed put from the value's
 * runtime class.
 */
package com.xs.healthtree.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储，按默认值/参数的类型读写同一个 SharedPreferences 文件。
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Integer, Boolean, Float and Long keep their own type; everything else, such as a Double or a
     * String, is stored as toString text.
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null value is stored through putString(null), which removes the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates memory at once and writes to disk asynchronously, so an immediate getParam
        // already sees the value.
        editor.apply();
    }

    /**
     * 未存过时返回默认值；默认值为 String 时，存的是别的类型（如 int 的 id）也按字符串返回。
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        // Reading through getAll avoids the ClassCastException that a typed getter throws when the
        // stored type differs.
        Object value = sp(context).getAll().get(key);
        if (value == null) {
            return defaultObject;
        }
        // Example: a stored Integer 12 read with default "" returns "12". With any non-String
        // default, the stored object is returned with its own type, so a Double saved earlier
        // comes back as a String.
        return defaultObject instanceof String ? String.valueOf(value) : value;
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
