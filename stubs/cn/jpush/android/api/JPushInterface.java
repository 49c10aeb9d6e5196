// Stand-in for the push SDK (not available here): no push service exists here; the alias is kept in memory and printed, as the server prints its SMS.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * The body is empty here, whereas JPush's init starts its push service.
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        System.out.println("[push] alias set: " + newAlias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
