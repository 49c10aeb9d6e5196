// Stand-in for the utilcode library's AppUtils: the app's version name from the PackageManager.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.pm.PackageManager;

public class AppUtils {
    public static String getAppVersionName() {
        Application app = ActivityUtils.app();
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
