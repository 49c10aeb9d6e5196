/*
 * Returns the device's last known location, preferring GPS over the network provider, and formats
 * it as a longitude,latitude string.
 */
package com.pelnefen.game.base.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * 最近一次已知位置（需定位权限）
 */
public class LocationUtil {

    public static Location getLocation(Context context, boolean useGps) {
        // Either fine or coarse permission is enough; with neither, null is returned before
        // LocationManager is touched.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getLastKnownLocation returns a cached fix or null, so no new position is requested.
            return lm.getLastKnownLocation(useGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * "经度,纬度"，无位置时为空串
     */
    public static String getLngAndLat(Context context) {
        Location location = getLocation(context, true);
        if (location == null)
            location = getLocation(context, false);
        // Longitude comes first: longitude 116.4 with latitude 39.9 gives "116.4,39.9".
        return location == null ? "" : location.getLongitude() + "," + location.getLatitude();
    }
}
