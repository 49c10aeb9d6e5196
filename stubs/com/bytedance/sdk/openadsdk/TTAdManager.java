// Stand-in for the ad SDK (not available here): creates ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
    }

    /**
     * A fixed "0" here, while the SDK returns its own version string.
     */
    public String getSDKVersion() {
        return "0";
    }
}
