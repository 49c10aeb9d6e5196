/*
 * Builds the device-parameter map sent with JooMob ad requests, and converts a JooMob ad response
 * into the MgcAdBean list used by the shared ad code. buildDeviceParams collects identifiers, OS
 * version, density, screen size, locale, carrier, MAC, user agent and, when one is available, the
 * location, with the connection coded by getNetworkTypeCode. parseJooMobAds maps one ad's text,
 * images, click target and reporting URLs onto a single MgcAdBean. It adds app download and
 * install trackers when adext is present, and builds a VideoBean with play-progress and
 * landing-page trackers when videoext is present. The methods are static and keep no state.
 */
package com.pelnefen.game.base.ad.util;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.bean.joomob.JooMobAdResult;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.bean.mgc.PlayPercentage;
import com.pelnefen.game.base.ad.bean.mgc.VideoBean;
import com.pelnefen.game.base.ad.bean.mgc.VideoExt;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.LocationUtil;
import com.pelnefen.game.base.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JooMobAdUtil
 * <p>
 * joomob广告平台工具类
 */
public class JooMobAdUtil {
    /**
     * 获取网络类型代号
     *
     * @param context
     * @return
     */
    public static int getNetworkTypeCode(Context context) {
        String networkType = NetUtil.getNetworkType(context);
        // Starts at 0, the "unknown" code documented on net_work, so null or unmatched strings
        // report 0. This table is one lower than the Hytech one: "4g" is 4 here but 5 in
        // HytechAdUtil.
        int networkTypeCode = 0;
        if ("wifi".equals(networkType)) {
            networkTypeCode = 1;
        } else if ("2g".equals(networkType)) {
            networkTypeCode = 2;
        } else if ("3g".equals(networkType)) {
            networkTypeCode = 3;
        } else if ("4g".equals(networkType)) {
            networkTypeCode = 4;
        } else if ("5g".equals(networkType)) {
            networkTypeCode = 5;
        }

        return networkTypeCode;
    }

    /**
     * 获取投放参数中的设备参数部分
     *
     * @param context
     * @return
     */
    public static Map<String, Object> buildDeviceParams(Context context) {
        // Screen width and height are sent twice. Under swidth/sheight they are parsed to ints,
        // where a non-numeric string throws NumberFormatException. Under adw/adh they are sent as
        // the raw strings.
        Map<String, Object> deviceMap = new HashMap<>();

        deviceMap.put("channel_id", BaseAppUtil.getChannelID(context));
        deviceMap.put("ime", DeviceInfo.getIMEI(context));//ime
        deviceMap.put("icc", DeviceInfo.getIMSI(context));//imsi

        deviceMap.put("ov", DeviceInfo.SdkRelease());//操作系统版本，例如4.4
        deviceMap.put("dpi", DeviceInfo.getPhoneDensityDpi(context));//屏幕像素密度
        deviceMap.put("swidth", Integer.parseInt(DeviceInfo.getPhoneWidth(context)));//宽
        deviceMap.put("sheight", Integer.parseInt(DeviceInfo.getPhoneHeight(context)));//高
        deviceMap.put("mdl", DeviceInfo.getPhoneModel());//机型
        deviceMap.put("brd", DeviceInfo.getPhoneBrand());//品牌

        deviceMap.put("aid", DeviceInfo.getAndroidID(context));//Android id

        deviceMap.put("lg", DeviceInfo.getMobileLanguage(context));//语言
        deviceMap.put("net_work", getNetworkTypeCode(context));//联网方式，包括：0未知，1 wifi，2 2G，3 3G，4 4G，5 5G
        deviceMap.put("opt", NetUtil.getNop(context));//运营商代码
        deviceMap.put("mac", NetUtil.getMacAddress(context));//mac地址
        deviceMap.put("adw", DeviceInfo.getPhoneWidth(context));//广告位宽度（px）
        deviceMap.put("adh", DeviceInfo.getPhoneHeight(context));//广告位高度（px）
        // Longitude and latitude are added as strings only when a location comes back. Otherwise
        // the lgd and ltd keys are left out of the map entirely.
        Location location = LocationUtil.getLocation(context, false);
        if (location != null) {
            deviceMap.put("lgd", String.valueOf(location.getLongitude()));//lgd经度
            deviceMap.put("ltd", String.valueOf(location.getLatitude()));//ltd纬度
        }
        deviceMap.put("ua", DeviceInfo.getUserAgent(context));//ua
        return deviceMap;
    }

