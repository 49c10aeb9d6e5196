// Stand-in for the analytics SDK's MobclickAgent (the served jar lacks the stack map frames the JVM checks, so it
// can't load here): events are written to the log, nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    /**
     * Ignored here; no pages are collected in any mode.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.d("MobclickAgent", eventId + " " + map);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d("MobclickAgent", eventId + " " + map);
    }

    public static void reportError(Context context, String error) {
        Log.e("MobclickAgent", error);
    }
}
