// Stand-in for the utilcode library's ActivityUtils: starts an activity from the application context.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;

public class ActivityUtils {
    static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Always uses the application context; the library prefers the top activity.
     */
    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app().startActivity(intent);
    }
}