    /**
     * 将JooMob的广告转换成约定的mgc使用的广告数据
     *
     * @param context
     * @param jooMobAdResult
     * @return
     */
    public static List<MgcAdBean> parseJooMobAds(Context context, JooMobAdResult jooMobAdResult) {
        // Always returns one bean, built from the response's single ad, which is read without a
        // null check.
        List<MgcAdBean> adBeans = new ArrayList<>();

        JooMobAdResult.AdBean adBean = jooMobAdResult.getAd();
        MgcAdBean mgcAdBean = new MgcAdBean();

        mgcAdBean.setAdLogo(adBean.getLogo());
        mgcAdBean.setDappIconUrl("");
        // When adext is present, the app name, size and start-download URLs get fixed empty
        // values, while the package and the downloaded, installed, opened and deeplink report
        // lists come from adext. Without adext none of these setters run.
        if (adBean.getAdext() != null) {

            mgcAdBean.setDappName("");
            mgcAdBean.setDappSize(0);
            mgcAdBean.setDappPkgName(adBean.getAdext().getPkg());

            mgcAdBean.setDappStartDownloadReportUrls(null); //TODO down标签不知道什么含义
            mgcAdBean.setDappDownloadedReportUrls(adBean.getAdext().getDownsucc());
            mgcAdBean.setDappInstalledReportUrls(adBean.getAdext().getInstallsucc());
            mgcAdBean.setDappOpenedReportUrls(adBean.getAdext().getAppactive());
            mgcAdBean.setDappDeepLinkReportUrls(adBean.getAdext().getKt());

        }
        mgcAdBean.setPosId("");
        mgcAdBean.setAdActionType(adBean.getAct());
        mgcAdBean.setAdTextContent(adBean.getTxt());
        mgcAdBean.setAdSubtitle("");
        mgcAdBean.setAdTitle(adBean.getTitle());
        mgcAdBean.setAdIcon(adBean.getIcon());
        mgcAdBean.setAdActionIconUrl("");
        mgcAdBean.setAdId("");
        mgcAdBean.setAlternateClickUrl(adBean.getLpg());

        // Action 1 sends clicks to the landing page, and any other action starts with an empty
        // click URL. For example, act 2 with no dplink leaves the click URL empty, though lpg is
        // still kept as the alternate click URL.
        if (adBean.getAct() == 1) {//1跳落地页
            mgcAdBean.setClickUrl(adBean.getLpg());
        } else {
            mgcAdBean.setClickUrl("");
        }

        // This check runs after the act check, so a non-empty dplink replaces the click URL for
        // every action and is also stored as the deeplink.
        if (!TextUtils.isEmpty(adBean.getDplink())) {//有dplink的话就用dplink，比lpg优先
            mgcAdBean.setClickUrl(adBean.getDplink());
            mgcAdBean.setDeeplinkUrl(adBean.getDplink());
        }

        mgcAdBean.setAdIconUrl("");

        // Holds up to three images, in img, img2, img3 order. Empty ones are skipped, so the list
        // may end up empty.
        List<String> pictures = new ArrayList<>();
        if (!TextUtils.isEmpty(adBean.getImg())) {
            pictures.add(adBean.getImg());
        }

        if (!TextUtils.isEmpty(adBean.getImg2())) {
            pictures.add(adBean.getImg2());
        }

        if (!TextUtils.isEmpty(adBean.getImg3())) {
            pictures.add(adBean.getImg3());
        }

        mgcAdBean.setAdPictureUrls(pictures);
        mgcAdBean.setAdHtmlContent("");
        mgcAdBean.setClickReportUrls(adBean.getClick());
        // Impression URLs are stored under key "0" of the expose map. The video branch clears this
        // map and reports the same URLs as landing-page show URLs instead.
        mgcAdBean.getExposeReportUrls().put("0", adBean.getImp());
        mgcAdBean.setLastResortClickUrl("");

        /**
         * 视频类
         */
        JooMobAdResult.AdBean.VideoextBean videoextBean = adBean.getVideoext();
        if (adBean.getVideoext() != null) {

            mgcAdBean.getExposeReportUrls().clear();

            VideoBean videoBean = new VideoBean();
            videoBean.setXmltype(2);
            videoBean.setVastxml("");
            videoBean.setVideourl(videoextBean.getVurl());
            videoBean.setIconurl("");//iconurl  logo  无
            videoBean.setTitle("");
            videoBean.setDesc("");
            videoBean.setDuration(videoextBean.getDuation());
            videoBean.setWidth(adBean.getAdw());
            videoBean.setHeight(adBean.getAdh());

            videoBean.setEndhtml(videoextBean.getVhtml());
            videoBean.setEndimg(videoextBean.getLpic());
            videoBean.setEndurl(videoextBean.getLurl());
            // The VideoBean keeps the raw duration. This local copy uses 30 in place of 0, so the
            // percentage division below never divides by zero.
            int duration = videoextBean.getDuation();
            if (duration == 0) { //时长为0时默认30s
                duration = 30;
            }
            if (videoextBean.getPt() != null && !videoextBean.getPt().isEmpty()) {

                // Each pt key is a play time parsed with Integer.parseInt, so a non-numeric key
                // throws. For example, key "15" with duration 30 gives 15 * 100 / 30 = 50. Entries
                // are added in the map's own iteration order.
                for (Map.Entry<String, List<String>> entrySet : videoextBean.getPt().entrySet()) {
                    int playTime = Integer.parseInt(entrySet.getKey());//播放时间
                    List<String> monitorUrls = entrySet.getValue();//监控链接
                    videoBean.getPlayPercentage().add(new PlayPercentage(playTime * 100 / duration, monitorUrls));
                }

            }

            VideoExt videoExt = new VideoExt();
            videoExt.setPreimgurl(""); //TODO 封面图，视频logo？
            videoExt.setEndhtml(videoextBean.getVhtml());
            videoExt.setEndimgurl(videoextBean.getLpic());
            videoExt.setEndiconurl("");
            videoExt.setEndtitle(adBean.getTitle());
            videoExt.setEnddesc(adBean.getTxt());
            videoExt.setEndbuttonurl(adBean.getLpg());
            videoExt.setEndbutton("");
            videoExt.setEndcomments((long) (5000 + Math.random() % 10000));
            videoExt.setEndrating(5L);
            videoBean.setExt(videoExt);

            mgcAdBean.setVideo(videoBean);

            /**
             * lpgclick 点击底部落地页上报链接
             * lpgclose  关闭上报链接
             */
            mgcAdBean.setLandingPageShowReportUrls(adBean.getImp());
            // These trackers are set through getVideo(), so they rely on the setVideo call above.
            // When vt is absent, the start and complete trackers and the landing-page close and
            // click URLs are left unset.
            if (videoextBean.getVt() != null) {
                mgcAdBean.getVideo().setSptrackers(videoextBean.getVt().getVs());
                mgcAdBean.getVideo().setCptrackers(videoextBean.getVt().getVc());
                mgcAdBean.setLandingPageCloseReportUrls(videoextBean.getVt().getLpgclose());
                mgcAdBean.setLandingPageClickReportUrls(videoextBean.getVt().getLpgclick());
            }
        }

        // Applies to every JooMob ad, video or not: clicks during playback are turned off and the
        // video bottom bar is hidden.
        mgcAdBean.setEnableClickVideoPlaying(false);
        mgcAdBean.setHideVideoBottom(true);
        adBeans.add(mgcAdBean);


        return adBeans;
    }


}
