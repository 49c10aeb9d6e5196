// Stand-in for the face-verification SDK (not available here): its log helper.
package com.alibaba.security.biometrics.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "RPSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
