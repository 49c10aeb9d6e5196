/*
 * Reports the connection kind, the SIM operator group and a local IPv4 address as plain codes or
 * strings. Only the network-type query goes through the lazily created instance. The operator and
 * IP lookups are static and read nothing from it.
 */
package com.xs.healthtree.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络类型、运营商、本机 IP。
 */
public class NetTypeUtil {
    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static NetTypeUtil instance;
    private final Context context;

    private NetTypeUtil(Context context) {
        // Holding the application context keeps an Activity passed in from being retained by the
        // static instance.
        this.context = context.getApplicationContext();
    }

    public static NetTypeUtil getInstance(Context context) {
        if (instance == null) {
            instance = new NetTypeUtil(context);
        }
        return instance;
    }

    /**
     * 0 未知/无网络，1 WIFI，2 2G，3 3G，4 4G，5 5G
     */
    public int GetNetworkTypeInt() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Connected networks that are neither Wi-Fi nor mobile, such as Ethernet, report 0, the
        // same as no network.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            // Any mobile subtype not listed above, including an unknown one, is reported as 3.
            default:
                return 3;
        }
    }

    /**
     * 0 未知，1 移动，2 联通，3 电信（按 SIM 的 MCC+MNC）
     */
    public static int getSubscriptionOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        // With no SIM the operator string is usually empty rather than null, and it falls through
        // to the default of 0.
        if (op == null) {
            return 0;
        }
        switch (op) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }

    //本机 IPv4 地址，没有则为空串
    public static String getIPAddress(Context context) {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order. Any
            // exception, including a null interface list, gives the empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }
}
