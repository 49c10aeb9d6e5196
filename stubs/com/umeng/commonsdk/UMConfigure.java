// Stand-in for the analytics SDK's UMConfigure (the served jar can't load here, see MobclickAgent): keeps the
// init state.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static boolean initialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static boolean getInitStatus() {
        return initialized;
    }

    /**
     * Both switches are ignored in this stub.
     */
    public static void setProcessEvent(boolean enabled) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
