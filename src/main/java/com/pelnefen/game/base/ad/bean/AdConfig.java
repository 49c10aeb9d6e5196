/*
 * Mutable settings for one platform. adType decides which of six position ids getPosId returns.
 * BaseAd reads getPlatform and getPosId once in its constructor, so the platform, setAdType and
 * the matching pos id setter must all be called before an ad is built from this config. The
 * remaining fields are written through setters or public assignment and only carried along.
 */
package com.pelnefen.game.base.ad.bean;

/**
 * 单个广告平台的配置，由广告策略生成
 */
public class AdConfig {
    /**
     * These are public and written directly. type and adType are separate fields, and only adType
     * affects getPosId.
     */
    public int type;
    public int id;
    public String app_id;
    public String app_token;
    public String url;
    public String bannerToken;
    public String videoToken;
    private String platform;
    private String appName;
    private int hb_max_coins;
    private int hb_min_coins;
    private int hb_rate;
    private int is_open_hb;
    private String pack;
    /**
     * This selects the id returned by getPosId. Its default of 0 picks banner_pos_id when
     * setAdType was never called.
     */
    private int adType;
    private int banner_width;
    private int banner_height;
    /**
     * Only one of these six is returned at a time. Setting one does not change adType, so a config
     * with only video_pos_id set but adType 0 returns null.
     */
    private String banner_pos_id;
    private String interstitial_pos_id;
    private String splash_pos_id;
    private String video_pos_id;
    private String video_horizontal_pos_id;
    private String feed_pos_id;
    private int skipVideoNum;
    private int task_success_coins;

    /**
     * 当前广告类型（0横幅 1插屏 4开屏 5视频 11横版视频 12信息流）的广告位id
     */
    public String getPosId() {
        // For example, after setAdType(11) and setVideo_horizontal_pos_id it returns that id. With
        // adType 5 it returns video_pos_id even if only the horizontal id was set, which gives
        // null.
        switch (adType) {
            case 0:
                return banner_pos_id;
            case 1:
                return interstitial_pos_id;
            case 4:
                return splash_pos_id;
            case 5:
                return video_pos_id;
            case 11:
                return video_horizontal_pos_id;
            case 12:
                return feed_pos_id;
            // Unlisted types, such as 2 or 3, give null, which BaseAd then stores as mPosId.
            default:
                return null;
        }
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_token(String app_token) {
        this.app_token = app_token;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setHb_max_coins(int hb_max_coins) {
        this.hb_max_coins = hb_max_coins;
    }

    public void setHb_min_coins(int hb_min_coins) {
        this.hb_min_coins = hb_min_coins;
    }

    public void setHb_rate(int hb_rate) {
        this.hb_rate = hb_rate;
    }

    public void setIs_open_hb(int is_open_hb) {
        this.is_open_hb = is_open_hb;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    /**
     * Changing this after an ad has been constructed does not update that ad, because BaseAd
     * copied the pos id at construction.
     */
    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setBanner_width(int banner_width) {
        this.banner_width = banner_width;
    }

    public void setBanner_height(int banner_height) {
        this.banner_height = banner_height;
    }

    public void setBanner_pos_id(String banner_pos_id) {
        this.banner_pos_id = banner_pos_id;
    }

    public void setInterstitial_pos_id(String interstitial_pos_id) {
        this.interstitial_pos_id = interstitial_pos_id;
    }

    public void setSplash_pos_id(String splash_pos_id) {
        this.splash_pos_id = splash_pos_id;
    }

    public void setVideo_pos_id(String video_pos_id) {
        this.video_pos_id = video_pos_id;
    }

    public String getVideo_horizontal_pos_id() {
        return video_horizontal_pos_id;
    }

    public void setVideo_horizontal_pos_id(String video_horizontal_pos_id) {
        this.video_horizontal_pos_id = video_horizontal_pos_id;
    }

    public void setFeed_pos_id(String feed_pos_id) {
        this.feed_pos_id = feed_pos_id;
    }

    public void setSkipVideoNum(int skipVideoNum) {
        this.skipVideoNum = skipVideoNum;
    }

    public void setTask_success_coins(int task_success_coins) {
        this.task_success_coins = task_success_coins;
    }
}
