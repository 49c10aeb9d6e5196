/*
 * A mutable material record with identity fields, display content, three click URLs plus a deep
 * link, downloadable app details, per-event report URL lists and an optional VideoBean. Fields are
 * public and most also have setters, so code may write them either way. Only exposeReportUrls and
 * clickReportUrls start non-null; every other list, and video, starts as null.
 */
package com.pelnefen.game.base.ad.bean.mgc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK统一的广告素材，各广告源的结果都转换成它
 */
public class MgcAdBean {
    /**
     * This is public and also settable through setPosId. platform has no setter, so it is only
     * ever set by direct assignment.
     */
    public String posId;
    public String platform;
    public String adId;
    /**
     * The two int types default to 0 until set.
     */
    public int adType;
    public int adActionType;
    public String adActionIconUrl;
    public String adIcon;
    public String adIconUrl;
    public String adLogo;
    public String adTitle;
    public String adSubtitle;
    public String adTextContent;
    public String adHtmlContent;
    public List<String> adPictureUrls;
    public int width;
    public int height;
    /**
     * There are three click targets in separate fields. Nothing in this class picks between them;
     * that choice belongs to the code reading the bean.
     */
    public String clickUrl;
    public String alternateClickUrl;
    public String lastResortClickUrl;
    public String deeplinkUrl;
    public String dappName;
    public String dappPkgName;
    public String dappIconUrl;
    /**
     * A long, unlike the int width and height. The unit is not stated here.
     */
    public long dappSize;
    /**
     * Starts as an empty HashMap, so callers can put entries without a null check. Each string key
     * maps to a list of URLs.
     */
    public Map<String, List<String>> exposeReportUrls = new HashMap<>();
    /**
     * Starts empty, but setClickReportUrls replaces it and can set it to null, after which readers
     * must check it again.
     */
    public List<String> clickReportUrls = new ArrayList<>();
    /**
     * These are single URLs, unlike the list-valued report fields.
     */
    public String mgcExposeReportUrl;
    public String mgcClickReportUrl;
    /**
     * These start null and are replaced wholesale by their setters. The caller's list object
     * itself is stored, so later changes to it show up here.
     */
    public List<String> dappStartDownloadReportUrls;
    public List<String> dappDownloadedReportUrls;
    public List<String> dappStartInstallReportUrls;
    public List<String> dappInstalledReportUrls;
    public List<String> dappOpenedReportUrls;
    public List<String> dappDeepLinkReportUrls;
    public List<String> landingPageShowReportUrls;
    public List<String> landingPageClickReportUrls;
    public List<String> landingPageCloseReportUrls;
    /**
     * Null unless a VideoBean was set.
     */
    public VideoBean video;
    /**
     * Both flags default to false until set.
     */
    public boolean hideVideoBottom;
    public boolean enableClickVideoPlaying;

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdActionType() {
        return adActionType;
    }

    public void setAdActionType(int adActionType) {
        this.adActionType = adActionType;
    }

    public void setAdActionIconUrl(String adActionIconUrl) {
        this.adActionIconUrl = adActionIconUrl;
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public void setAdLogo(String adLogo) {
        this.adLogo = adLogo;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setAdSubtitle(String adSubtitle) {
        this.adSubtitle = adSubtitle;
    }

    public void setAdTextContent(String adTextContent) {
        this.adTextContent = adTextContent;
    }

    public void setAdHtmlContent(String adHtmlContent) {
        this.adHtmlContent = adHtmlContent;
    }

    public void setAdPictureUrls(List<String> adPictureUrls) {
        this.adPictureUrls = adPictureUrls;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setAlternateClickUrl(String alternateClickUrl) {
        this.alternateClickUrl = alternateClickUrl;
    }

    public void setLastResortClickUrl(String lastResortClickUrl) {
        this.lastResortClickUrl = lastResortClickUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public void setDappName(String dappName) {
        this.dappName = dappName;
    }

    public void setDappPkgName(String dappPkgName) {
        this.dappPkgName = dappPkgName;
    }

    public void setDappIconUrl(String dappIconUrl) {
        this.dappIconUrl = dappIconUrl;
    }

    public void setDappSize(long dappSize) {
        this.dappSize = dappSize;
    }

    /**
     * Returns the live map, so entries added through it change this bean.
     */
    public Map<String, List<String>> getExposeReportUrls() {
        return exposeReportUrls;
    }

    /**
     * Replaces the list that started empty. Passing null removes it.
     */
    public void setClickReportUrls(List<String> clickReportUrls) {
        this.clickReportUrls = clickReportUrls;
    }

    public void setDappStartDownloadReportUrls(List<String> dappStartDownloadReportUrls) {
        this.dappStartDownloadReportUrls = dappStartDownloadReportUrls;
    }

    public void setDappDownloadedReportUrls(List<String> dappDownloadedReportUrls) {
        this.dappDownloadedReportUrls = dappDownloadedReportUrls;
    }

    public void setDappStartInstallReportUrls(List<String> dappStartInstallReportUrls) {
        this.dappStartInstallReportUrls = dappStartInstallReportUrls;
    }

    public void setDappInstalledReportUrls(List<String> dappInstalledReportUrls) {
        this.dappInstalledReportUrls = dappInstalledReportUrls;
    }

    public void setDappOpenedReportUrls(List<String> dappOpenedReportUrls) {
        this.dappOpenedReportUrls = dappOpenedReportUrls;
    }

    public void setDappDeepLinkReportUrls(List<String> dappDeepLinkReportUrls) {
        this.dappDeepLinkReportUrls = dappDeepLinkReportUrls;
    }

    public void setLandingPageShowReportUrls(List<String> landingPageShowReportUrls) {
        this.landingPageShowReportUrls = landingPageShowReportUrls;
    }

    public void setLandingPageClickReportUrls(List<String> landingPageClickReportUrls) {
        this.landingPageClickReportUrls = landingPageClickReportUrls;
    }

    public void setLandingPageCloseReportUrls(List<String> landingPageCloseReportUrls) {
        this.landingPageCloseReportUrls = landingPageCloseReportUrls;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public void setHideVideoBottom(boolean hideVideoBottom) {
        this.hideVideoBottom = hideVideoBottom;
    }

    public void setEnableClickVideoPlaying(boolean enableClickVideoPlaying) {
        this.enableClickVideoPlaying = enableClickVideoPlaying;
    }
}
