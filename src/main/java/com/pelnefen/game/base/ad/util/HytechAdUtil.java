/*
 * Builds the device-parameter map sent with Hytech ad requests, and turns a Hytech ad response
 * into the MgcAdBean list that the shared ad code uses. buildDeviceParams gathers identifiers,
 * screen size, OS, locale, carrier and user agent, and encodes the connection through
 * getNetworkTypeCode. parseHytechAds reads the native material of the response's single ad and
 * parses its video snippet JSON with Gson. It maps the ids, action type and ad type onto one
 * MgcAdBean, and only video material (type 4) also gets titles, click and deeplink URLs, tracking
 * lists and a VideoBean. The methods are static and keep no state, so they can be called in any
 * order.
 */
package com.pelnefen.game.base.ad.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.bean.hytech.HytechAdResult;
import com.pelnefen.game.base.ad.bean.hytech.HytechVideoAd;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.bean.mgc.PlayPercentage;
import com.pelnefen.game.base.ad.bean.mgc.VideoBean;
import com.pelnefen.game.base.ad.bean.mgc.VideoExt;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HytechAdUtil {

    /**
     * 获取网络类型代号
     *
     * @param context
     * @return
     */
    public static int getNetworkTypeCode(Context context) {
        String networkType = NetUtil.getNetworkType(context);
        // Starts at 2, so null or any string not matched below reports 2. For example "4g" becomes
        // 5, following the code table written on the net_work entry in buildDeviceParams.
        int networkTypeCode = 2;
        if ("wifi".equals(networkType)) {
            networkTypeCode = 1;
        } else if ("2g".equals(networkType)) {
            networkTypeCode = 3;
        } else if ("3g".equals(networkType)) {
            networkTypeCode = 4;
        } else if ("4g".equals(networkType)) {
            networkTypeCode = 5;
        } else if ("5g".equals(networkType)) {
            networkTypeCode = 6;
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
        // The width and height strings go through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException and no map is returned. The same screen size fills both the
        // swidth/sheight pair and the width/height pair. The net_work entry is an int code, while
        // the other values are passed through as the helpers return them.
        Map<String, Object> deviceMap = new HashMap<>();
        /**
         * 渠道ID
         */
        deviceMap.put("channel_id", BaseAppUtil.getChannelID(context));


        /**
         * IMEI 设备IMEI号
         */
        deviceMap.put("id_imei", DeviceInfo.getIMEI(context));

        /**
         * IMSI 设备的IMSI号
         */
        deviceMap.put("id_imsi", DeviceInfo.getIMSI(context));

        /**
         * ANDROID_ID 设备的ANDROID_ID号
         */
        deviceMap.put("id_androidid", DeviceInfo.getAndroidID(context));

        /**
         * MAC 设备的mac地址
         */
        deviceMap.put("id_mac", NetUtil.getMacAddress(context));

        /**
         * 设备分辩率_宽 数值类型
         */
        deviceMap.put("swidth", Integer.parseInt(DeviceInfo.getPhoneWidth(context)));

        /**
         * 设备分辩率_高 数值类型
         */
        deviceMap.put("sheight", Integer.parseInt(DeviceInfo.getPhoneHeight(context)));

        /**
         * 设备型号(如华为A1)
         */
        deviceMap.put("model", DeviceInfo.getPhoneModel());

        /**
         * 手机品牌，如华为
         */
        deviceMap.put("brand", DeviceInfo.getPhoneBrand());

        /**
         * OS版本号
         */
        deviceMap.put("os_version", DeviceInfo.SdkRelease());

        /**
         * 网络类型： 1 wifi 2 其他 3 2G 4 3G 5 4g 6 5g
         */
        deviceMap.put("net_work", getNetworkTypeCode(context));

        /**
         * 语言
         */
        deviceMap.put("lg", DeviceInfo.getMobileLanguage(context));

        /**
         * 运营商
         */
        deviceMap.put("opt", NetUtil.getNop(context));

        /**
         * ua
         */
        deviceMap.put("ua", DeviceInfo.getUserAgent(context));

        /**
         * 素材宽度,数值类型
         */
        deviceMap.put("width", Integer.parseInt(DeviceInfo.getPhoneWidth(context)));

        /**
         * 素材高度,数值类型
         */
        deviceMap.put("height", Integer.parseInt(DeviceInfo.getPhoneHeight(context)));
        return deviceMap;
    }

    /**
     * 将有天的广告转换成约定的mgc使用的广告数据
     *
     * @param hytechAdResult
     * @return
     */
    public static List<MgcAdBean> parseHytechAds(Context context, HytechAdResult hytechAdResult) {
        // This list always ends up with exactly one bean, whatever the material type, even when
        // nothing beyond the ids and empty strings could be mapped.
        List<MgcAdBean> adBeans = new ArrayList<>();

        // ads and native_material are read without null checks, so the response must contain both.
        HytechAdResult.AdsBean.NativeMaterialBean nativeMaterialBean = hytechAdResult.getAds().getNative_material();
        // The video snippet is a JSON string. Gson returns null for a null snippet, which the
        // type-4 branch checks before use. Malformed JSON makes Gson throw JsonSyntaxException
        // before any bean is built.
        HytechVideoAd hytechVideoAd = new Gson().fromJson(nativeMaterialBean.getVideo_snippet(), new TypeToken<HytechVideoAd>() {
        }.getType());
        MgcAdBean mgcAdBean = new MgcAdBean();
        // The response's search id serves as both the position id and the ad id.
        mgcAdBean.setPosId(hytechAdResult.getSearch_id());
        mgcAdBean.setAdActionType(nativeMaterialBean.getInteraction_type());
        if (mgcAdBean.getAdActionType() == 2) {
            mgcAdBean.setAdActionType(2);
        }
        mgcAdBean.setAdActionIconUrl("");
        mgcAdBean.setAdId(hytechAdResult.getSearch_id());
        // Material types 2, 4 and 7 map to ad types 12, 5 and 0. For any other type setAdType is
        // never called, so the bean keeps whatever ad type it was constructed with.
        switch (nativeMaterialBean.getType()) {
            case 2:
                mgcAdBean.setAdType(12);
                break;
            case 4:
                mgcAdBean.setAdType(5);
                break;
            case 7:
                mgcAdBean.setAdType(0);
                break;
        }
        mgcAdBean.setAdIconUrl("");
        mgcAdBean.setAdHtmlContent("");
        // Only video material (type 4) with a parsed snippet is filled in further. Every other
        // type keeps just the ids, action type and empty strings set above.
        switch (nativeMaterialBean.getType()) {
            case 4: //视频
                if (hytechVideoAd != null) {
                    mgcAdBean.setAdIcon(hytechVideoAd.getVideo_logo());
                    mgcAdBean.setAdSubtitle("");
                    mgcAdBean.setAdTitle(hytechVideoAd.getTitle());
                    mgcAdBean.setAdTextContent(hytechVideoAd.getDesc());
                    mgcAdBean.setAlternateClickUrl(hytechVideoAd.getC_url());
                    // c_url is always stored as the alternate click URL, but it becomes the click
                    // URL only when the bean doesn't hold one yet.
                    if (TextUtils.isEmpty(mgcAdBean.getClickUrl())) {
                        mgcAdBean.setClickUrl(hytechVideoAd.getC_url());
                    }

                    mgcAdBean.setDeeplinkUrl(hytechVideoAd.getDp_url());
                    mgcAdBean.setDappDeepLinkReportUrls(hytechVideoAd.getDp_clk());

                    // The logo URL is the only picture URL. It is also reused as the cover image
                    // and end image in the VideoExt below.
                    List<String> picutres = new ArrayList<>();
                    picutres.add(hytechVideoAd.getLogo_url());
                    mgcAdBean.setAdPictureUrls(picutres);

                    mgcAdBean.setClickReportUrls(hytechVideoAd.getClk());
                    mgcAdBean.getExposeReportUrls().put("0", hytechVideoAd.getImp());

                    VideoBean videoBean = new VideoBean();
                    videoBean.setXmltype(2);
                    videoBean.setVastxml("");
                    videoBean.setVideourl(hytechVideoAd.getUrl());
                    videoBean.setIconurl(hytechVideoAd.getVideo_logo());
                    videoBean.setTitle(hytechVideoAd.getTitle());
                    videoBean.setDesc(hytechVideoAd.getDesc());
                    videoBean.setDuration(hytechVideoAd.getDuration());
                    videoBean.setWidth(hytechVideoAd.getWidth());
                    videoBean.setHeight(hytechVideoAd.getHeight());

                    // The VideoBean keeps the raw duration. This local copy uses 30 in place of 0,
                    // so the percentage division below never divides by zero.
                    int duration = hytechVideoAd.getDuration();
                    if (duration == 0) { //时长为0时默认30s
                        duration = 30;
                    }
                    if (hytechVideoAd.getVideo_imp() != null) {
                        for (int i = 0; i < hytechVideoAd.getVideo_imp().size(); i++) {
                            HytechVideoAd.VideoImpBean videoImpBean = hytechVideoAd.getVideo_imp().get(i);
                            // Turns each tracker's time into a share of the duration. For example,
                            // time 15 with duration 30 gives 15 * 100 / 30 = 50, and time 10 with
                            // a reported duration of 0 gives 10 * 100 / 30 = 33. Trackers are
                            // added in list order.
                            videoBean.getPlayPercentage().add(new PlayPercentage(videoImpBean.getTime() * 100 / duration, videoImpBean.getImp_url()));
                        }
                    }

                    // The download and install monitor lists are handed over as the snippet
                    // provides them, with no filtering.
                    mgcAdBean.setDappStartDownloadReportUrls(hytechVideoAd.getDownload_begin_monitor());
                    mgcAdBean.setDappDownloadedReportUrls(hytechVideoAd.getDownload_end_monitor());
                    mgcAdBean.setDappStartInstallReportUrls(hytechVideoAd.getInstallation_begin_monitor());
                    mgcAdBean.setDappInstalledReportUrls(hytechVideoAd.getInstallation_end_monitor());

                    VideoExt videoExt = new VideoExt();
                    videoExt.setPreimgurl(hytechVideoAd.getLogo_url()); //TODO 封面图，视频logo？
                    videoExt.setEndhtml(""); //TODO 视频播放完毕后底页的html没有
                    videoExt.setEndimgurl(hytechVideoAd.getLogo_url());
                    videoExt.setEndiconurl(hytechVideoAd.getVideo_logo());
                    videoExt.setEndtitle(hytechVideoAd.getTitle());
                    videoExt.setEnddesc(hytechVideoAd.getDesc());
                    videoExt.setEndbuttonurl(hytechVideoAd.getC_url());
                    videoExt.setEndbutton("");
                    videoExt.setEndcomments((long) (5000 + Math.random() % 10000));
                    videoExt.setEndrating(5L);
                    videoBean.setExt(videoExt);

                    mgcAdBean.setVideo(videoBean);

                    // Hytech video ads keep the video bottom bar shown, whereas parseJooMobAds
                    // hides it for every JooMob ad.
                    mgcAdBean.setHideVideoBottom(false);
                }
                break;
        }
        adBeans.add(mgcAdBean);
        return adBeans;
    }
}
