// Stand-in for the ad/coin-task SDK (not available here): there is no ad server, so requests find no ad (ads here are content the app plays itself).
package com.tmsdk.module.ad;

import java.util.HashMap;
import java.util.List;

public class AdManager {
    public void init() {
    }

    public HashMap<AdConfig, List<StyleAdEntity>> getMultPositionAdByList(List<AdConfig> configs, long timeoutMs) {
        return new HashMap<>();
    }

    public StyleAdEntity getSimplePositionAd(AdConfig config, long timeoutMs) {
        return null;
    }

    /**
     * These report calls do nothing; no display, click, download or install is sent anywhere.
     */
    public void onAdDisplay(StyleAdEntity ad) {
    }

    public void onAdClick(StyleAdEntity ad) {
    }

    public void onAdAppDownloadStart(StyleAdEntity ad) {
    }

    public void onAdAppDownloadSucceed(StyleAdEntity ad, String apkFile) {
    }

    public void onAdAppInstall(StyleAdEntity ad) {
    }

    public void onAdAppActive(StyleAdEntity ad) {
    }
}
