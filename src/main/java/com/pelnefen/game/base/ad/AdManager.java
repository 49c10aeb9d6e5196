/*
 * Chooses ad platforms from a server-fetched policy and creates their ad objects by reflection.
 * The constructor registers a mapping of platform key to manager and per-format class names for
 * each platform whose manager class loads, then posts loadPolicy. loadPolicy fetches the policy
 * through AdPolicyFetcher, reconciles it with the copies kept in AdControl, and on the main looper
 * initialises each mapped platform and may preload. Callers ask a getActive*AdConfig method for
 * the next usable strategy of a format, then pass that AdConfig to a create method that
 * instantiates the mapped class. The policy, the per-format cursor fields and the static flags are
 * state shared by all these calls.
 */
package com.pelnefen.game.base.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.TimeUtil;
import com.pelnefen.game.base.ad.bean.AdClassMapping;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.MgcAdNewPolicy;
import com.pelnefen.game.base.ad.net.AdPolicyFetcher;
import com.pelnefen.game.base.ad.net.IAdCallback;
import com.pelnefen.game.base.db.AdControl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 广告管理：按广告策略选择广告平台，并通过反射初始化、创建各平台的广告
public class AdManager {

    /**
     * Singleton written only by init; getInstance hands it out and returns null until init has
     * run.
     */
    public static AdManager instance;
    public Context appContext;
    /**
     * The policy currently in force. loadPolicy replaces it, and consumeVideoShowCount and
     * consumeBannerShowCount decrement show counts inside it in place, so every getActive* lookup
     * sees those decrements at once.
     */
    public MgcAdNewPolicy policy;
    /**
     * Key: 广告平台名称；value: 广告类名列表
     */
    public HashMap<String, AdClassMapping> adClassMappings;
    /**
     * Emptied each time a policy is applied, just before the platforms are re-initialised on the
     * main looper.
     */
    public List<AdConfig> configs = new ArrayList<>();
    /**
     * Set only by the success callback of loadPolicy. The failure callback leaves it false, so
     * ensurePolicyLoaded keeps retrying the fetch.
     */
    public boolean policyLoaded = false;

    public boolean isPolicyLoaded() {
        return policyLoaded;
    }

    /**
     * Per-format cursors into policy.getAdstrategyinfo(). A getActive* lookup starts scanning at
     * its cursor and stores the index it picks. -1 means the last scan found nothing, so the next
     * lookup restarts at 0. An index at or past the list size also restarts at 0.
     */
    public int videoStrategyIndex = 0;
    public int bannerStrategyIndex = 0;
    public int interstitialStrategyIndex = 0;
    public int splashStrategyIndex = 0;
    public int feedStrategyIndex = 0;


    /**
     * Set to true by initStrategyAds when the policy names a "tm", "integralwall" or
     * "integralwallmix" platform that has a mapping. It is never reset to false here.
     */
    public static boolean integralWallEnabled;
    /**
     * Gates automatic preloading only on the failure path of loadPolicy, where the saved active
     * policy is used instead of a fresh one.
     */
    public static boolean fallbackPreloadEnabled = false;
    /**
     * When false, the runnables posted by loadPolicy skip initStrategyAds but still evaluate
     * preloading.
     */
    public static boolean adInitEnabled = true;
    /**
     * Gates automatic preloading on the success path of loadPolicy. It becomes true only through
     * preloadAd, so a manual preload request also enables later automatic ones.
     */
    public static boolean preloadRequested = false;

    /**
     * 初始化AdManager
     * @param context
     */
    public static void init(Context context) {
        // Only the first call creates the instance. Later calls are ignored even if they pass a
        // different context, so the first context is the one used for the life of the process.
        if (instance == null)
            instance = new AdManager(context);
    }

    @Keep
    public static AdManager getInstance() {
        // Logs an error but still returns the null instance when init has not run, so callers must
        // null-check the result.
        if (instance == null)
            LetoTrace.e("AdManager", "广告SDK未初始化。。。");
        return instance;
    }

    public AdManager(Context context) {
        // The map must exist before initAdMappings fills it. initAdMappings also needs appContext,
        // which is why both fields are set first.
        this.adClassMappings = new HashMap<>();
        this.appContext = context;
        initAdMappings();
    }

    /**
     * Fully qualified name of the integral-wall manager. Every Tm* forwarding method resolves it
     * by reflection, and initAdMappings registers it under three keys.
     */
    public String tmAdManagerClass = "com.pelnefen.game.ad.tm.TmADManager";

