/*
 * A plain mutable holder with one string for the manager and one per ad kind. Nothing here
 * validates a name, and unset entries stay null, so readers must handle a missing class for any
 * kind.
 */
package com.pelnefen.game.base.ad.bean;

/**
 * 广告平台的各类广告实现类名
 */
public class AdClassMapping {
    /**
     * Kept separate from the per-kind names. Every field is set on its own, so a mapping can name
     * a manager with no ad classes, or the reverse.
     */
    private String manager;
    private String banner;
    private String splash;
    private String video;
    private String interstitial;
    private String feed;

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getSplash() {
        return splash;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }
}
