/*
 * Static entry points that only forward to AdManager: init with a context, plus two switches.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.support.annotation.Keep;

/**
 * 广告模块入口，LetoComponent通过反射调用
 */
@Keep
public class LetoAd {
    public static void init(Context context) {
        AdManager.init(context);
    }

    // 策略（服务器或本地保存的）加载后是否自动预加载
    public static void setAutoPreload(boolean pre) {
        // One boolean drives two settings: the preloadRequested field and the fallback preload
        // flag always receive the same value.
        AdManager.preloadRequested = pre;
        AdManager.setFallbackPreloadEnabled(pre);
    }

    public static void setAdInit(boolean init) {
        AdManager.setAdInitEnabled(init);
    }
}
