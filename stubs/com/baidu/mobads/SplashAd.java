// Stand-in for the ad SDK (not available here): the splash reports present, then dismissed, so the screen moves on.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    private static int maxVideoCacheMb;
    private SplashAdListener listener;

    /**
     * Reports present and dismissed at once here, with nothing put in the container.
     */
    public SplashAd(Context context, ViewGroup container, SplashAdListener l, String adPlaceId, boolean canClick) {
        listener = l;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onAdPresent();
                listener.onAdDismissed();
            }
        });
    }

    public static void setMaxVideoCacheCapacityMb(int mb) {
        maxVideoCacheMb = mb;
    }

    public void destroy() {
        listener = null;
    }
}
