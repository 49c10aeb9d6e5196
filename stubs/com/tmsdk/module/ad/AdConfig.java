// Stand-in for the ad/coin-task SDK (not available here): one ad position request.
package com.tmsdk.module.ad;

import android.os.Bundle;

public class AdConfig {
    public enum BUSINESS { COIN_VIDEO_EXIT, COIN_DOWNLOAD_APP_AD }

    public enum AD_KEY { AD_NUM }

    private final BUSINESS business;
    private final Bundle extra;

    public AdConfig(BUSINESS business, Bundle extra) {
        this.business = business;
        this.extra = extra;
    }
}
