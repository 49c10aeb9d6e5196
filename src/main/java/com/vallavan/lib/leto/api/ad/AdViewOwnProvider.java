/*
 * Turns one ad record into a tappable image and handles everything after the tap: it tells taps
 * from drags, opens a deep link or landing page, or downloads, installs and launches an advertised
 * APK. The touch handler saves press and release coordinates in fields that the macro-replacement
 * methods later put into tracking URLs, so a tap is recorded before its click reports are
 * resolved. Each stage sends its tracking URLs through AdReporter at most once, guarded by its own
 * boolean. Download completion and package installation are followed by two self-unregistering
 * broadcast receivers on the stored context. setAdBean, and setAdConfig for macros, must come
 * before binding.
 */
package com.vallavan.lib.leto.api.ad;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.LocationUtil;
import com.pelnefen.game.base.util.MD5;
import com.pelnefen.game.base.util.ToastUtil;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.List;

/**
 * One instance serves one ad: the reported flags and downloadId are never reset in this class, so
 * each tracking stage fires at most once per instance.
 */
public class AdViewOwnProvider implements View.OnTouchListener, AdLifecycle {

    protected Context context = null;
    protected MgcAdBean adBean = null;

    private View adView = null;

    /**
     * Kept so each receiver can unregister itself on its first broadcast and so
     * unregisterReceivers can remove it; every register call overwrites the previous reference.
     */
    BroadcastReceiver downloadReceiver;
    BroadcastReceiver packageInstallReceiver;
    /**
     * Zero means this instance has not queued a download; downloadOrInstall re-queues a partial
     * file only while it is still zero, and the download receiver compares broadcast ids against
     * it.
     */
    long downloadId;
    /**
     * Once-only guards, one per tracking stage; each is set only after that stage's URL list has
     * been sent.
     */
    boolean clickReported = false;
    boolean exposeReported = false;
    boolean dappStartDownloadReported = false;
    boolean dappDownloadedReported = false;
    boolean dappStartInstallReported = false;
    boolean dappInstalledReported = false;
    boolean dappDeepLinkReported = false;
    boolean dappOpenedReported = false;

    boolean landingPageShowReported = false;
    boolean landingPageCloseReported = false;
    boolean landingPageClickReported = false;

    /**
     * When 4, the downloaded, start-download, opened and installed stages are also forwarded to
     * AdManager.
     */
    public int adSource = 0;

    public AdViewOwnProvider(Context context) {
        this.context = context;
    }

    /**
     * Raw screen pixels of the last press and release, written by the bindAdView touch handler and
     * read by every macro replacer.
     */
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;

    float downRawX;
    float downRawY;
    float upRawX;
    float upRawY;
    /**
     * Read once at bind time, so both stay 0 if the view had not been laid out yet; only the
     * Hongyi macros use them.
     */
    int viewWidth;
    int viewHeight;
    protected long downTime;
    protected long upTime;

    AdConfig adConfig;

    /**
     * Optional; asked for the install permission, with a request code, when the platform refuses
     * package installs.
     */
    InstallPermissionCallback permissionCallback;

