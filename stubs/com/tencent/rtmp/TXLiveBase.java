// Stand-in for the live-push SDK (its classes fail JVM verification and its pusher needs ARM-only native code): keeps the licence given; the licence check always refuses.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase instance = new TXLiveBase();
    private String licenceUrl;
    private String licenceKey;

    public static TXLiveBase getInstance() {
        return instance;
    }

    /**
     * Only stores both values; nothing is downloaded or verified, unlike the SDK.
     */
    public void setLicence(Context context, String url, String key) {
        licenceUrl = url;
        licenceKey = key;
    }
}
