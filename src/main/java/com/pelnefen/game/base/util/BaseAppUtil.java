/*
 * Static helpers over PackageManager and the system services: reading manifest meta-data from the
 * app's own ApplicationInfo, checking for and launching other installed packages, and downloading
 * or installing an APK. The meta-data getters all go through one lookup that turns any failure
 * into "no data". downloadApk queues a DownloadManager request and returns its id. installApk
 * opens an APK file that is already on disk with the package-archive type.
 */
package com.pelnefen.game.base.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

public class BaseAppUtil {

    /**
     * Looks up this package's ApplicationInfo with GET_META_DATA. Any failure in the lookup gives
     * null, so callers treat a failed lookup and an absent Bundle alike.
     */
    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMetaStringValue(Context context, String name) {
        Bundle bundle = metaData(context);
        // A missing Bundle and a missing key both give the empty string. A value of any other
        // type, such as an integer meta-data entry, becomes text through String.valueOf.
        if (bundle == null || bundle.get(name) == null)
            return "";
        return String.valueOf(bundle.get(name));
    }

    public static boolean getMetaBooleanValue(Context context, String name) {
        Bundle bundle = metaData(context);
        // Gives false without meta-data, without the key, or when the stored value is not a
        // boolean, since getBoolean then falls back to the default.
        return bundle != null && bundle.getBoolean(name, false);
    }

    /**
     * 渠道号，取自manifest的meta-data MGC_CHANNEL_ID
     */
    public static String getChannelID(Context context) {
        return getMetaStringValue(context, "MGC_CHANNEL_ID");
    }

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra details. The call throws when the package is not installed,
            // and the catch turns that into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasDeepLink(Context context, Intent intent) {
        // True when at least one activity accepts the intent under MATCH_DEFAULT_ONLY, that is,
        // one declaring the DEFAULT category that startActivity needs.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static void openAppByPackageName(Context context, String packageName) {
        // This is null when the package is missing or has no launcher activity; in that case
        // nothing starts and no error is raised.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets a Context that is not an activity start the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile) : Uri.fromFile(apkFile);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // GRANT_READ_URI_PERMISSION lets the installer read the content Uri it is given.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 用系统下载器下载到应用外部存储的Download目录，返回下载id
     */
    public static long downloadApk(Context context, String url, String title, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands in the app's own external files Download folder under fileName.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id names this download in later DownloadManager queries.
        return dm.enqueue(request);
    }
}
