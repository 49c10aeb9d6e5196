/*
 * Holds process-wide settings such as the server config, the initial app id and the WebView data
 * directory flag, and performs the startup sequence in init. init prepares the WebView data
 * directory early, then starts the optional ad and anti-addiction modules only when LetoComponent
 * finds them. The process-name helpers decide whether the current process is the main one, which
 * controls the WebView suffix.
 */
package com.vallavan.lib.leto;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.webkit.WebView;

import com.vallavan.lib.leto.config.ServerConfig;
import com.vallavan.lib.leto.dot.ThirdDotManager;
import com.vallavan.lib.leto.mgc.GamePlayManager;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.so.SdkNative;
import com.pelnefen.game.base.util.c;

import java.util.Iterator;
import java.util.List;

/**
 * 游戏核心Api
 * 主要包含一些获取配置信息的接口以及一些全局的配置方法
 */

@Keep
public class LetoCore {
    /**
     * Must be set before init runs; after that the WebView suffix step has already run.
     */
    public static boolean skipWebViewDataDirectorySuffixSetting = false;

    public static final String DEFAULT_FRAMEWORK_VERSION = "3.2.0";
    private static ServerConfig mServerConfig = ServerConfig.UNKNOW;
    private static String _initialAppId;

    @Keep
    public static void setSkipWebViewDataDirectorySuffixSetting(boolean skip) {
        skipWebViewDataDirectorySuffixSetting = skip;
    }

    /**
     * The WebView data directory step runs near the start of init because Android only accepts a
     * data directory suffix before any WebView is created in the process. The supportAd and
     * supportFcm checks also load the cached classes that the LetoComponent init calls depend on.
     */
    public static void init(Context context) {
        SdkApi.init(context);
        initWebViewDataDirectory(context);
        SdkNative.soInit(context);
        ThirdDotManager.init(context);
        MGCApiUtil.getCoinConfig(context, null);
        if (LetoComponent.supportAd()) {
            LetoComponent.initLetoAd(context);
        }
        if (LetoComponent.supportFcm()) {
            LetoComponent.initFcm(context);
        }
        c.a(context);
        GamePlayManager.init(context);
    }

    /**
     * Scans every running process and keeps the name of the last entry whose pid matches this one.
     * The result is an empty string when the service or list is unavailable or when an exception
     * occurs.
     */
    public static String getProcessName(Context ctx) {
        String processName = "";

        try {
            ActivityManager am = ((ActivityManager) ctx
                    .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
            if (am == null) return processName;

            int pid = android.os.Process.myPid();
            List list = am.getRunningAppProcesses();
            if (list == null || list.size() <= 0) return processName;

            Iterator itr = list.iterator();

            while (itr.hasNext()) {
                ActivityManager.RunningAppProcessInfo process = (ActivityManager.RunningAppProcessInfo) itr.next();
                if (process == null) continue;
                if (process.pid == pid) processName = process.processName;
            }
        } catch (Exception e) {
        }
        return processName;
    }

    /**
     * The main process is named after the package, so equality means main. An unknown name counts
     * as main, which means initWebViewDataDirectory sets no suffix when the lookup fails.
     */
    public static boolean isMainProcess(Context ctx) {
        String processName = getProcessName(ctx);
        if (!TextUtils.isEmpty(processName)) return processName.equals(ctx.getPackageName());
        return true;
    }


    /**
     * Only on Android P (API 28) and later, each non-main process gets its own suffix (its process
     * name), because those versions do not allow processes to share one WebView data directory.
     * Errors from the call are swallowed.
     */
    private static void initWebViewDataDirectory(Context ctx) {
        if (!skipWebViewDataDirectorySuffixSetting) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
                String processName = getProcessName(ctx);
                if (!isMainProcess(ctx)) WebView.setDataDirectorySuffix(processName);
            } catch (Throwable e) {
            }
        }
    }

    public static String getInitialAppId() {
        return _initialAppId;
    }

    public static void setInitialAppId(String appId) {
        _initialAppId = appId;
    }

    @Keep
    public static String getFrameworkVersion() {
        return DEFAULT_FRAMEWORK_VERSION;
    }

    @Keep
    public static String getVersion() {
        return "3.9.2";
    }

    @Keep
    public static void setServerConfig(ServerConfig sc) {
        mServerConfig = sc;
    }

    @Keep
    public static ServerConfig getServerConfig() {
        return mServerConfig;
    }

    /**
     * Calls supportAd first because LetoComponent.setAdPreloadMode uses the class that supportAd
     * caches; if the ad module is missing, nothing happens.
     */
    @Keep
    public static void setAutoPreloadAd(boolean pre) {
        if (LetoComponent.supportAd()) {
            LetoComponent.setAdPreloadMode(pre);
        }
    }

    @Keep
    public static void setAdInit(boolean init) {
        if (LetoComponent.supportAd()) {
            LetoComponent.setAdInit(init);
        }
    }
}
