/*
 * Maps each permission constant to an Android manifest permission string and to a user prompt, and
 * wraps the support-library checks around that mapping. isGranted, isShowPrompt and getPermissions
 * all go through getName, so getName alone decides which system permission a constant stands for.
 * getPromptMsg is separate text keyed on the same constants, meant for sending the user to the
 * permission settings.
 */
package com.xs.healthtree.Utils.Permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public enum PermissionCode {
    READ_PHONE_STATE,
    ACCESS_FINE_LOCATION,
    CAMERA,
    CALL_PHONE,
    READ_EXTERNAL_STORAGE,
    WRITE_EXTERNAL_STORAGE;
    /**
     * Each of the six constants has a case, so the result is never left empty for a non-null code;
     * a null code throws NullPointerException at the switch.
     */
    public static String getName(PermissionCode code){
        String name = "";
        switch (code){

            case ACCESS_FINE_LOCATION:
                name = Manifest.permission.ACCESS_FINE_LOCATION;
                break;

            case CAMERA:
                name = Manifest.permission.CAMERA;
                break;

            case CALL_PHONE:
                name = Manifest.permission.CALL_PHONE;
                break;

            case READ_EXTERNAL_STORAGE:
            // Both storage constants fall through to the write permission, so checking or
            // requesting READ_EXTERNAL_STORAGE acts on WRITE_EXTERNAL_STORAGE.
            case WRITE_EXTERNAL_STORAGE:
                name = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;

            case READ_PHONE_STATE:
                name = Manifest.permission.READ_PHONE_STATE;
                break;
        }
        return name;
    }

    public static boolean isGranted(Context context, PermissionCode code) {
        return ContextCompat.checkSelfPermission(context, getName(code)) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when an earlier request was denied and the system still lets the app ask; false when it
     * was never asked or when further prompts are blocked.
     */
    public static boolean isShowPrompt(Activity activity, PermissionCode code) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, getName(code));
    }

    public static String[] getPermissions(PermissionCode code){
        String[] permissions = {getName(code)};
        return permissions;
    }

    public static String getPromptMsg(PermissionCode code) {
        String msg = "";
        switch (code) {
            case READ_PHONE_STATE:
                msg = "需要获取您的手机信息，用于登录时记录您的设备，请到权限设置中开启“手机”权限";
                break;
            case CAMERA:
                msg = "需要获取拍照权限，请到权限设置中开启“相机”权限";
                break;
            case WRITE_EXTERNAL_STORAGE:
            case READ_EXTERNAL_STORAGE:
                msg = "需要获取读写权限，用于访问手机存储的文件，请到权限设置中开启“存储空间”权限";
                break;
            case ACCESS_FINE_LOCATION:
                msg = "需要获取定位权限，用于连接热点，请到权限设置中开启“位置信息”权限";
                break;
            case CALL_PHONE:
                msg = "需要拨打电话权限，请到权限设置中开启“电话”权限";
                break;
        }
        return msg;
    }
}
