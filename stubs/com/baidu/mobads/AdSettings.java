// Stand-in for the ad SDK (not available here): global ad settings.
package com.baidu.mobads;

public class AdSettings {
    private static boolean supportHttps = true;

    public static void setSupportHttps(boolean support) {
        supportHttps = support;
    }
}