    //广告平台名称-类名映射 init()时，初始化
    public void initAdMappings() {
        // AdControl must be initialised before loadPolicy is posted below, because loadPolicy
        // reads and writes the saved policy strings and the pull time through it.
        AdControl.init(appContext);
        // Each block runs only when the platform's manager class can be loaded. The banner,
        // splash, video and other class names are stored unchecked, so a missing format class
        // surfaces later as a caught ClassNotFoundException and a null ad. The map key must equal
        // the strategy name sent in the policy exactly, because HashMap lookups are
        // case-sensitive.
        if (isClassAvailable("com.pelnefen.game.ad.xiaomi.XiaoMiADManager")) {
            AdClassMapping xiaoMiAdClassMapping = new AdClassMapping();
            xiaoMiAdClassMapping.setManager("com.pelnefen.game.ad.xiaomi.XiaoMiADManager");
            xiaoMiAdClassMapping.setBanner("com.pelnefen.game.ad.xiaomi.XiaoMiBannerAD");
            xiaoMiAdClassMapping.setSplash("com.pelnefen.game.ad.xiaomi.XiaoMiSplashAD");
            xiaoMiAdClassMapping.setVideo("com.pelnefen.game.ad.xiaomi.XiaoMiVideoAD");
            xiaoMiAdClassMapping.setInterstitial("com.pelnefen.game.ad.xiaomi.XiaoMiInterstitialAD");
            this.adClassMappings.put("xiaomi", xiaoMiAdClassMapping);
        }

        if (isClassAvailable("com.pelnefen.game.ad.oppo.OppoADManager")) {
            AdClassMapping oppoAdClassMapping = new AdClassMapping();
            oppoAdClassMapping.setManager("com.pelnefen.game.ad.oppo.OppoADManager");
            oppoAdClassMapping.setBanner("com.pelnefen.game.ad.oppo.OppoBannerAD");
            oppoAdClassMapping.setSplash("com.pelnefen.game.ad.oppo.OppoSplashAD");
            oppoAdClassMapping.setInterstitial("com.pelnefen.game.ad.oppo.OppoInterstitialAD");
            oppoAdClassMapping.setVideo("com.pelnefen.game.ad.oppo.OppoVideoAD");
            this.adClassMappings.put("oppo", oppoAdClassMapping);
        }

        if (isClassAvailable("com.pelnefen.game.ad.vivo.VivoADManager")) {
            AdClassMapping vivoAdClassMapping = new AdClassMapping();
            vivoAdClassMapping.setManager("com.pelnefen.game.ad.vivo.VivoADManager");
            vivoAdClassMapping.setBanner("com.pelnefen.game.ad.vivo.VivoBannerAD");
            vivoAdClassMapping.setSplash("com.pelnefen.game.ad.vivo.VivoSplashAD");
            vivoAdClassMapping.setInterstitial("com.pelnefen.game.ad.vivo.VivoInterstitialAD");
            this.adClassMappings.put("vivo", vivoAdClassMapping);
        }

        if (isClassAvailable("com.pelnefen.game.ad.baidu.BaiduADManager")) {
            AdClassMapping baiduAdClassMapping = new AdClassMapping();
            baiduAdClassMapping.setManager("com.pelnefen.game.ad.baidu.BaiduADManager");
            baiduAdClassMapping.setBanner("com.pelnefen.game.ad.baidu.BaiduBannerAD");
            baiduAdClassMapping.setVideo("com.pelnefen.game.ad.baidu.BaiduVideoAD");
            baiduAdClassMapping.setSplash("com.pelnefen.game.ad.baidu.BaiduSplashAD");
            baiduAdClassMapping.setInterstitial("com.pelnefen.game.ad.baidu.BaiduInterstitialAD");
            this.adClassMappings.put("baidu", baiduAdClassMapping);

        }


        if (isClassAvailable("com.pelnefen.game.ad.toutiao.ToutiaoADManager")) {
            AdClassMapping toutiaoADClassMapping = new AdClassMapping();
            toutiaoADClassMapping.setManager("com.pelnefen.game.ad.toutiao.ToutiaoADManager");
            toutiaoADClassMapping.setBanner("com.pelnefen.game.ad.toutiao.ToutiaoBannerAD");
            toutiaoADClassMapping.setSplash("com.pelnefen.game.ad.toutiao.ToutiaoSplashAD");
            toutiaoADClassMapping.setVideo("com.pelnefen.game.ad.toutiao.ToutiaoVideoAD");
            toutiaoADClassMapping.setInterstitial("com.pelnefen.game.ad.toutiao.ToutiaoInterstitialAD");
            toutiaoADClassMapping.setFeed("com.pelnefen.game.ad.toutiao.ToutiaoFeedAD");
            this.adClassMappings.put("toutiao", toutiaoADClassMapping);
        }

        if (isClassAvailable("com.pelnefen.game.ad.gdt.GDTADManager")) {
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.gdt.GDTADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.gdt.GDTBannerAD");
            adClassMapping.setSplash("com.pelnefen.game.ad.gdt.GDTSplashAD");
            adClassMapping.setVideo("com.pelnefen.game.ad.gdt.GDTVideoAD");
            adClassMapping.setFeed("com.pelnefen.game.ad.gdt.GDTFeedAD");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.gdt.GDTInterstitialAD");
            this.adClassMappings.put("gdt", adClassMapping);
        }

        if (isClassAvailable("com.pelnefen.game.ad.inmobi.InmobiADManager")){
            AdClassMapping inmobiADClassMapping = new AdClassMapping();
            inmobiADClassMapping.setManager("com.pelnefen.game.ad.inmobi.InmobiADManager");
            inmobiADClassMapping.setBanner("com.pelnefen.game.ad.inmobi.InmobiBannerAD");
            inmobiADClassMapping.setSplash("com.pelnefen.game.ad.inmobi.InmobiSplashAD");
            inmobiADClassMapping.setVideo("com.pelnefen.game.ad.inmobi.InmobiVideoAD");
            inmobiADClassMapping.setInterstitial("com.pelnefen.game.ad.inmobi.InmobiInterstitialAD");
            this.adClassMappings.put("inmobi", inmobiADClassMapping);
        }


        if (isClassAvailable("com.pelnefen.game.ad.applovin.AppLovinADManager")){
            AdClassMapping applovinADClassMapping = new AdClassMapping();
            applovinADClassMapping.setManager("com.pelnefen.game.ad.applovin.AppLovinADManager");
            applovinADClassMapping.setBanner("com.pelnefen.game.ad.applovin.ApplovinBannerAD");
            applovinADClassMapping.setSplash("com.pelnefen.game.ad.applovin.ApplovinSplashAD");
            applovinADClassMapping.setVideo("com.pelnefen.game.ad.applovin.ApplovinVideoAD");
            applovinADClassMapping.setInterstitial("com.pelnefen.game.ad.applovin.ApplovinInterstitialAD");
            this.adClassMappings.put("applovin", applovinADClassMapping);
        }

        // This platform registers only a video class. Its banner, splash, interstitial and feed
        // names stay unset, so the lookups that require those classes never choose it.
        if (isClassAvailable("com.pelnefen.game.ad.muzhiwan.MzwADManager")){
            AdClassMapping muzhiwanADClassMapping = new AdClassMapping();
            muzhiwanADClassMapping.setManager("com.pelnefen.game.ad.muzhiwan.MzwADManager");
            muzhiwanADClassMapping.setVideo("com.pelnefen.game.ad.muzhiwan.MzwVideoAD");
            this.adClassMappings.put("muzhiwan", muzhiwanADClassMapping);
        }

        if (isClassAvailable("com.pelnefen.game.ad.lenovo.LenovoADManager")){
            AdClassMapping lenovoADClassMapping = new AdClassMapping();
            lenovoADClassMapping.setManager("com.pelnefen.game.ad.lenovo.LenovoADManager");
            lenovoADClassMapping.setBanner("com.pelnefen.game.ad.lenovo.LenovoBannerAD");
            lenovoADClassMapping.setInterstitial("com.pelnefen.game.ad.lenovo.LenovoInterstitialAD");
            lenovoADClassMapping.setSplash("com.pelnefen.game.ad.lenovo.LenovoSplashAD");
            lenovoADClassMapping.setVideo("com.pelnefen.game.ad.lenovo.LenovoVideoAD");
            this.adClassMappings.put("lenovo", lenovoADClassMapping);
        }

        if (isClassAvailable("com.pelnefen.game.ad.admob.AdmobADManager")){
            AdClassMapping admobADClassMapping = new AdClassMapping();
            admobADClassMapping.setManager("com.pelnefen.game.ad.admob.AdmobADManager");
            admobADClassMapping.setBanner("com.pelnefen.game.ad.admob.AdmobBannerAD");
            admobADClassMapping.setInterstitial("com.pelnefen.game.ad.admob.AdmobInterstitialAD");
            admobADClassMapping.setVideo("com.pelnefen.game.ad.admob.AdmobVideoAD");
            this.adClassMappings.put("admob", admobADClassMapping);
        }

        if (isClassAvailable("com.pelnefen.game.ad.ironsource.IronSourceADManager")){
            AdClassMapping ironsourceADClassMapping = new AdClassMapping();
            ironsourceADClassMapping.setManager("com.pelnefen.game.ad.ironsource.IronSourceADManager");
            ironsourceADClassMapping.setBanner("com.pelnefen.game.ad.ironsource.IronSourceBannerAD");
            ironsourceADClassMapping.setInterstitial("com.pelnefen.game.ad.ironsource.IronSourceInterstitialAD");
            ironsourceADClassMapping.setVideo("com.pelnefen.game.ad.ironsource.IronSourceVideoAD");
            this.adClassMappings.put("ironsource", ironsourceADClassMapping);
        }

        if (isClassAvailable("com.pelnefen.game.ad.unity.UnityADManager")){
            AdClassMapping unityADClassMapping = new AdClassMapping();
            unityADClassMapping.setManager("com.pelnefen.game.ad.unity.UnityADManager");
            unityADClassMapping.setBanner("com.pelnefen.game.ad.unity.UnityBannerAD");
            unityADClassMapping.setInterstitial("com.pelnefen.game.ad.unity.UnityInterstitialAD");
            unityADClassMapping.setVideo("com.pelnefen.game.ad.unity.UnityVideoAD");
            this.adClassMappings.put("unity", unityADClassMapping);
        }

        if (isClassAvailable("com.pelnefen.game.ad.mopub.MopubADManager")){
            AdClassMapping mopubADClassMapping = new AdClassMapping();
            mopubADClassMapping.setManager("com.pelnefen.game.ad.mopub.MopubADManager");
            mopubADClassMapping.setBanner("com.pelnefen.game.ad.mopub.MopubBannerAD");
            mopubADClassMapping.setInterstitial("com.pelnefen.game.ad.mopub.MopubInterstitialAD");
            mopubADClassMapping.setVideo("com.pelnefen.game.ad.mopub.MopubVideoAD");
            this.adClassMappings.put("mopub", mopubADClassMapping);
        }

        if (isClassAvailable("com.pelnefen.game.ad.reaper.ReaperADManager")){
            AdClassMapping reaperADClassMapping = new AdClassMapping();
            reaperADClassMapping.setManager("com.pelnefen.game.ad.reaper.ReaperADManager");
            reaperADClassMapping.setBanner("com.pelnefen.game.ad.reaper.ReaperBannerAD");
            reaperADClassMapping.setVideo("com.pelnefen.game.ad.reaper.ReaperVideoAD");
            this.adClassMappings.put("reaper", reaperADClassMapping);
        }

        if (isClassAvailable("com.pelnefen.game.ad.fengfei.FengfeiADManager")){
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.fengfei.FengfeiADManager");
            adClassMapping.setInterstitial("com.pelnefen.game.ad.fengfei.FengfeiInterstitialAD");
            adClassMapping.setBanner("com.pelnefen.game.ad.fengfei.FengfeiBannerAD");
            adClassMapping.setVideo("com.pelnefen.game.ad.fengfei.FengfeiVideoAD");
            this.adClassMappings.put("fengfei", adClassMapping);
        }

        if (isClassAvailable("com.pelnefen.game.ad.juliang.JuliangADManager")){
            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.juliang.JuliangADManager");
            adClassMapping.setBanner("com.pelnefen.game.ad.juliang.JuliangBannerAD");
            adClassMapping.setVideo("com.pelnefen.game.ad.juliang.JuliangVideoAD");
            this.adClassMappings.put("juliang", adClassMapping);
        }


        // The same manager is registered under three keys, each with only a manager class. This
        // lets initStrategyAds and initPlatformAd handle any of the three integral-wall strategy
        // names. No format classes are set, so the banner, interstitial, splash and feed lookups
        // never select these keys.
        if (isClassAvailable("com.pelnefen.game.ad.tm.TmADManager")){
            AdClassMapping tmAdClassMapping = new AdClassMapping();
            tmAdClassMapping.setManager("com.pelnefen.game.ad.tm.TmADManager");
            this.adClassMappings.put("tm", tmAdClassMapping);

            AdClassMapping adClassMapping = new AdClassMapping();
            adClassMapping.setManager("com.pelnefen.game.ad.tm.TmADManager");
            this.adClassMappings.put("integralwall", adClassMapping);

            AdClassMapping adClassMapping1 = new AdClassMapping();
            adClassMapping1.setManager("com.pelnefen.game.ad.tm.TmADManager");
            this.adClassMappings.put("integralwallmix", adClassMapping1);
        }


        if (isClassAvailable("com.pelnefen.game.ad.maplehaze.MaplehazeADManager")) {
            AdClassMapping maplehazeADClassMapping = new AdClassMapping();
            maplehazeADClassMapping.setManager("com.pelnefen.game.ad.maplehaze.MaplehazeADManager");
            maplehazeADClassMapping.setBanner("com.pelnefen.game.ad.maplehaze.MaplehazeBannerAD");
            maplehazeADClassMapping.setVideo("com.pelnefen.game.ad.maplehaze.MaplehazeRewardVideoAD");
            maplehazeADClassMapping.setSplash("com.pelnefen.game.ad.maplehaze.MaplehazeSplashAD");
            maplehazeADClassMapping.setInterstitial("com.pelnefen.game.ad.maplehaze.MaplehazeInterstitialAD");
            this.adClassMappings.put("maplehaze", maplehazeADClassMapping);
        }

        // Registered so that containsKey passes in initStrategyAds, which then skips "mgc_ad" on
        // purpose. Its manager is never constructed through initPlatformAd from that loop.
        if (isClassAvailable("com.vallavan.lib.leto.api.adpush.PushAppManager")) {
            AdClassMapping adPushADClassMapping = new AdClassMapping();
            adPushADClassMapping.setManager("com.vallavan.lib.leto.api.adpush.PushAppManager");
            this.adClassMappings.put("mgc_ad", adPushADClassMapping);
        }


        // Handler needs a Looper on the constructing thread. One is prepared here if the thread
        // has none, and loadPolicy is posted to it instead of being called inside the constructor.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        new Handler(Looper.myLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadPolicy();
            }
        });
    }

    /**
     * 确保广告策略已加载。若策略未加载则触发加载。
     *
     * @return 策略是否已加载
     */
    public boolean ensurePolicyLoaded() {
        // Returns policyLoaded as it stands right after loadPolicy returns. It reports true on
        // this call only if the fetch callback has already run. Otherwise it stays false until the
        // success callback fires.
        if (!policyLoaded) {
            loadPolicy();
        }
        return policyLoaded;
    }

    /**
     * 校验广告策略是否有效（adstrategy 不为空且小于 5）
     */
    private boolean isValidPolicy(MgcAdNewPolicy adPolicy) {
        // The adstrategy string is parsed as an int: "3" passes and "7" fails. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException instead of returning false.
        return adPolicy != null && !TextUtils.isEmpty(adPolicy.getAdstrategy())
                && Integer.parseInt(adPolicy.getAdstrategy()) < 5;
    }

    /**
     * 获取广告策略，获取失败时使用本地保存的策略
     */
    public void loadPolicy() {
        // Flow: fetch the policy. On success, choose between the fresh policy and the saved active
        // copy, persist as needed, then init and maybe preload on the main looper. On failure,
        // fall back to the saved active copy and do the same. The two preload branches depend on
        // different flags.
        AdPolicyFetcher.fetchPolicy(appContext, new AdPolicyFetcher.PolicyCallback() {
            @Override
            public void onPolicyLoaded(final MgcAdNewPolicy adPolicy) {
                if (adPolicy != null && isValidPolicy(adPolicy)) {
                    // The fresh policy is serialised so that it can be compared, as text, with the
                    // server copy saved on a previous run.
                    String currentPolicyString = new Gson().toJson(adPolicy);
                    long time = AdControl.getPullTime();
                    String adConfig = AdControl.getAdConfig();
                    String activeAdConfig = AdControl.getActiveAdConfig();
                    long currentTime = System.currentTimeMillis();
                    boolean isOneDay = false;
                    // Both timestamps are passed to TimeUtil.isSameDay as decimal strings of epoch
                    // milliseconds. A stored pull time of 0 means none was saved, and isOneDay
                    // then stays false.
                    if (time != 0) {
                        isOneDay = TimeUtil.isSameDay(currentTime + "", time + "");
                    }

                    // The saved active copy is reused only when a pull time exists, both saved
                    // strings are present, the fresh JSON equals the saved server copy ignoring
                    // case, and it is still the same day. For example, an unchanged policy fetched
                    // again on the same day keeps the decremented show counts, while the same
                    // policy fetched on a later day resets them.
                    if (time != 0 && !TextUtils.isEmpty(adConfig) && !TextUtils.isEmpty(activeAdConfig)) {
                        if (!TextUtils.isEmpty(currentPolicyString) && currentPolicyString.equalsIgnoreCase(adConfig) && isOneDay) {
                            try {
                                // The active copy is the one consumeVideoShowCount and
                                // consumeBannerShowCount rewrite after decrementing. Restoring it
                                // keeps today's consumed show counts instead of the full counts
                                // sent by the server.
                                policy = new Gson().fromJson(activeAdConfig, new TypeToken<MgcAdNewPolicy>() {
                                }.getType());
                                LetoTrace.d("RewardedVideoAdModule", "skip ad policy.");
                            } catch (Throwable e) {
                                // If the saved active copy no longer parses, the fresh policy
                                // replaces it, and both saved strings are rewritten so the next
                                // run compares against valid data.
                                policy = adPolicy;
                                AdControl.saveAdConfig(new Gson().toJson(policy));
                                AdControl.saveActiveAdConfig(new Gson().toJson(policy));
                                LetoTrace.d("RewardedVideoAdModule", "The old policy exception. reset ad policy.");
                            }
                            LetoTrace.d("RewardedVideoAdModule", "skip ad policy.");
                        } else {
                            // The policy changed or the day rolled over. The server copy and the
                            // active copy are both overwritten with the fresh JSON, so show counts
                            // start again from the server values.
                            AdControl.saveAdConfig(currentPolicyString);
                            AdControl.saveActiveAdConfig(currentPolicyString);
                            policy = adPolicy;
                            LetoTrace.d("RewardedVideoAdModule", "reset ad policy.");
                        }
                    } else {
                        AdControl.saveAdConfig(currentPolicyString);
                        AdControl.saveActiveAdConfig(currentPolicyString);
                        policy = adPolicy;
                        LetoTrace.d("RewardedVideoAdModule", "reset ad policy.");
                    }

                    LetoTrace.d("RewardedVideoAdModule", "AdNewPolicy =  " + new Gson().toJson(policy));

                    // Platform SDK initialisation and preloading are posted to the main looper
                    // whatever thread the callback runs on. The runnable reads the policy field
                    // when it runs, not when it is posted.
                    configs.clear();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adInitEnabled) {
                                initStrategyAds(appContext);
                            } else {
                                LetoTrace.d("AdManager", "skip ad init.....");
                            }
                            // 自动预加载广告资源
                            if (policy.getIs_open_preloading() == 1 && preloadRequested) {
                                // Runs only when the policy has is_open_preloading == 1 and
                                // preloadAd has been called at least once. Otherwise only a log
                                // line is written.
                                preloadAd(appContext);
                            } else {
                                LetoTrace.d("AdManager", "skip auto preload.....");
                            }
                        }
                    });
                }
                // Set after any successful callback, including one whose policy failed
                // isValidPolicy. In that case the policy field keeps its previous value, which may
                // be null.
                policyLoaded = true;
            }

            @Override
            public void onFail(String code, String msg) {
                LetoTrace.e("AdManager", "get Ad config fail");
                // On a failed fetch the active copy saved by an earlier run is used. If none was
                // saved, nothing changes, the policy may stay null and policyLoaded stays false.
                String activeAdConfig = AdControl.getActiveAdConfig();
                if (!TextUtils.isEmpty(activeAdConfig)) {
                    try {
                        policy = new Gson().fromJson(activeAdConfig, new TypeToken<MgcAdNewPolicy>() {
                        }.getType());
                        LetoTrace.d("RewardedVideoAdModule", "skip ad policy.");
                        configs.clear();
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (adInitEnabled) {
                                    initStrategyAds(appContext);
                                } else {
                                    LetoTrace.d("AdManager", "skip ad init.....");
                                }
                                // Unlike the success path, preloading here depends on
                                // fallbackPreloadEnabled rather than preloadRequested.
                                if (policy.getIs_open_preloading() == 1 && fallbackPreloadEnabled) {
                                    preloadAd(appContext);
                                } else {
                                    LetoTrace.d("AdManager", "skip auto preload.....");
                                }
                            }
                        });
                    } catch (Throwable e) {
                        // Reached when the saved active JSON fails to parse. The policy field
                        // keeps whatever it held before.
                        LetoTrace.e("AdManager", "The Ad config null");
                        LetoTrace.d("AdManager", "The old policy exception. reset ad policy.");
                    }
                }
            }
        });
        // Logged as soon as fetchPolicy returns, which may be before either callback has run.
        LetoTrace.d("AdManager", "load end....");
    }

    public boolean isPreloadingOpen() {
        // False while no policy has been applied, so callers can check this before relying on
        // preloading.
        return policy != null && policy.getIs_open_preloading() == 1;
    }

    /**
     * 手动预加载
     * 开关可以声明自动预加载
     *
     * @param context
     */
    @Keep
    public static void preloadAd(Context context) {
        // The flag is set before preloading, so any later successful policy load in this process
        // also triggers automatic preloading.
        preloadRequested = true;
        AdPreloader.preload(context);
    }

    /**
     * 当前小时是否处于任一展示时段内（单值为起始小时，双值为[起始, 结束)区间）
     */
    private boolean isInShowTime(int[][] firstShowTime) {
        // Slots of length 1 mean "from this hour on"; slots of length 2 mean [start, end). With
        // the hour at 14, {9, 18} matches and {20} does not. Slots of any other length are
        // ignored, and the current hour is read anew for each slot.
        for (int[] slot : firstShowTime) {
            if (slot.length == 1) {
                if (Integer.parseInt(TimeUtil.getHour()) >= slot[0]) {
                    return true;
                }
            } else if (slot.length == 2) {
                int hour = Integer.parseInt(TimeUtil.getHour());
                if (hour >= slot[0] && hour < slot[1]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 策略中指定类型的广告位当前是否可展示：广告位ID有效、仍有展示次数且处于展示时段内
     */
    private boolean hasShowableAd(List<MgcAdNewPolicy.AdStrategy.Ads> adsList, int adType) {
        // Only entries of adType are checked, in list order. The first such entry with no usable
        // position id or a zero show count rejects the whole strategy at once. Otherwise an entry
        // with no time slots, or with a slot covering the current hour, accepts it, and an entry
        // outside its hours passes control on to the next entry of the same type. A negative show
        // count is not treated as exhausted.
        for (MgcAdNewPolicy.AdStrategy.Ads ad : adsList) {
            if (ad.getType() != adType)
                continue;
            // The literal string "null" counts as missing, the same as an empty id.
            if (TextUtils.isEmpty(ad.getPosId()) || ad.getPosId().equalsIgnoreCase("null") || ad.getFirst_show_num() == 0)
                return false;
            int[][] firstShowTime = ad.getFirst_show_time();
            // An empty slot array means no hour restriction, so the entry is showable at any time.
            if (firstShowTime.length <= 0 || isInShowTime(firstShowTime))
                return true;
        }
        return false;
    }

    /**
     * 积分墙及推送类平台，不参与普通广告位的选择
     */
    private boolean isSpecialPlatform(String platform) {
        // Compared case-insensitively, so "TM" matches too. The two "mgc…" integral-wall names
        // appear here even though initAdMappings registers no such keys.
        return platform.equalsIgnoreCase("tm")
                || platform.equalsIgnoreCase("integralwall")
                || platform.equalsIgnoreCase("integralwallmix")
                || platform.equalsIgnoreCase("mgcintegralwall")
                || platform.equalsIgnoreCase("mgcintegralwallmix")
                || platform.equalsIgnoreCase("mgc_ad");
    }

    /**
     * 获取视频播放策略，策略中获取第一个渠道商即激励视频ID
     *
     * @return
     */
    public AdConfig getActiveVideoAdConfig(boolean excludeMixtureStrategy) {
        // Scans from videoStrategyIndex and returns the first strategy with a showable type-5
        // entry, storing its index. For example, with strategies [A named with no mapping and
        // jointype 1, B with a mapping and a type-5 entry with count 2 and no hours] and cursor 0,
        // A is skipped, B is returned and the cursor becomes 1. Any exception clears the cursor to
        // -1 and returns null.
        try {
            if (policy == null)
                return null;
            List<MgcAdNewPolicy.AdStrategy> strategies = policy.getAdstrategyinfo();
            if (strategies == null || strategies.size() == 0)
                return null;
            // A stale cursor, such as one left from a longer earlier policy, falls back to 0
            // instead of skipping the whole scan.
            int start = videoStrategyIndex != -1 && videoStrategyIndex < strategies.size() ? videoStrategyIndex : 0;
            for (int i = start; i < strategies.size(); i++) {
                MgcAdNewPolicy.AdStrategy strategy = strategies.get(i);
                String platform = strategy.getName();
                int joinType = strategy.getJointype();
                // 接入类型 1、3、4、5 要求本地存在对应平台的映射
                boolean platformAvailable = (joinType != 1 && joinType != 3 && joinType != 4 && joinType != 5)
                        || adClassMappings == null
                        || (!TextUtils.isEmpty(platform) && adClassMappings.containsKey(platform));
                // With excludeMixtureStrategy set, join types 4 to 7 are skipped for video. The
                // interstitial, splash and feed lookups exclude 8 as well.
                boolean joinTypeAllowed = !excludeMixtureStrategy
                        || (joinType != 4 && joinType != 5 && joinType != 6 && joinType != 7);
                if (platformAvailable && joinTypeAllowed) {
                    List<MgcAdNewPolicy.AdStrategy.Ads> adsList = strategy.getAds();
                    if (adsList != null) {
                        boolean showable = false;
                        // Unlike hasShowableAd, the position id is not checked here. Only the
                        // first type-5 entry with a zero count decides the case: it ends the
                        // search for this strategy.
                        for (MgcAdNewPolicy.AdStrategy.Ads ad : adsList) {
                            if (ad.getType() != 5)
                                continue;
                            if (ad.getFirst_show_num() == 0)
                                break;
                            int[][] firstShowTime = ad.getFirst_show_time();
                            if (firstShowTime.length <= 0 || isInShowTime(firstShowTime)) {
                                showable = true;
                                break;
                            }
                        }
                        if (showable) {
                            AdConfig adConfig = buildAdConfig(strategy);
                            // Stored so that consumeVideoShowCount, getVideoSkipAdTime and
                            // advanceVideoStrategy act on the strategy just returned.
                            videoStrategyIndex = i;
                            LetoTrace.d("RewardedVideoAdModule", "active platform = " + adConfig.getPlatform());
                            return adConfig;
                        }
                    }
                }
            }
            // Nothing matched from the cursor to the end. Strategies before the cursor are not
            // retried on this call, but -1 makes the next call start from 0.
            videoStrategyIndex = -1;
            return null;
        } catch (Throwable e) {
            videoStrategyIndex = -1;
            return null;
        }
    }

    /**
     * 获取banner 策略
     *
     * @param width
     * @param height
     * @return
     */
    public AdConfig getActiveBannerAdConfig(int width, int height) {
        // Same cursor scan as the video lookup, for banners (ad type 0). The chosen strategy is
        // turned into a config by buildBannerAdConfig with the requested size.
        try {
            if (policy == null)
                return null;
            List<MgcAdNewPolicy.AdStrategy> strategies = policy.getAdstrategyinfo();
            if (strategies == null || strategies.size() == 0)
                return null;
            int start = bannerStrategyIndex != -1 && bannerStrategyIndex < strategies.size() ? bannerStrategyIndex : 0;
            for (int i = start; i < strategies.size(); i++) {
                MgcAdNewPolicy.AdStrategy strategy = strategies.get(i);
                String platform = strategy.getName();
                // Special platforms are never chosen. Join type 2 needs no local mapping. Any
                // other join type needs a mapping whose banner class name is set.
                if (!isSpecialPlatform(strategy.getName())
                        && (strategy.getJointype() == 2 || adClassMappings == null
                        || (!TextUtils.isEmpty(platform) && adClassMappings.containsKey(platform)
                        && !TextUtils.isEmpty(adClassMappings.get(platform).getBanner())))) {
                    List<MgcAdNewPolicy.AdStrategy.Ads> adsList = strategy.getAds();
                    // A null from buildBannerAdConfig is still returned here, with the cursor set
                    // to this index.
                    if (adsList != null && hasShowableAd(adsList, 0)) {
                        AdConfig adConfig = buildBannerAdConfig(strategy, width, height);
                        bannerStrategyIndex = i;
                        return adConfig;
                    }
                }
            }
            // Exhausted scan: the cursor is set to -1 so the next lookup starts from the first
            // strategy again.
            bannerStrategyIndex = -1;
            return null;
        } catch (Throwable e) {
            bannerStrategyIndex = -1;
            return null;
        }
    }

    /**
     * 获取插屏ID
     *
     * @param excludeMixtureStrategy
     * @return
     */
    public AdConfig getActiveInterstitialAdConfig(boolean excludeMixtureStrategy) {
        // Cursor scan for interstitials (ad type 1). The mapping must name an interstitial class
        // unless the join type is 2, and excludeMixtureStrategy rejects join types 4 to 8.
        try {
            if (policy == null)
                return null;
            List<MgcAdNewPolicy.AdStrategy> strategies = policy.getAdstrategyinfo();
            if (strategies == null || strategies.size() == 0)
                return null;
            int start = interstitialStrategyIndex != -1 && interstitialStrategyIndex < strategies.size() ? interstitialStrategyIndex : 0;
            for (int i = start; i < strategies.size(); i++) {
                MgcAdNewPolicy.AdStrategy strategy = strategies.get(i);
                String platform = strategy.getName();
                if (!isSpecialPlatform(strategy.getName())
                        && (strategy.getJointype() == 2 || adClassMappings == null
                        || (!TextUtils.isEmpty(platform) && adClassMappings.containsKey(platform)
                        && !TextUtils.isEmpty(adClassMappings.get(platform).getInterstitial())))
                        && (!excludeMixtureStrategy || (strategy.getJointype() != 4 && strategy.getJointype() != 5
                        && strategy.getJointype() != 6 && strategy.getJointype() != 7 && strategy.getJointype() != 8))) {
                    List<MgcAdNewPolicy.AdStrategy.Ads> adsList = strategy.getAds();
                    if (adsList != null && hasShowableAd(adsList, 1)) {
                        AdConfig adConfig = buildAdConfig(strategy);
                        interstitialStrategyIndex = i;
                        return adConfig;
                    }
                }
            }
            interstitialStrategyIndex = -1;
            return null;
        } catch (Throwable e) {
            interstitialStrategyIndex = -1;
            return null;
        }
    }

    /**
     * 获取开屏广告配置
     *
     * @param excludeMixtureStrategy
     * @return
     */
    @Keep
    public AdConfig getActiveSplashAdConfig(boolean excludeMixtureStrategy) {
        // Cursor scan for splash ads (ad type 4), with the same platform and join-type rules as
        // the interstitial lookup but checking the splash class. Its catch returns null without
        // touching splashStrategyIndex.
        try {
            if (policy == null)
                return null;
            List<MgcAdNewPolicy.AdStrategy> strategies = policy.getAdstrategyinfo();
            if (strategies == null || strategies.size() == 0)
                return null;
            int start = splashStrategyIndex != -1 && splashStrategyIndex < strategies.size() ? splashStrategyIndex : 0;
            for (int i = start; i < strategies.size(); i++) {
                MgcAdNewPolicy.AdStrategy strategy = strategies.get(i);
                String platform = strategy.getName();
                if (!isSpecialPlatform(strategy.getName())
                        && (strategy.getJointype() == 2 || adClassMappings == null
                        || (!TextUtils.isEmpty(platform) && adClassMappings.containsKey(platform)
                        && !TextUtils.isEmpty(adClassMappings.get(platform).getSplash())))
                        && (!excludeMixtureStrategy || (strategy.getJointype() != 4 && strategy.getJointype() != 5
                        && strategy.getJointype() != 6 && strategy.getJointype() != 7 && strategy.getJointype() != 8))) {
                    List<MgcAdNewPolicy.AdStrategy.Ads> adsList = strategy.getAds();
                    if (adsList != null && hasShowableAd(adsList, 4)) {
                        AdConfig adConfig = buildAdConfig(strategy);
                        splashStrategyIndex = i;
                        return adConfig;
                    }
                }
            }
            splashStrategyIndex = -1;
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 获取指定广告类型的所有可用广告配置列表
     *
     * @param adType 广告类型：0=banner, 1=interstitial, 4=splash, 5=video, 12=feed
     * @return 符合条件的 AdConfig 列表
     */
    public List<AdConfig> getAdConfigsByType(int adType) {
        // Collects configs across all strategies, ignoring cursors, show counts, hours and
        // mappings. Only the type and a usable position id are checked.
        List<AdConfig> adConfigs = new ArrayList<>();
        Map<String, Boolean> visitedPlatforms = new HashMap<>();
        if (policy != null) {
            List<MgcAdNewPolicy.AdStrategy> strategies = policy.getAdstrategyinfo();
            if (strategies != null && strategies.size() != 0) {
                for (int i = 0; i < strategies.size(); i++) {
                    MgcAdNewPolicy.AdStrategy strategy = strategies.get(i);
                    String platform = strategy.getName();
                    // Only the first strategy for each platform name is considered; later
                    // strategies with the same name are ignored entirely.
                    if (!visitedPlatforms.containsKey(platform)) {
                        visitedPlatforms.put(platform, true);
                        List<MgcAdNewPolicy.AdStrategy.Ads> adsList = strategy.getAds();
                        if (adsList != null) {
                            for (MgcAdNewPolicy.AdStrategy.Ads ad : adsList) {
                                // Each matching entry adds its own config, so a strategy with two
                                // banner entries contributes two identical configs built from the
                                // whole strategy.
                                if (ad.getType() == adType && !TextUtils.isEmpty(ad.getPosId())
                                        && !ad.getPosId().equalsIgnoreCase("null")) {
                                    adConfigs.add(buildAdConfig(strategy));
                                }
                            }
                        }
                    }
                }
            }
        }
        return adConfigs;
    }

    /**
     * 获取信息流广告策略
     *
     * @param excludeMixtureStrategy
     * @return
     */
    public AdConfig getActiveFeedAdConfig(boolean excludeMixtureStrategy) {
        // Cursor scan for feed ads (ad type 12), with the same rules as interstitial but checking
        // the feed class. It has no try/catch, so exceptions from the policy data reach the
        // caller.
        if (policy == null || policy.getAdstrategyinfo() == null)
            return null;
        List<MgcAdNewPolicy.AdStrategy> strategies = policy.getAdstrategyinfo();
        if (strategies == null || strategies.size() == 0)
            return null;
        int start = feedStrategyIndex != -1 && feedStrategyIndex < strategies.size() ? feedStrategyIndex : 0;
        for (int i = start; i < strategies.size(); i++) {
            MgcAdNewPolicy.AdStrategy strategy = strategies.get(i);
            String platform = strategy.getName();
            if (!isSpecialPlatform(strategy.getName())
                    && (strategy.getJointype() == 2 || adClassMappings == null
                    || (!TextUtils.isEmpty(platform) && adClassMappings.containsKey(platform)
                    && !TextUtils.isEmpty(adClassMappings.get(platform).getFeed())))
                    && (!excludeMixtureStrategy || (strategy.getJointype() != 4 && strategy.getJointype() != 5
                    && strategy.getJointype() != 6 && strategy.getJointype() != 7 && strategy.getJointype() != 8))) {
                List<MgcAdNewPolicy.AdStrategy.Ads> adsList = strategy.getAds();
                if (adsList != null && hasShowableAd(adsList, 12)) {
                    AdConfig adConfig = buildAdConfig(strategy);
                    feedStrategyIndex = i;
                    return adConfig;
                }
            }
        }
        feedStrategyIndex = -1;
        return null;
    }


    /**
     * 初始化广告
     *
     * @param platform
     * @param context
     * @param config
     * @return
     */
    public boolean initPlatformAd(String platform, Context context, AdConfig config) {
        // Looks up the platform's manager class and constructs it with (Context, AdConfig). The
        // constructor call itself is the initialisation: the created object is not stored here.
        // Returns false for an unmapped platform or any failure during reflection or construction.
        AdClassMapping adClassMapping = null;
        if (!TextUtils.isEmpty(platform) && adClassMappings != null)
            adClassMapping = this.adClassMappings.get(platform);
        if (adClassMapping == null) {
            LetoTrace.w("AdManager", "init ad fail !");
            return false;
        }

        try {
            // The manager must declare a public constructor taking exactly (Context, AdConfig),
            // because getConstructor matches public constructors only.
            Class<?> myClz = Class.forName(adClassMapping.getManager());
            Constructor constructor = myClz.getConstructor(Context.class, AdConfig.class);
            constructor.newInstance(context, config);
            return true;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public BaseFeedAd createFeedAd(
            Context context,
            AdConfig config,
            ViewGroup containView,
            int orientation,
            IAdListener listener) {
        // A null config is replaced by an empty one, and the caller's config is modified in place
        // by setAdType(12). Returns null when the platform is unmapped, has no feed class, or
        // construction fails.
        if (config == null)
            config = new AdConfig();
        config.setAdType(12);
        BaseFeedAd baseFeedAd = null;
        AdClassMapping adClassMapping = null;
        if (!TextUtils.isEmpty(config.getPlatform()) && adClassMappings != null)
            adClassMapping = this.adClassMappings.get(config.getPlatform());
        // The feed class name is checked before reflection, since most mappings leave it unset.
        if (adClassMapping != null && !TextUtils.isEmpty(adClassMapping.getFeed())) {
            String name = adClassMapping.getFeed();
            try {
                Class clz = Class.forName(name);
                Constructor constructor = clz.getConstructor(Context.class, ViewGroup.class, AdConfig.class, int.class, IAdListener.class);
                Object object = constructor.newInstance(context, containView, config, orientation, listener);
                baseFeedAd = (BaseFeedAd) object;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return baseFeedAd;
    }

    /**
     * 创建横幅广告
     *
     * @param context 上下文
     * @param config  广告配置
     */
    public BaseAd createBannerAd(Activity context, AdConfig config, ViewGroup rootView, int orientation, com.pelnefen.game.base.ad.IAdListener listener) {
        // Sets ad type 0 on the caller's config, then constructs the mapped banner class through a
        // (Context, ViewGroup, AdConfig, int, IAdListener) constructor, passing the Activity as
        // the Context.
        BaseAd baseAd = null;
        if (config == null)
            config = new AdConfig();
        config.setAdType(0);
        AdClassMapping adClassMapping = null;
        if (!TextUtils.isEmpty(config.getPlatform()) && adClassMappings != null) {
            adClassMapping = this.adClassMappings.get(config.getPlatform());
        }
        if (adClassMapping != null) {
            // No empty check is made here. A mapping without a banner class makes
            // Class.forName(null) throw NullPointerException, which is caught below, and null is
            // returned.
            String name = adClassMapping.getBanner();
            try {
                Class clz = Class.forName(name);
                Constructor constructor = clz.getConstructor(Context.class, ViewGroup.class, AdConfig.class, int.class, com.pelnefen.game.base.ad.IAdListener.class);
                Object object = constructor.newInstance(context, rootView, config, orientation, listener);
                baseAd = (BaseAd) object;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return baseAd;
    }


    /**
     * 创建视频广告
     *
     * @param context
     * @param config
     * @param containView
     * @param orientation
     * @param videoAdListener
     * @return
     */
    public BaseVideoAd createVideoAd(Context context, AdConfig config, ViewGroup containView, int orientation, IVideoAdListener videoAdListener) {
        // Builds the mapped video class with the same five-argument constructor shape. The ad type
        // on the caller's config is switched between 5 and 11 by orientation.
        BaseVideoAd baseVideoAd = null;
        if (config == null)
            config = new AdConfig();
        config.setAdType(5);
        // With orientation 2 and a horizontal position id present (set by buildAdConfig from a
        // type-11 entry), the type becomes 11. Any other orientation, or a missing horizontal id,
        // keeps type 5.
        if (orientation == 2 && !TextUtils.isEmpty(config.getVideo_horizontal_pos_id())) {
            config.setAdType(11);
        }
        AdClassMapping adClassMapping = null;
        if (!TextUtils.isEmpty(config.getPlatform()) && adClassMappings != null)
            adClassMapping = this.adClassMappings.get(config.getPlatform());
        if (adClassMapping != null) {
            String name = adClassMapping.getVideo();
            try {
                Class clz = Class.forName(name);
                Constructor constructor = clz.getConstructor(Context.class, ViewGroup.class, AdConfig.class, int.class, IVideoAdListener.class);
                Object object = constructor.newInstance(context, containView, config, orientation, videoAdListener);
                baseVideoAd = (BaseVideoAd) object;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return baseVideoAd;
    }


    /**
     * 创建插页广告
     *
     * @param context
     * @param config
     * @param containView
     * @param orientation
     * @param listener
     * @return
     */
    public BaseAd createInterstitialAd(Context context, AdConfig config, ViewGroup containView, int orientation, IAdListener listener) {
        // Sets ad type 1 and builds the mapped interstitial class reflectively. An unset class
        // name, like an unmapped platform, ends with a null result.
        BaseAd baseAd = null;
        if (config == null)
            config = new AdConfig();
        config.setAdType(1);
        AdClassMapping adClassMapping = null;
        if (!TextUtils.isEmpty(config.getPlatform()) && adClassMappings != null)
            adClassMapping = this.adClassMappings.get(config.getPlatform());
        if (adClassMapping != null) {
            String name = adClassMapping.getInterstitial();
            try {
                Class clz = Class.forName(name);
                Constructor constructor = clz.getConstructor(Context.class, ViewGroup.class, AdConfig.class, int.class, IAdListener.class);
                Object object = constructor.newInstance(context, containView, config, orientation, listener);
                baseAd = (BaseAd) object;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return baseAd;
    }

    /**
     * 创建开屏广告
     *
     * @param activity
     * @param config
     * @param containView
     * @param orientation
     * @param listener
     * @return
     */
    @Keep
    public BaseAd getSplashAD(Activity activity, AdConfig config, ViewGroup containView, int orientation, IAdListener listener) {
        // Sets ad type 4 and builds the mapped splash class. The empty-name check below avoids
        // reflection for platforms that register no splash class.
        BaseAd baseAd = null;
        if (config == null)
            config = new AdConfig();
        config.setAdType(4);
        AdClassMapping adClassMapping = null;
        if (!TextUtils.isEmpty(config.getPlatform()) && adClassMappings != null)
            adClassMapping = this.adClassMappings.get(config.getPlatform());
        if (adClassMapping != null) {
            String name = adClassMapping.getSplash();
            // An empty name returns null without attempting reflection.
            if (!TextUtils.isEmpty(name)) {
                try {
                    Class clz = Class.forName(name);
                    Constructor constructor = clz.getConstructor(Context.class, ViewGroup.class, AdConfig.class, int.class, IAdListener.class);
                    Object object = constructor.newInstance(activity, containView, config, orientation, listener);
                    baseAd = (BaseAd) object;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return baseAd;
    }

    /**
     * Any exception from loading the class, such as ClassNotFoundException, is reported as
     * unavailable. Errors that are not Exceptions are not caught here.
     */
    public boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    public void initStrategyAds(Context context) {
        // Initialises each mapped platform once per strategy entry, in policy order. A platform
        // named by two strategies is initialised twice, except for the integral-wall group.
        if (policy == null || policy.getAdstrategyinfo() == null)
            return;
        boolean isInited = false;
        for (int i = 0; i < policy.getAdstrategyinfo().size(); i++) {
            MgcAdNewPolicy.AdStrategy adStrategy = policy.getAdstrategyinfo().get(i);
            String platform = adStrategy.getName();
            // Strategies whose platform has no local mapping are skipped silently.
            if (!TextUtils.isEmpty(platform) && this.adClassMappings.containsKey(platform)) {
                // 积分墙SDK初始化
                if (platform.equalsIgnoreCase("tm") || platform.equalsIgnoreCase("integralwall") || platform.equalsIgnoreCase("integralwallmix")) {
                    // All three integral-wall keys share one manager, so only the first such
                    // strategy constructs it. The flag below is set for each of them.
                    if (!isInited) {
                        initPlatformAd(platform, context, buildAdConfig(adStrategy));
                        isInited = true;
                    }
                    integralWallEnabled = true;
                } else if (platform.equalsIgnoreCase("mgc_ad")) {
                    // do nothing
                } else {
                    // Each strategy builds its own AdConfig, so the manager receives that
                    // strategy's keys and position ids.
                    initPlatformAd(platform, context, buildAdConfig(adStrategy));
                }

            }
        }
    }


    /**
     * 根据横幅尺寸选取策略中的横幅广告位
     *
     * @param adStrategy 广告策略
     * @param width 目标宽度
     * @param height 目标高度
     * @return 匹配后的 AdConfig，null 表示无匹配
     */
    public AdConfig buildBannerAdConfig(MgcAdNewPolicy.AdStrategy adStrategy, int width, int height) {
        // Copies the strategy-level fields, then takes banner size, position id and token from one
        // type-0 entry. Returns null for a null strategy, no ads, or no type-0 entry with a usable
        // position id.
        AdConfig adConfig = null;
        if (adStrategy != null) {
            adConfig = new AdConfig();
            adConfig.type = adStrategy.getJointype();
            adConfig.id = adStrategy.getId();
            adConfig.setPlatform(adStrategy.getName());
            adConfig.setApp_id(adStrategy.getSDKKEY());
            adConfig.setApp_token(adStrategy.getSDKTOKEN());
            adConfig.setAppName(adStrategy.getApp_name());
            adConfig.setHb_max_coins(adStrategy.getHb_max_coins());
            adConfig.setHb_min_coins(adStrategy.getHb_min_coins());
            adConfig.setHb_rate(adStrategy.getHb_rate());
            adConfig.setIs_open_hb(adStrategy.getIs_open_hb());
            // A non-positive width or height falls back to 640 by 100 before the entries are
            // compared.
            if (width <= 0 || height <= 0) {
                width = 640;
                height = 100;
            }
            MgcAdNewPolicy.AdStrategy.Ads matchAds = null;
            if (adStrategy.getAds() != null && !adStrategy.getAds().isEmpty()) {
                for (int i = 0; i < adStrategy.getAds().size(); i++) {
                    MgcAdNewPolicy.AdStrategy.Ads ads = adStrategy.getAds().get(i);
                    // Entries that are not banners, or whose position id is empty or the literal
                    // "null", are passed over. A banner_width of 0 in a candidate entry makes the
                    // division below throw ArithmeticException.
                    if (ads.getType() == 0 && !TextUtils.isEmpty(ads.getPosId()) && !ads.getPosId().equalsIgnoreCase("null")) {
                        int bannerWidth = ads.getBanner_width();
                        if (Math.abs(ads.getBanner_height() * width / bannerWidth - height) < Integer.MAX_VALUE) {
                            matchAds = ads;
                            break;
                        }
                    }
                }

                // Without a matching banner entry the partly filled config is discarded, and null
                // is returned.
                if (matchAds != null) {
                    adConfig.setBanner_width(matchAds.getBanner_width());
                    adConfig.setBanner_height(matchAds.getBanner_height());
                    adConfig.setBanner_pos_id(matchAds.getPosId());
                    adConfig.bannerToken = matchAds.getToken();
                } else {
                    adConfig = null;
                }
            } else {
                adConfig = null;
            }
        }
        return adConfig;
    }

    /**
     * Copies the strategy-level fields, then fills a position id for each ad entry by type.
     * Returns null only for a null strategy; a strategy with no ads yields a config with no
     * position ids.
     */
    public AdConfig buildAdConfig(MgcAdNewPolicy.AdStrategy adStrategy) {
        AdConfig adConfig = null;
        if (adStrategy != null) {
            adConfig = new AdConfig();
            adConfig.type = adStrategy.getJointype();
            adConfig.id = adStrategy.getId();
            adConfig.setPlatform(adStrategy.getName());
            adConfig.setApp_id(adStrategy.getSDKKEY());
            adConfig.setApp_token(adStrategy.getSDKTOKEN());
            adConfig.setAppName(adStrategy.getApp_name());
            adConfig.setHb_max_coins(adStrategy.getHb_max_coins());
            adConfig.setHb_min_coins(adStrategy.getHb_min_coins());
            adConfig.setHb_rate(adStrategy.getHb_rate());
            adConfig.setIs_open_hb(adStrategy.getIs_open_hb());
            adConfig.setPack(adStrategy.getPack());
            if (adStrategy.getAds() != null && !adStrategy.getAds().isEmpty()) {
                for (int i = 0; i < adStrategy.getAds().size(); i++) {

                    MgcAdNewPolicy.AdStrategy.Ads ads = adStrategy.getAds().get(i);
                    // Later entries overwrite earlier ones of the same type. Types 5 and 11 both
                    // write videoToken, so whichever comes last in the list wins. Types other than
                    // 0, 1, 4, 5, 11 and 12 set no position id.
                    int type = ads.getType();
                    if (type == 0) {
                        adConfig.setBanner_pos_id(ads.getPosId());
                        adConfig.bannerToken = ads.getToken();

                    } else if (type == 1) {
                        adConfig.setInterstitial_pos_id(ads.getPosId());
                    } else if (type == 4) {
                        adConfig.setSplash_pos_id(ads.getPosId());
                    } else if (type == 5) {
                        adConfig.setVideo_pos_id(ads.getPosId());
                        adConfig.videoToken = ads.getToken();
                        adConfig.setSkipVideoNum(ads.getSkip_ad_time());
                        adConfig.setTask_success_coins(ads.getTask_success_coins());
                    } else if (type == 11) { //横版视频
                        adConfig.setVideo_horizontal_pos_id(ads.getPosId());
                        adConfig.videoToken = ads.getToken();
                    } else if (type == 12) {
                        adConfig.setFeed_pos_id(ads.getPosId());
                    }
                    // Written for every entry, so the config ends up with the url of the last
                    // entry in the list, whatever its type.
                    adConfig.url = ads.getUrl();
                }
            }
        }

        return adConfig;
    }

    /**
     * 重置视频策略
     */
    public void resetVideoStrategyIndex() {
        // Restarting at 0 lets the next getActiveVideoAdConfig scan the whole list again,
        // including strategies before the current cursor.
        videoStrategyIndex = 0;
    }

    /**
     * 重置banner策略
     */
    public void resetBannerStrategyIndex() {
        bannerStrategyIndex = 0;
    }

    /**
     * 重置插屏策略
     */
    public void resetInterstitialStrategyIndex() {
        interstitialStrategyIndex = 0;
    }


    /**
     * 消耗视频广告可展示次数
     */
    public void consumeVideoShowCount(boolean bCacheSuper) {
        // Acts on the strategy at the current video cursor. Nothing happens for a -1 or
        // out-of-range cursor. The bCacheSuper argument is not used.
        if (policy == null || policy.getAdstrategyinfo() == null || policy.getAdstrategyinfo().size() == 0 || videoStrategyIndex == -1 || videoStrategyIndex >= policy.getAdstrategyinfo().size())
            return;

        MgcAdNewPolicy.AdStrategy strategy = policy.getAdstrategyinfo().get(videoStrategyIndex);
        List<MgcAdNewPolicy.AdStrategy.Ads> adsList = strategy.getAds();
        for (int i = 0; i < adsList.size(); i++) {
            MgcAdNewPolicy.AdStrategy.Ads ad = adsList.get(i);
            if (ad.getType() == 5) {
                if (ad.getFirst_show_num() > 0) {
                    // Only the first type-5 entry is decremented. For example, 3 becomes 2. The
                    // whole policy is then saved as the active copy, which loadPolicy restores
                    // later the same day. At 0 the lookup stops choosing this strategy for video.
                    ad.setFirst_show_num(ad.getFirst_show_num() - 1);
                    AdControl.saveActiveAdConfig(new Gson().toJson(policy));
                }
                break;
            }
        }
    }

    /**
     * 消耗banner广告可展示次数
     */
    public void consumeBannerShowCount(boolean bCacheSuper) {
        // Same as the video version for the first type-0 entry, but the cursor is checked only for
        // -1, not against the list size.
        if (policy == null || policy.getAdstrategyinfo() == null || policy.getAdstrategyinfo().size() == 0 || bannerStrategyIndex == -1 )
            return;

        MgcAdNewPolicy.AdStrategy strategy = policy.getAdstrategyinfo().get(bannerStrategyIndex);
        List<MgcAdNewPolicy.AdStrategy.Ads> adsList = strategy.getAds();
        for (int i = 0; i < adsList.size(); i++) {
            MgcAdNewPolicy.AdStrategy.Ads ad = adsList.get(i);
            if (ad.getType() == 0) {
                if (ad.getFirst_show_num() > 0) {
                    ad.setFirst_show_num(ad.getFirst_show_num() - 1);
                    AdControl.saveActiveAdConfig(new Gson().toJson(policy));
                }
                break;
            }
        }
    }

    /**
     * 推进视频广告策略
     *
     * @return true-已至最后一个策略
     */
    public boolean advanceVideoStrategy() {
        // Moves the video cursor one step. It returns true, without moving, when the cursor
        // already sits on the last strategy. For example, with 3 strategies, cursor 2 gives true
        // and cursor 0 becomes 1 with false. A cursor of -1 becomes 0.
        if (policy == null || policy.getAdstrategyinfo() == null || policy.getAdstrategyinfo().size() == 0)
            return false;

        if (videoStrategyIndex == policy.getAdstrategyinfo().size()-1)
            return true;

        videoStrategyIndex++;
        return false;
    }

    /**
     * 推进banner广告策略
     *
     * @return true-已至最后一个策略
     */
    public boolean advanceBannerStrategy() {
        // Banner counterpart of advanceVideoStrategy, with the same rules on bannerStrategyIndex.
        if (policy == null || policy.getAdstrategyinfo() == null || policy.getAdstrategyinfo().size() == 0)
            return false;

        if (bannerStrategyIndex == policy.getAdstrategyinfo().size()-1)
            return true;

        bannerStrategyIndex++;
        return false;
    }


    /**
     * 获取声明的可跳过广告秒数
     *
     * @return
     */
    public int getVideoSkipAdTime() {
        // Returns skip_ad_time from the first type-5 entry of the strategy at the video cursor,
        // and 0 when there is no policy, the cursor is -1, or there are no video entries.
        if (policy == null || policy.getAdstrategyinfo() == null || policy.getAdstrategyinfo().size() == 0 || videoStrategyIndex == -1)
            return 0;

        MgcAdNewPolicy.AdStrategy strategy = policy.getAdstrategyinfo().get(videoStrategyIndex);
        List<MgcAdNewPolicy.AdStrategy.Ads> adsList = strategy.getAds();
        if (adsList == null || adsList.size() == 0)
            return 0;

        for (int i = 0; i < adsList.size(); i++) {
            MgcAdNewPolicy.AdStrategy.Ads ad = adsList.get(i);
            if (ad.getType() == 5) {
                return ad.getSkip_ad_time();
            }
        }

        return 0;
    }

    public int getVideoStrategyIndex() {
        return videoStrategyIndex;
    }

    public void setVideoStrategyIndex(int videoStrategyIndex) {
        // Stores only values below the last index. For example, with 4 strategies, 0 to 2 are
        // stored and 3 is logged and ignored. The call is silently ignored while no policy is
        // loaded.
        if (policy == null || policy.getAdstrategyinfo() == null)
            return;

        if (videoStrategyIndex < policy.getAdstrategyinfo().size()-1)
            this.videoStrategyIndex = videoStrategyIndex;
        else
            LetoTrace.d("AdManager", "set ad config index exception");
    }

    /**
     * 加载腾讯广告API
     *
     * @param context
     * @param adCallBack
     */
    public void loadTmVideoAd(Context context, IAdCallback adCallBack) {
        // Forwards to the static loadTmVideoAd on the integral-wall manager and reports every
        // caught failure as onFail(-1, message). The result otherwise arrives through adCallBack
        // from the forwarded method.
        if (!isClassAvailable(tmAdManagerClass)) {
            if (null != adCallBack) {
                adCallBack.onFail(-1, "unsupport");
            }
        }

        try {
            Class clz = Class.forName(tmAdManagerClass);
            Method instanceMethod = clz.getMethod("loadTmVideoAd", Context.class, IAdCallback.class);
            // The Class object is passed as the receiver, which Method.invoke ignores when the
            // target method is static.
            instanceMethod.invoke(clz, context, adCallBack);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        }
    }

    public void reportTmVideoAdShow(Context context) {
        try {
            // Forwards the show report by reflection. Every failure, including a missing class or
            // method, is only printed, and the caller gets no signal.
            Class clz = Class.forName(tmAdManagerClass);
            Method instanceMethod = clz.getMethod("reportTmVideoAdShow", Context.class);
            instanceMethod.invoke(clz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportTmVideoAdClick(Context context) {
        try {
            // Same reflective forwarding as the show report, for clicks. Failures are printed
            // only.
            Class clz = Class.forName(tmAdManagerClass);
            Method instanceMethod = clz.getMethod("reportTmVideoAdClick", Context.class);
            instanceMethod.invoke(clz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportTmAdAppDownloadStart(Context context) {
        try {
            // Forwards the download-start report. Like the other reports, it has no return value
            // or callback.
            Class clz = Class.forName(tmAdManagerClass);
            Method instanceMethod = clz.getMethod("reportTmAdAppDownloadStart", Context.class);
            instanceMethod.invoke(clz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportTmAdAppDownloadSucceed(Context context, String packageName) {
        try {
            // The package name is passed through unchanged as the second String argument of the
            // forwarded method.
            Class clz = Class.forName(tmAdManagerClass);
            Method instanceMethod = clz.getMethod("reportTmAdAppDownloadSucceed", Context.class, String.class);
            instanceMethod.invoke(clz, context, packageName);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportTmAdAppInstallSucceed(Context context) {
        try {
            // Forwards the install report by reflection; failures are printed only.
            Class clz = Class.forName(tmAdManagerClass);
            Method instanceMethod = clz.getMethod("reportTmAdAppInstallSucceed", Context.class);
            instanceMethod.invoke(clz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportTmAdAppActive(Context context) {
        try {
            // Forwards the app-activation report by reflection; failures are printed only.
            Class clz = Class.forName(tmAdManagerClass);
            Method instanceMethod = clz.getMethod("reportTmAdAppActive", Context.class);
            instanceMethod.invoke(clz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Keep
    public void getTmTaskList(Context context) {
        try {
            // Forwards to the static getTmTaskList. Any result it produces is delivered by the
            // forwarded code, not returned here.
            Class clz = Class.forName(tmAdManagerClass);
            Method instanceMethod = clz.getMethod("getTmTaskList", Context.class);
            instanceMethod.invoke(clz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Keep
    public void submitTmTaskList(Context context) {
        try {
            // Forwards to the static submitTmTaskList; failures are printed only.
            Class clz = Class.forName(tmAdManagerClass);
            Method instanceMethod = clz.getMethod("submitTmTaskList", Context.class);
            instanceMethod.invoke(clz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Keep
    public void checkTmTaskList(Context context) {
        try {
            // Forwards to the static checkTmTaskList; failures are printed only.
            Class clz = Class.forName(tmAdManagerClass);
            Method instanceMethod = clz.getMethod("checkTmTaskList", Context.class);
            instanceMethod.invoke(clz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Keep
    public int getTmTaskSize(Context context) {
        // Stays 0 when the class or method is missing or the call fails. A null return would fail
        // during unboxing, and the catch below would still yield 0.
        int taskNum = 0;
        try {
            Class clz = Class.forName(tmAdManagerClass);
            Method instanceMethod = clz.getMethod("getTmRecentTaskNumber", Context.class);
            taskNum = (Integer) instanceMethod.invoke(clz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskNum;
    }


    @Keep
    public void loadTmDownloadAd(Context context, IAdCallback adCallBack) {
        // Same pattern as loadTmVideoAd: reflective forwarding with failures passed to adCallBack
        // as onFail(-1, message).
        if (!isClassAvailable(tmAdManagerClass)) {
            if (null != adCallBack) {
                adCallBack.onFail(-1, "unsupport");
            }
        }
        try {
            Class clz = Class.forName(tmAdManagerClass);
            Method instanceMethod = clz.getMethod("loadTmDownloadAd", Context.class, IAdCallback.class);
            instanceMethod.invoke(clz, context, adCallBack);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        }
    }

    @Keep
    public void loadTmDownloadAppList(Context context, IAdCallback adCallBack) {
        // Same forwarding pattern, for the static loadTmDownloadAppList method.
        if (!isClassAvailable(tmAdManagerClass)) {
            if (null != adCallBack) {
                adCallBack.onFail(-1, "unsupport");
            }
        }
        try {
            Class clz = Class.forName(tmAdManagerClass);
            Method instanceMethod = clz.getMethod("loadTmDownloadAppList", Context.class, IAdCallback.class);
            instanceMethod.invoke(clz, context, adCallBack);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (null != adCallBack) {
                adCallBack.onFail(-1, e.getMessage());
            }
        }
    }


    public static void setFallbackPreloadEnabled(boolean enabled) {
        // Read only when the failure-path runnable in loadPolicy runs, so it must be set before
        // that runnable executes to take effect.
        fallbackPreloadEnabled = enabled;
    }

    public static void setAdInitEnabled(boolean enabled) {
        // Checked by both runnables posted from loadPolicy. Setting it after they have run does
        // not undo platform initialisation that has already happened.
        adInitEnabled = enabled;
    }

    /**
     * Uses the same ad-type rule as createVideoAd but ignores the platform mapping and always
     * builds a DirectVideoAd, returning null if its constructor throws.
     */
    public BaseVideoAd createVideoAdInstance(Context context, AdConfig config, ViewGroup container, int orientation, IVideoAdListener listener) {
        if (config == null) {
            config = new AdConfig();
        }
        config.setAdType(5);
        if (orientation == 2 && !TextUtils.isEmpty(config.getVideo_horizontal_pos_id())) {
            config.setAdType(11);
        }
        BaseVideoAd result = null;
        try {
            result = new DirectVideoAd(context, container, config, orientation, listener);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same ad-type selection as createVideoAd, but wraps the result as a BaseAd through
     * DirectVideoBaseAd for callers that expect an IAdListener.
     */
    public BaseAd createDirectVideoAd(Context context, AdConfig config, ViewGroup container, int orientation, IAdListener listener) {
        if (config == null) {
            config = new AdConfig();
        }
        config.setAdType(5);
        if (orientation == 2 && !TextUtils.isEmpty(config.getVideo_horizontal_pos_id())) {
            config.setAdType(11);
        }
        BaseAd baseAd = null;
        try {
            baseAd = new DirectVideoBaseAd(context, container, config, orientation, listener);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseAd;
    }

    // 下载类广告的上报（AdViewOwnProvider 调用）：广告服务器不在此处，只记日志
    public void reportApkStartDownload(Context context) {
        LetoTrace.d("AdManager", "apk start download");
    }

    /**
     * The file path is only written to the log; nothing is read from it.
     */
    public void reportApkDownloaded(Context context, String filePath) {
        LetoTrace.d("AdManager", "apk downloaded: " + filePath);
    }

    public void reportApkInstalled(Context context) {
        LetoTrace.d("AdManager", "apk installed");
    }

    public void reportAppOpened(Context context) {
        LetoTrace.d("AdManager", "app opened");
    }
}
