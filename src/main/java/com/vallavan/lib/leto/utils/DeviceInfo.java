/*
 * Collects device identifiers and display, build and locale facts. Each identifier getter turns a
 * null result into an empty string, and the telephony getters also catch any Throwable, such as a
 * denied permission, so callers never get an exception from them.
 */
package com.vallavan.lib.leto.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

public class DeviceInfo {

    /**
     * 无READ_PHONE_STATE权限或系统不允许时为空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 设备标识：IMEI，取不到时用Android ID
     */
    public static String getDeviceMark(Context context) {
        String imei = getIMEI(context);
        // An empty IMEI, for example when permission is denied, switches to the Android ID, which
        // may itself be empty.
        return TextUtils.isEmpty(imei) ? getAndroidID(context) : imei;
    }

    public static String getPhoneWidth(Context context) {
        // These are pixel sizes from the current display metrics, returned as strings; they follow
        // the current orientation.
        return String.valueOf(context.getResources().getDisplayMetrics().widthPixels);
    }

    public static String getPhoneHeight(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().heightPixels);
    }

    public static int getPhoneDensityDpi(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // densityDpi is a bucket value such as 480, not the exact physical density.
        return metrics.densityDpi;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String SdkRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getMobileLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Returns only the language code, for example "zh" for a zh_CN locale, without the
        // country.
        return locale == null ? "" : locale.getLanguage();
    }

    public static String getUserAgent(Context context) {
        // http.agent holds the platform's default HTTP user agent; if it is unset, an empty string
        // is returned.
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }
}