    /**
     * 针对不同SDK，要调用不同的数据上传接口
     * @param adConfig
     */
    public void setAdConfig(AdConfig adConfig) {
        // Only the platform string is read, in resolveTrackingUrl; while this is null, tracking
        // URLs are sent unchanged.
        this.adConfig = adConfig;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    /**
     * 直接 bind 到View
     * @param adView
     * @param listener
     */
    public void bindAdView(final Context context, View adView, final IAdListener listener) {
        // Does nothing unless adBean has at least one picture URL; any exception, such as a
        // missing view or a context that is not an Activity, is printed and swallowed, leaving the
        // view only partly bound.
        try {
            this.adView = adView;
            if(this.adBean != null && this.adBean.adPictureUrls != null && this.adBean.adPictureUrls.size() != 0) {
                LetoTrace.d("AdViewOwnProvder", "url:" + this.adBean.adPictureUrls);
                // The layout inside adView must hold an ImageView with this fixed id.
                final ImageView imageView = adView.findViewById(99980);
                imageView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        int w =  context.getResources().getDisplayMetrics().widthPixels;
                        // RETURN :Whether the press event should be consumed
                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {

                                // Integer copies of the press point feed the URL macros; the float
                                // copies feed the tap-distance check.
                                downX = (int) event.getRawX();
                                downY = (int) event.getRawY();

                                downRawX = event.getRawX();
                                downRawY = event.getRawY();
                                downTime = System.currentTimeMillis();
                            }
                            // ACTION_DOWN has no break and falls through to here, so a press
                            // returns false and is not consumed.
                            case MotionEvent.ACTION_MOVE: {
                                return false;
                            }
                            case MotionEvent.ACTION_UP: {

                                upX = (int) event.getRawX();
                                upY = (int) event.getRawY();

                                upRawX = event.getRawX();
                                upRawY = event.getRawY();
                                upTime = System.currentTimeMillis();

                                LetoTrace.d("i", downRawX + ",,," + downRawY + ",,," + upRawX + ",,," + upRawY);

                                double x;
                                // Straight-line distance between press and release: a press at
                                // (100,200) and release at (109,212) gives sqrt(81+144) = 15,
                                // which is not under 15 and so counts as a drag.
                                x = Math.sqrt(Math.abs((downRawX - upRawX)) * Math.abs((downRawX - upRawX)) + Math.abs(downRawY - upRawY)*Math.abs(downRawY - upRawY));
                                LetoTrace.d("i", "x1 - x2>>>>>>" + x);
                                // 移动距离很小时视为点击
                                if(x < 15) {
                                    // Order matters: the listener is told first, then the click
                                    // action runs, then click tracking, which uses the coordinates
                                    // just stored.
                                    if(listener != null) {
                                        listener.onClick(adBean != null ? adBean.platform : "");
                                    }

                                    handleClick(context);
                                    reportClick();

                                    return false;
                                }
                                // A drag is consumed and sends neither a click report nor a click
                                // action.
                                return true;
                            }
                        }
                        return false;
                    }
                });
                // Loading is skipped for a destroyed Activity; the expose report and onAdLoaded
                // happen only after the first picture has actually loaded.
                if (!((Activity) context).isDestroyed()) {
                    GlideUtil.loadImageResource(context, adBean.adPictureUrls.get(0), new IGlideLoadListener() {
                        @Override
                        public void onResourceReady(Drawable drawable) {
                            imageView.setImageDrawable(drawable);

                            reportExpose();

                            if(listener != null) {
                                listener.onAdLoaded(adBean != null ? adBean.platform : "", 1);
                            }
                        }
                    });
                }

                viewWidth = adView.getWidth();
                viewHeight = adView.getHeight();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every URL from every list in exposeReportUrls after platform macros, then the
     * platform's own expose URL as is; the flag turns later calls into no-ops.
     */
    public void reportExpose() {
        if(this.adBean != null && !exposeReported) {
            // Map keys are ignored; only the URL lists are walked.
            for(List<String> urlList : adBean.exposeReportUrls.values()) {
                for(int i = 0; i < urlList.size(); i++) {
                    AdReporter.report(resolveTrackingUrl(urlList.get(i)), this);
                }
            }
            if (!TextUtils.isEmpty(adBean.mgcExposeReportUrl)) {
                // This URL skips macro resolution and is sent with no provider argument.
                AdReporter.report(adBean.mgcExposeReportUrl, null);
            }

            exposeReported = true;
        }
    }

    public void reportClick() {
        // Called from the tap handler after handleClick, so coordinate macros in these URLs see
        // the tap just recorded.
        if(this.adBean != null && !clickReported) {
            List<String> urlList = adBean.clickReportUrls;
            for(int i = 0; i < urlList.size(); i++) {
                AdReporter.report(resolveTrackingUrl(urlList.get(i)), this);
            }
            if (!TextUtils.isEmpty(adBean.mgcClickReportUrl)) {
                AdReporter.report(adBean.mgcClickReportUrl, null);
            }

            clickReported = true;
        }
    }

    @Override
    public void onAdDestroyed() {

    }

    @Override
    public void onAdCleared() {

    }

