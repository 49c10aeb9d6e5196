/*
 * Guards access to the TTAdSdk manager with a static flag that init sets.
 */
package com.xs.healthtree.Utils.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告管理器的持有者；TTAdSdk.init 在 BaseApplication 中完成后调用 init。
 */
public class TTAdManagerHolder {
    private static boolean sInit;

    public static void init(Context context) {
        sInit = true;
    }

    public static TTAdManager get() {
        // Calling get before init throws, so init must run at startup before any ad load asks for
        // the manager.
        if (!sInit) {
            throw new IllegalStateException("TTAdSdk is not init");
        }
        return TTAdSdk.getAdManager();
    }
}
