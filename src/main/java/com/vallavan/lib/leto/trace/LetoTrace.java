/*
 * Wraps android.util.Log and gates d, i and w on a static flag that starts true, until
 * setDebugMode(false) turns it off.
 */
package com.vallavan.lib.leto.trace;

import android.util.Log;

/**
 * SDK日志：调试模式下输出d/i/w，e总是输出
 */
public class LetoTrace {
    private static boolean debug = true;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void d(String tag, String msg) {
        if (debug)
            Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (debug)
            Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (debug)
            Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
