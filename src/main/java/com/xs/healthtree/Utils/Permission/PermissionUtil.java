/*
 * Helpers for the runtime-permission flow: check a permission by its manifest name, ask the system
 * for one or more, and show a dialog that opens this app's settings page when the user must change
 * it by hand. The request and settings calls cast the Context to Activity, so callers must pass an
 * Activity or get ClassCastException.
 */
package com.xs.healthtree.Utils.Permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.orhanobut.logger.Logger;

public class PermissionUtil {

    /**
     * Below API 23 permissions are granted at install time, so true is returned there without
     * using the check result; from 23 on the live result is returned.
     */
    public static boolean checkPermission(Context context, String permssionName) { // 例如 Manifest.permission.CAMERA
        boolean isGranted = true;
        if (Build.VERSION.SDK_INT >= 23) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(context,
                    permssionName)
                    == PackageManager.PERMISSION_GRANTED) {
                isGranted = true;
                Logger.i("jys-checkPermission", "PERMISSION_GRANTED" + android.support.v4.content.ContextCompat.checkSelfPermission(context,
                        permssionName));
            } else {
                isGranted = false;
                Logger.i("jys-checkPermission", "PERMISSION_DENIED" + android.support.v4.content.ContextCompat.checkSelfPermission(context,
                        permssionName));
            }
        } else {

            Logger.i("checkPermission", "M以下" + android.support.v4.content.ContextCompat.checkSelfPermission(context,
                    permssionName));
        }

        return isGranted;
    }

    /**
     * The Activity receives the answer in onRequestPermissionsResult with permisionRequestCode,
     * which tells this request apart from others.
     */
    public static void startRequestPermision(int permisionRequestCode, String[] permissionName, Context context) {
        ActivityCompat.requestPermissions((Activity) context, permissionName, permisionRequestCode);
    }

    /**
     * Back and outside touches do not dismiss the dialog; only its two buttons close it, and the
     * positive one opens the settings page.
     */
    public static void showTipGoSetting(String title, Context context) {
        new AlertDialog.Builder(context).setTitle(title)
                .setMessage("请在-应用设置-权限-中，允许APP使用该权限来测试")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        goToAppSetting(context);

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setCancelable(false).show();
    }

    /**
     * Opens the system details page for this app's package; the Activity sees the return in
     * onActivityResult with request code 123.
     */
    public static void goToAppSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        ((Activity) context).startActivityForResult(intent, 123);
    }
}
