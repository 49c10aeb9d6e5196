/*
 * Queries system services for the active network's type, the WiFi MAC address and the mobile
 * operator code. Every exception is caught, so each method returns an empty string rather than
 * throwing.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class NetUtil {

    /**
     * wifi/2g/3g/4g/5g，无网络或未知时为空串
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, or one that is not yet connected, counts as no network.
            if (info == null || !info.isConnected())
                return "";
            if (info.getType() == ConnectivityManager.TYPE_WIFI)
                return "wifi";
            // Only mobile subtypes are mapped by name; any subtype outside the listed cases,
            // including unknown ones, falls to the default and reports "3g".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2g";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5g";
                default:
                    return "3g";
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            // A null WifiInfo gives an empty string; otherwise whatever address the system reports
            // is returned as is.
            return info == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 运营商代码（MCC+MNC）
     */
    public static String getNop(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The first three digits are the MCC and the remaining digits are the MNC.
            return tm.getNetworkOperator();
        } catch (Exception e) {
            return "";
        }
    }
}