    /**
     * Never consumes; real touch handling is the listener that bindAdView installs on the image.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }

    /**
     * Used for the "adview" platform. Each placeholder is replaced only when present; any failure
     * stops later replacements but keeps the earlier ones, because the outer catch falls through
     * to return url.
     */
    public String replaceMacros(String originUrl) {
        String url = originUrl;

        try {
            if(url.contains("{ABSOLUTE_COORD}")) {
                JsonObject coordinatJsonObject = new JsonObject();
                coordinatJsonObject.addProperty("down_x", downX);
                coordinatJsonObject.addProperty("down_y", downY);
                coordinatJsonObject.addProperty("up_x", upX);
                coordinatJsonObject.addProperty("up_y", upY);
                // Coordinates are packed as JSON and URL-encoded: press (10,20) and release
                // (12,22) become the encoded form of
                // {"down_x":10,"down_y":20,"up_x":12,"up_y":22}.
                url = url.replace("{ABSOLUTE_COORD}", URLEncoder.encode(coordinatJsonObject.toString(), Charset.forName("UTF-8").name()));
            }

            if(url.contains("{RELATIVE_COORD}")) {
                // Scales to thousandths of the ad's declared size with integer division: downX 270
                // on width 540 gives 500. A zero width or height throws ArithmeticException, which
                // the outer catch absorbs, so this and later placeholders stay unreplaced.
                int down_x = downX * 1000 / adBean.width;
                int down_y = downY * 1000 / adBean.height;

                int up_x = upX * 1000 / adBean.width;
                int up_y = upY * 1000 / adBean.height;

                JsonObject coordinatJsonObject = new JsonObject();
                coordinatJsonObject.addProperty("down_x", down_x);
                coordinatJsonObject.addProperty("down_y", down_y);
                coordinatJsonObject.addProperty("up_x", up_x);
                coordinatJsonObject.addProperty("up_y", up_y);
                url = url.replace("{RELATIVE_COORD}", URLEncoder.encode(coordinatJsonObject.toString(), Charset.forName("UTF-8").name()));
            }

            if(url.contains("{UUID}")) {
                // Filled with whatever DeviceInfo.getIMEI returns for this context.
                url = url.replace("{UUID}", DeviceInfo.getIMEI(context));
            }

            if(url.contains("{LATITUDE}")) {
                String lngAndLat = null;
                try {
                    // The value is read as "longitude,latitude": index 1 fills {LATITUDE}, index 0
                    // {LONGITUDE}, so {LONGITUDE} is replaced only when {LATITUDE} is also
                    // present. A missing or malformed value is caught here and the URL keeps both
                    // placeholders.
                    lngAndLat = LocationUtil.getLngAndLat(context);
                    String[] arr = lngAndLat.split(",");
                    url = url.replace("{LATITUDE}", arr[1]);
                    url = url.replace("{LONGITUDE}", arr[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Throwable e) {

        }

        return url;
    }

    /**
     * Plain text substitution with no encoding; fields still hold 0 when no tap has been recorded.
     */
    public String replaceHongyiMacros(String originUrl) {
        return originUrl.replace("__DOWN_X__", downX + "")
                .replace("__DOWN_Y__", downY + "")
                .replace("__UP_X__", upX + "")
                .replace("__UP_Y__", upY + "")
                .replace("__WIDTH__", viewWidth + "")
                .replace("__HEIGHT__", viewHeight + "");
    }

    /**
     * Same plain substitution for the Juliang placeholders; no size placeholders are used.
     */
    public String replaceJuliangMacros(String originUrl) {
        return originUrl.replace("IT_CLK_PNT_DOWN_X", downX + "")
                .replace("IT_CLK_PNT_DOWN_Y", downY + "")
                .replace("IT_CLK_PNT_UP_X", upX + "")
                .replace("IT_CLK_PNT_UP_Y", upY + "");
    }

    /**
     * Chooses the macro set by the configured platform name; an unknown platform or a null config
     * returns the URL unchanged. Every tracking URL in this class passes through here except the
     * platform's own expose and click URLs.
     */
    public String resolveTrackingUrl(String url) {
        if(adConfig != null) {
            switch (adConfig.getPlatform()) {
                case "adview":
                    url = replaceMacros(url);
                    break;
                case "hongyiapi":
                    url = replaceHongyiMacros(url);
                    break;
                case "juliangapi":
                    url = replaceJuliangMacros(url);
                    break;
                default:
                    break;
            }

        }
        return url;
    }

    /**
     * Three routes: a non-empty clickUrl is parsed as an intent URI; otherwise action type 2
     * enters the deep-link and download chain; anything else opens alternateClickUrl.
     * FLAG_ACTIVITY_NEW_TASK is set on each launch because the context need not be an Activity.
     */
    public void handleClick(Context context) {
        if (adBean == null) {
            return;
        }

        if(!TextUtils.isEmpty(adBean.clickUrl)) {
            try {
                Intent intent = Intent.parseUri(adBean.clickUrl, 0);
                // Requiring BROWSABLE and clearing component and selector limit the parsed intent
                // to activities that accept browsable links, not to an explicit target named
                // inside the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    // Already installed, go to deeplink url
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // 打开备用地址
                    Uri uri = Uri.parse(adBean.alternateClickUrl);
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                    if(intent2.resolveActivity(context.getPackageManager()) != null) {
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    }
                }

            }catch (Exception e) {

            }
        } else {
            if(adBean.adActionType == 2) {
                // 唤醒应用
                handleDeeplink(context);
            } else {
                // 是目标页面
                Uri uri = Uri.parse(adBean.alternateClickUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if(intent.resolveActivity(context.getPackageManager()) != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Installs only if a file named from the MD5 of alternateClickUrl already exists in the app's
     * external Downloads directory; unlike downloadOrInstall it checks neither the file size nor
     * the install permission.
     */
    public void installDownloadedApk(Context context, int traceId) {
        try {
            if(adBean != null && !TextUtils.isEmpty(adBean.alternateClickUrl)) {
                // 将下载地址转换成apk文件名，
                String apkFileName = MD5.md5(adBean.alternateClickUrl) + ".apk";
                File downloadApkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
                // 判断本地是否存在已下载的apk
                if (downloadApkFile.exists()) {
                    reportDappStartInstall();
                    BaseAppUtil.installApk(context, downloadApkFile);
                    registerInstallReceiver(adBean.dappPkgName);
                } else {
                    LetoTrace.d("AdViewOwnProvder", " apk file is not exist: " + downloadApkFile.getAbsolutePath());
                }
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Opens deeplinkUrl only when an activity resolves it and BaseAppUtil.hasDeepLink agrees;
     * every other case falls back to openOrDownloadApp. adBean must be non-null on entry.
     */
    public void handleDeeplink(Context context) {
        if(!TextUtils.isEmpty(adBean.deeplinkUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adBean.deeplinkUrl));
            if (intent != null && intent.resolveActivity(context.getPackageManager()) != null && BaseAppUtil.hasDeepLink(context, intent)) {
                // 已安装，进行深度跳转
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                reportDeeplinkOpen();
            } else {
                // 未安装，会做apk的下载和安装
                openOrDownloadApp(context);
            }

        } else {
            openOrDownloadApp(context);
        }
    }

    /**
     * Launches the app if its package is installed, else passes to downloadOrInstall with traceId
     * 0; with no package name installation cannot be checked, so it always goes to download or
     * install.
     */
    public void openOrDownloadApp(Context context) {
        if(!TextUtils.isEmpty(adBean.dappPkgName)) {
            if(!BaseAppUtil.isInstallApp(context, adBean.dappPkgName)) {
                // 目标应用未安装
                downloadOrInstall(context, 0);
            } else {
                BaseAppUtil.openAppByPackageName(context, adBean.dappPkgName);
                reportDappOpened();
            }
        } else {
            // 没有包名，直接下载或安装
            downloadOrInstall(context, 0);
        }
    }

    /**
     * The APK name is the MD5 of the download URL plus ".apk" in
     * getExternalFilesDir(DIRECTORY_DOWNLOADS), so one URL always maps to one file. A file whose
     * length equals dappSize is installed; any other length triggers a new download, but only if
     * this instance has not already queued one.
     */
    public void downloadOrInstall(Context context, int traceId) {
        if (context == null || adBean == null || TextUtils.isEmpty(adBean.alternateClickUrl)) {
            return;
        }

        // 以下载地址的MD5作为apk文件名
        String apkFileName = MD5.md5(adBean.alternateClickUrl) + ".apk";
        // With a package name, an already installed app is launched instead; without one, the same
        // file checks run every time.
        if(!TextUtils.isEmpty(adBean.dappPkgName)) {
            // 目标应用的包名不为空
            if(!BaseAppUtil.isInstallApp(context, adBean.dappPkgName)) {
                // 根据包名判断是否没有安装应用，未安装的话，再处理apk的下载和安装
                File downloadApkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
                // 判断本地是否存在已下载的apk
                if (downloadApkFile.exists()) {

                    // Exact byte match against the advertised size; any mismatch leads to the
                    // redownload branch below.
                    if (adBean.dappSize == downloadApkFile.length()) {
                        // 本地apk比较完整，
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !canRequestPackageInstalls2(context)) {
                            ToastUtil.s(context, "请开启安装应用权限");
                            if(permissionCallback != null)
                                permissionCallback.requestInstallPermission(96);
                        } else {
                            reportDappStartInstall();
                            BaseAppUtil.installApk(context, downloadApkFile);
                            registerInstallReceiver(adBean.dappPkgName);
                        }

                    } else {
                        // 下载未完成或者下载的文件异常，重新下载
                        if (downloadId == 0) {
                            // 没有下载的任务
                            downloadId = BaseAppUtil.downloadApk(context, adBean.alternateClickUrl, adBean.dappName, apkFileName);

                            // Start-download is reported and the completion receiver registered
                            // for the id just returned.
                            reportDappStartDownload();
                            registerDownloadReceiver(downloadId, apkFileName, adBean.dappPkgName, traceId);
                        }
                    }
                } else {
                    // 本地没有apk，开始下载
                    downloadId = BaseAppUtil.downloadApk(context, adBean.alternateClickUrl, adBean.dappName, apkFileName);

                    reportDappStartDownload();
                    registerDownloadReceiver(downloadId, apkFileName, adBean.dappPkgName, traceId);
                }

            } else {
                // 目标应用已经安装，拉起
                BaseAppUtil.openAppByPackageName(context, adBean.dappPkgName);
                reportDappOpened();
            }
        } else {
            // Same file and size logic as the branch above, except the permission request code
            // depends on traceId.
            File downloadApkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
            // 判断本地是否存在已下载的apk
            if (downloadApkFile.exists()) {
                if (adBean.dappSize == downloadApkFile.length()) {
                    // 本地apk比较完整，
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !canRequestPackageInstalls2(context)) {
                        ToastUtil.s(context, "请开启安装应用权限");
                        int requestCode = 96;
                        // traceId 5 or 11 selects request code 80; every other value, including
                        // the 0 from openOrDownloadApp, keeps 96.
                        if(traceId == 5 || traceId == 11) {
                            requestCode = 80;
                        }
                        if(permissionCallback != null)
                            permissionCallback.requestInstallPermission(requestCode);
                    } else {
                        reportDappStartInstall();
                        BaseAppUtil.installApk(context, downloadApkFile);
                        registerInstallReceiver(adBean.dappPkgName);
                    }

                } else {
                    // 下载未完成或者下载的文件异常，重新下载
                    if (downloadId == 0) {
                        // 没有下载的任务
                        downloadId = BaseAppUtil.downloadApk(context, adBean.alternateClickUrl, adBean.dappName, apkFileName);

                        reportDappStartDownload();

                        registerDownloadReceiver(downloadId, apkFileName, adBean.dappPkgName, traceId);
                    }
                }
            } else {
                // 本地没有apk，开始下载
                downloadId = BaseAppUtil.downloadApk(context, adBean.alternateClickUrl, adBean.dappName, apkFileName);

                reportDappStartDownload();

                registerDownloadReceiver(downloadId, apkFileName, adBean.dappPkgName, traceId);
            }
        }
    }

    /**
     * Must be set before binding or handling taps; most methods return or send nothing while it is
     * null. Replacing it does not reset the once-only flags.
     */
    public void setAdBean(MgcAdBean adBean) {
        this.adBean = adBean;
    }

    /**
     * The flag is set only when there were URLs to send, so with no downloaded URLs the adSource 4
     * forwarding repeats on every call. filePath goes only to AdManager.
     */
    public void reportDappDownloaded(String filePath) {
        if(!dappDownloadedReported) {
            if (adBean != null) {
                if(adBean.dappDownloadedReportUrls != null && adBean.dappDownloadedReportUrls.size() > 0) {
                    for (String url : adBean.dappDownloadedReportUrls) {
                        AdReporter.report(resolveTrackingUrl(url), null);
                    }
                    dappDownloadedReported = true;
                }
            }
            if(adSource == 4 && AdManager.getInstance() != null) {
                AdManager.getInstance().reportApkDownloaded(context, filePath);
            }
        }
    }

    /**
     * Same once-only pattern as reportDappDownloaded, called before the download receiver is
     * registered.
     */
    public void reportDappStartDownload() {
        if(!dappStartDownloadReported) {
            if (adBean != null) {
                if (adBean.dappStartDownloadReportUrls != null && adBean.dappStartDownloadReportUrls.size() > 0) {
                    for (String url : adBean.dappStartDownloadReportUrls) {
                        AdReporter.report(resolveTrackingUrl(url), null);
                    }
                    dappStartDownloadReported = true;
                }
            }
            if (adSource == 4 && AdManager.getInstance() != null) {
                AdManager.getInstance().reportApkStartDownload(context);
            }
        }
    }

    /**
     * Called on both launch paths, openOrDownloadApp and downloadOrInstall, but sends its URLs at
     * most once.
     */
    public void reportDappOpened() {
        if(!dappOpenedReported) {
            if (adBean != null) {
                if (adBean.dappOpenedReportUrls != null && adBean.dappOpenedReportUrls.size() > 0) {
                    for (String url : adBean.dappOpenedReportUrls) {
                        AdReporter.report(resolveTrackingUrl(url), null);
                    }
                    dappOpenedReported = true;
                }
            }
            if (adSource == 4 && AdManager.getInstance() != null) {
                AdManager.getInstance().reportAppOpened(context);
            }
        }
    }

    /**
     * Same pattern, with no AdManager forwarding for this stage.
     */
    public void reportDappStartInstall() {
        if(!dappStartInstallReported) {
            if (adBean != null) {
                if (adBean.dappStartInstallReportUrls != null && adBean.dappStartInstallReportUrls.size() > 0) {
                    for (String url : adBean.dappStartInstallReportUrls) {
                        AdReporter.report(resolveTrackingUrl(url), null);
                    }
                    dappStartInstallReported = true;
                }
            }
        }
    }

    /**
     * Triggered by the install receiver on the first package-added or package-replaced broadcast
     * after an install was started.
     */
    public void reportDappInstalled() {
        if(!dappInstalledReported) {
            if (adBean != null) {
                if (adBean.dappInstalledReportUrls != null && adBean.dappInstalledReportUrls.size() > 0) {
                    for (String url : adBean.dappInstalledReportUrls) {
                        AdReporter.report(resolveTrackingUrl(url), null);
                    }
                    dappInstalledReported = true;
                }
            }
            if (adSource == 4 && AdManager.getInstance() != null) {
                AdManager.getInstance().reportApkInstalled(context);
            }
        }
    }

    /**
     * Unlike the app stages, deep-link and landing-page reports pass this provider to AdReporter.
     */
    public void reportDeeplinkOpen() {
        LetoTrace.d("AdViewOwnProvder", "sendDeeplinkOpenDot");
        if(!dappDeepLinkReported) {
            if (adBean != null) {
                if (adBean.dappDeepLinkReportUrls != null && adBean.dappDeepLinkReportUrls.size() > 0) {
                    for (String url : adBean.dappDeepLinkReportUrls) {
                        AdReporter.report(resolveTrackingUrl(url), this);
                    }
                    dappDeepLinkReported = true;
                }
            }
        }
    }

    /**
     * Once-only like the others; the landing-page stages have no AdManager forwarding.
     */
    public void reportLandingPageShow() {
        LetoTrace.d("AdViewOwnProvder", "sendLandingPageShowDot");

        if(!landingPageShowReported) {
            if (adBean != null) {
                if (adBean.landingPageShowReportUrls != null && adBean.landingPageShowReportUrls.size() > 0) {
                    for (String url : adBean.landingPageShowReportUrls) {
                        AdReporter.report(resolveTrackingUrl(url), this);
                    }
                    landingPageShowReported = true;
                }
            }
        }
    }

    /**
     * Flag is set only when the click URL list was non-empty.
     */
    public void reportLandingPageClick() {
        if(!landingPageClickReported) {
            if (adBean != null) {
                if (adBean.landingPageClickReportUrls != null && adBean.landingPageClickReportUrls.size() > 0) {
                    for (String url : adBean.landingPageClickReportUrls) {
                        AdReporter.report(resolveTrackingUrl(url), this);
                    }
                    landingPageClickReported = true;
                }
            }
        }
    }

    /**
     * Flag is set only when the close URL list was non-empty.
     */
    public void reportLandingPageClose() {
        if(!landingPageCloseReported) {
            if (adBean != null) {
                if (adBean.landingPageCloseReportUrls != null && adBean.landingPageCloseReportUrls.size() > 0) {
                    for (String url : adBean.landingPageCloseReportUrls) {
                        AdReporter.report(resolveTrackingUrl(url), this);
                    }
                    landingPageCloseReported = true;
                }
            }
        }
    }

    /**
     * Either receiver may already have unregistered itself on its first broadcast; the resulting
     * exception is swallowed, and if the first unregister throws, the second is skipped.
     */
    public void unregisterReceivers() {
        try {
            if (downloadReceiver != null) {
                context.unregisterReceiver(downloadReceiver);
            }
            if (packageInstallReceiver != null) {
                context.unregisterReceiver(packageInstallReceiver);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Listens for every DownloadManager completion, unregisters itself before checking the id, so
     * it handles at most one broadcast, and acts only when that broadcast's id equals the stored
     * downloadId. The status query uses the id parameter.
     */
    public void registerDownloadReceiver(long id, String filename, String packageName, int traceId) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    AdViewOwnProvider.this.context.unregisterReceiver(downloadReceiver);
                } catch (Throwable t) {

                }
                try {
                    //get dowload id
                    long downloadId = intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
                    String path = null;
                    if (downloadId == AdViewOwnProvider.this.downloadId) {
                        //是刚才的下载，开始安装
                        path = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(Environment.DIRECTORY_DOWNLOADS).
                                append(File.separator).append(filename).toString();
                        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(id);
                        Cursor cursor = downloadManager.query(query);
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            int status = cursor.getInt(columnIndex);
                            int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                            int reason = cursor.getInt(columnReason);
                            switch (status) {
                                case DownloadManager.STATUS_SUCCESSFUL:
                                    String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                    // Above API 23 the local URI is turned into a path; at 23 and
                                    // below the COLUMN_LOCAL_FILENAME column is read instead.
                                    if (Build.VERSION.SDK_INT > 23) {//7.0以上
                                        if (localUri != null) {
                                            path = Uri.parse(localUri).getPath();
                                        }
                                    } else {//7.0一下
                                        path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Install goes on only if the resolved file exists; otherwise the receiver
                        // ends here, already unregistered.
                        File apkFile = new File(path);
                        if (apkFile != null && apkFile.exists()) {
                            reportDappDownloaded(path);

                            // Same permission gate and traceId-based request code as the
                            // package-less branch of downloadOrInstall.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !canRequestPackageInstalls2(context)) {
                                ToastUtil.s(context, "请开启安装应用权限");
                                int requestCode = 96;
                                if(traceId == 5 || traceId == 11) {
                                    requestCode = 80;
                                }
                                if(permissionCallback != null)
                                    permissionCallback.requestInstallPermission(requestCode);
                            } else {
                                reportDappStartInstall();

                                BaseAppUtil.installApk(AdViewOwnProvider.this.context, apkFile);
                                registerInstallReceiver(packageName);
                            }
                        }
                    }
                } catch (Throwable t) {

                }
            }
        };

        try {
            context.registerReceiver(downloadReceiver, filter);

        } catch (Exception e) {

        }
    }

    /**
     * On the first package-added or package-replaced broadcast it unregisters itself, reports
     * installed and launches dappPkgName; the broadcast's own package name is not compared.
     */
    public void registerInstallReceiver(String dappPkgName) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");

        packageInstallReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    AdViewOwnProvider.this.context.unregisterReceiver(packageInstallReceiver);

                } catch (Throwable t) {

                }
                try {
                    reportDappInstalled();

                    BaseAppUtil.openAppByPackageName(AdViewOwnProvider.this.context, dappPkgName);

                } catch (Throwable t) {

                }
            }
        };

        try {
            context.registerReceiver(packageInstallReceiver, filter);

        } catch (Exception e) {

        }
    }

    /**
     * Returns false for a null context; every caller checks SDK_INT >= O first.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean canRequestPackageInstalls2(Context activity) {
        if(activity == null) {
            return false;
        }
        return activity.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Without a callback, a missing install permission only shows the toast.
     */
    public void setPermissionCallback(InstallPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }
}
