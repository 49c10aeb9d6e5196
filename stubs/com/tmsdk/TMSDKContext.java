// Stand-in for the ad/coin-task SDK (not available here): init keeps the config and succeeds.
package com.tmsdk;

import android.content.Context;

public class TMSDKContext {
    private static AbsTMSConfig config;
    private static boolean logEnable;
    private static boolean autoConnection = true;

    public static boolean init(Context context, AbsTMSConfig tmsConfig) {
        config = tmsConfig;
        return true;
    }

    public static void setTMSDKLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void setAutoConnectionSwitch(Context context, boolean on) {
        autoConnection = on;
    }
}
