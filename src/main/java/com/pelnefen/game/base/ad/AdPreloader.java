/*
 * Keeps at most one preloaded video ad in a static slot. preload asks AdManager for the active
 * video config, destroys the previous ad, then creates and loads a new one.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;

import com.pelnefen.game.base.ad.bean.AdConfig;

/**
 * 按当前策略预加载一个激励视频广告
 */
public class AdPreloader {
    /**
     * Shared across calls and replaced on each successful preload, so only the latest ad stays
     * alive.
     */
    private static BaseVideoAd sVideoAd;

    public static void preload(Context context) {
        AdManager manager = AdManager.getInstance();
        if (manager == null)
            return;
        AdConfig config = manager.getActiveVideoAdConfig(false);
        if (config == null)
            return;
        // This is reached only after both lookups succeed, so a missing manager or config leaves
        // the old ad untouched.
        if (sVideoAd != null)
            sVideoAd.destroy();
        sVideoAd = manager.createVideoAd(context, config, null, 1, null);
        if (sVideoAd != null)
            sVideoAd.load();
    }
}
