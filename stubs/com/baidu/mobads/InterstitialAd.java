// Stand-in for the ad SDK (not available here): loads at once; when shown reports present, then dismissed.
package com.baidu.mobads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener l) {
        listener = l;
    }

    public void loadAd() {
        ready = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdReady();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Reports present and dismissed at once here, with nothing displayed.
     */
    public void showAd(Activity activity) {
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onAdPresent();
                listener.onAdDismissed();
            }
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
