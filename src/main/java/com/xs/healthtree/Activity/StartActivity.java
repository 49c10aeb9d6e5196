/*
 * Startup screen that shows a background, asks for the phone-state permission and then, whether it
 * is granted or not, starts several requests: one refreshes the cached background, one fetches
 * version and ad settings, and one uploads app info. The getAndroid reply stores the update level,
 * URL and text in fields. It then shows a blocking update dialog or starts one of three splash ad
 * SDKs or the server's own image ad. Ad callbacks, the taps and the WeakHandler timeout all end in
 * redirect2Main, which reads those fields to choose the next screen and its extras.
 */
package com.xs.healthtree.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.fingerth.supdialogutils.SYSDiaLogUtils;
import com.google.gson.Gson;
import com.maning.updatelibrary.InstallUtils;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.squareup.picasso.Picasso;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetAndroidBean;
import com.xs.healthtree.Bean.ShowAdBean;
import com.xs.healthtree.R;
import com.xs.healthtree.SharedPreferencedKey;
import com.xs.healthtree.Utils.BitmapUtil;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DateUtil;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.GsonUtil;
import com.xs.healthtree.Utils.NotificationUtils;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.StringUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.Utils.ad.TTAdManagerHolder;
import com.xs.healthtree.Utils.ad.WeakHandler;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class StartActivity extends BaseActivity implements WeakHandler.IHandler {
    /* 是否是跳转 */
    private String isJump = "";
    /**
     * Raw showAd reply; it stays empty until showAd succeeds, and while it is empty a tap on ivBg
     * does nothing.
     */
    private String responseString = "";
    /**
     * Update level from getAndroid, set only when the server version is newer; "1" and "2" route
     * redirect2Main to the update path, and "2" also blocks on versionDialog.
     */
    private String levelString = "";
    /**
     * Update URL, opened by the dialog button and fetched by downloadApk.
     */
    private String urlString = "";
    private String updateContent = "";
    /**
     * File name for the downloaded APK, created in the external storage root.
     */
    private String filePath = "";
    private String TAG = "SPLASH_";
    /**
     * What tells handleMsg to treat a scheduled message as the ad-timeout fallback.
     */
    private static final int MSG_GO_MAIN = 1;
    //开屏最大请求时间
    private static final int AD_TIME_OUT = 5000;
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;
    @BindView(R.id.tvBreak)
    TextView tvBreak;
    @BindView(R.id.ivAd)
    ImageView ivAd;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    private TTAdNative mTTAdNative;
    private NotificationUtils twoUtils;
    private NotificationUtils.ChannelBuilder twoChannelBuilder;
    //开屏广告加载超时标记
    private boolean mHasLoaded;
    /**
     * Delivers delayed messages to handleMsg; redirect2Main clears it so a pending timeout cannot
     * redirect a second time.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    private SplashAD splashAD;
    private long fetchSplashADTime = 0;
    /**
     * Makes the ivBg tap-through fire at most once, even if the user taps repeatedly before the
     * activity finishes.
     */
    private boolean isClick = false;
    /**
     * Base64 of the cached background, read by setStartPage from preferences.
     */
    private String imgB64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        // 设置状态栏
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up the layout draws under a transparent status bar, so the background
            // fills the whole screen.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Pre-21 devices get the same look through StatusBarUtil.
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }

        // 后去启动背景
        AndPermission.with(this).requestCode(100)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                        // Both permission callbacks run the same startup steps, so startup never
                        // waits on the user's choice.
                        getBackGroundImg();
                        getAndroid();
                        initDownload();
                        // A failed info upload is only logged and does not stop startup.
                        try {
                            CommonFunction.uploadAppInfo(StartActivity.this, "https://api.server.example/api/Headline/userinfo");
                        } catch (Exception e) {
                            Log.e(AppConfig.LOG_TAG + "uploadAppHardWareInfo", e.toString());
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // Identical to the granted branch; denial only affects what the upload can
                        // read.
                        getBackGroundImg();
                        getAndroid();
                        initDownload();
                        try {
                            CommonFunction.uploadAppInfo(StartActivity.this, "https://api.server.example/api/Headline/userinfo");
                        } catch (Exception e) {
                            Log.e(AppConfig.LOG_TAG + "uploadAppHardWareInfo", e.toString());
                        }
                    }
                }).start();

    }

    /**
     * Shows the cached or bundled background at once, then asks the server for the current one; a
     * newer image is only saved for the next launch and is not shown now.
     */
    private void getBackGroundImg() {
        setStartPage();
        Map<String, String> params = new HashMap<String, String>();
        params.put("sign", SystemUtil.getSign());
        // Timestamp is in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        OkHttpUtils.post().url("https://api.server.example/api/Helps/startpage")
                .params(params)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the background set by setStartPage stays in place.
                super.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    // A malformed reply throws and is swallowed by the catch below, which leaves
                    // the background unchanged.
                    final StartPageBean bean = new Gson().fromJson(response, StartPageBean.class);
                    if (bean.getStatus() == 1) {
                        // Glide is not started for an activity that is already finishing.
                        if (!StartActivity.this.isFinishing()) {

                            Glide.with(StartActivity.this)
                                    .asBitmap()
                                    .load(bean.getData().getValue())
                                    .into(new SimpleTarget<Bitmap>() {

                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // The bitmap is stored as a Base64 string because
                                            // preferences hold only strings.
                                            String b64 = BitmapUtil.bitmaptoString(resource);
                                            if (bean.getData().getValue_time() != null && !"".equals(bean.getData().getValue_time())) {
                                                String valueTime = (String) SharedPreferencesUtils.getParam(StartActivity.this, SharedPreferencedKey.sp_start_time, "0");
                                                // Times are compared as numbers, with "0" as the
                                                // stored default, so the first valid time always
                                                // wins; e.g. stored "1000" and server "1200"
                                                // replaces the image, while server "900" keeps it.
                                                if (Long.valueOf(bean.getData().getValue_time()) > Long.valueOf(valueTime)) {
                                                    SharedPreferencesUtils.setParam(StartActivity.this, SharedPreferencedKey.sp_start_img, b64);
                                                    // The time is saved with the image, so the next
                                                    // comparison is made against the image actually
                                                    // cached.
                                                    SharedPreferencesUtils.setParam(StartActivity.this, SharedPreferencedKey.sp_start_time, bean.getData().getValue_time());
                                                }
                                            }

                                        }
                                    });

                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Uses the cached Base64 image if one exists, otherwise the bundled start_bg; any exception
     * while decoding leaves ivBg as it is.
     */
    private void setStartPage() {
        try {
            imgB64 = (String) SharedPreferencesUtils.getParam(this, SharedPreferencedKey.sp_start_img, "");
            if (imgB64 != null && !"".equals(imgB64)) {
                // Decoding can yield null for bad data, which is checked before the image is set.
                Bitmap bm = BitmapUtil.base64ToBitmap("" + imgB64);
                if (bm != null) {
                    ivBg.setImageBitmap(bm);
                }
            } else {
                if (!this.isFinishing()) {
                    Glide.with(this)
                            .load(R.mipmap.start_bg)
                            .into(ivBg);
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * 加载开屏广告
     */
    private void loadToutiaoSplashAd() {
        // Splash ad through TTAdNative; a fallback message is queued first so the screen moves on
        // after 5000 ms even if no callback comes.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(StartActivity.this);
        // handleMsg acts on this only while mHasLoaded is false.
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
        // Requests a 1080x1920 creative with deep-link support.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.WM_SPLASH_CODE)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The SDK gets the same 5000 ms limit as the handler fallback.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Marking loaded stops the queued fallback from redirecting again after this
                // redirect.
                mHasLoaded = true;
                redirect2Main();
            }

            @Override
            public void onTimeout() {
                mHasLoaded = true;
                redirect2Main();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                mHasLoaded = true;
                // An ad arrived, so the fallback timer is cancelled and the ad's own callbacks
                // take over.
                mHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Old children are cleared so only this ad view fills the container.
                splashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                splashContainer.addView(view);
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(AppConfig.LOG_TAG + TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(AppConfig.LOG_TAG + TAG, "onAdShow");

                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(AppConfig.LOG_TAG + TAG, "onAdSkip");
                        // Skip and natural end both leave the splash; clicks and impressions are
                        // only logged.
                        redirect2Main();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(AppConfig.LOG_TAG + TAG, "onAdTimeOver");
                        redirect2Main();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    /**
     * 百度开屏广告
     */
    private void fetchSplashBaiduAD() {
        // Landing-page close, dismissal and failure each lead to redirect2Main; present and click
        // only log.
        SplashLpCloseListener mListener = new SplashLpCloseListener() {
            @Override
            public void onLpClosed() {
                //注意要在此关闭页面，不然不会回调你的页面。
                redirect2Main();
            }

            @Override
            public void onAdDismissed() {
                Log.i("RSplashActivity", "onAdDismissed");
                redirect2Main();
            }

            @Override
            public void onAdFailed(String arg0) {
                Log.i("RSplashActivity", arg0);
                redirect2Main();
            }

            @Override
            public void onAdPresent() {
                Log.i("RSplashActivity", "onAdPresent");
            }

            @Override
            public void onAdClick() {
                Log.i("RSplashActivity", "onAdClick");
            }

        };
        // Turns off the SDK's HTTPS setting before the ad is created.
        AdSettings.setSupportHttps(false);
        String adPlaceId = AppConfig.BD_AD_SPLASH_CODE;

        // No reference to the SplashAd is kept; results come back only through mListener into
        // splashContainer.
        new SplashAd(StartActivity.this, splashContainer, mListener, adPlaceId, true);
    }

    /**
     * 拉取开屏广告
     */
    private void fetchSplashTecentAD() {
        // Records when the request started, in epoch milliseconds.
        fetchSplashADTime = System.currentTimeMillis();
        Map<String, String> tags = new HashMap<>();
        tags.put("tag_s1", "value_s1");
        tags.put("tag_s2", "value_s2");
        // The ad is drawn into splashContainer; dismissal and no-ad both redirect, and the other
        // callbacks are left empty.
        splashAD = new SplashAD(this, splashContainer, AppConfig.TX_AD_APPID, AppConfig.TX_AD_SPLASH_CODE, new SplashADListener() {
            @Override
            public void onADDismissed() {
                redirect2Main();
            }

            @Override
            public void onNoAD(AdError error) {
                redirect2Main();
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }

            @Override
            public void onADExposure() {

            }
        }, 0);
    }

    /**
     * Builds the notification channel that downloadApk uses for progress, with high importance but
     * no light, sound, vibration or badge.
     */
    private void initDownload() {
        twoChannelBuilder = new NotificationUtils.ChannelBuilder("一号频道组", "二号频道", "二号频道名字", NotificationManagerCompat.IMPORTANCE_HIGH)
                .setChannelName("二号频道名字")
                .setByPassDnd(true)
                .setLightColor(Color.GREEN)
                .setShowBadge(false)
                .setEnableLight(false)
                .setEnableSound(false)
                .setEnableVibrate(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // The same channel and group ids go to both the builder and init, so progress
        // notifications land in this channel.
        twoUtils = new NotificationUtils(this, twoChannelBuilder);
        twoUtils.init("二号频道", "二号频道名字", "一号频道组", "一号频道组名字");
    }

    /**
     * Timeout fallback: it redirects only if no ad callback has set mHasLoaded. On the showAd path
     * nothing sets it, so the message always redirects after 5000 ms unless an earlier
     * redirect2Main removed it.
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_GO_MAIN:
                if (!mHasLoaded) {
                    redirect2Main();
                }
                break;
        }
    }

    /**
     * Fetches version and ad settings and picks the next step; an error or a reply whose status is
     * not "1" goes straight to the next screen.
     */
    private void getAndroid() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        OkHttpUtils.post().url("https://api.server.example/api/index/getAndroid")
                .params(params)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
                redirect2Main();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                try {

                    GetAndroidBean bean = GsonUtil.getGson().fromJson(response, GetAndroidBean.class);
                    // A missing status is treated like a failure.
                    if (null == bean.getStatus() || !"1".equals(bean.getStatus())) {

                        redirect2Main();
                        return;
                    }
                    // Only a compareVersion result of 1 enters the update branch; any other result
                    // takes the else branch and leaves the level fields empty.
                    if (StringUtil.compareVersion(bean.getData().getVersion(), AppUtils.getAppVersionName()) == 1) {
                        // Stored in fields because redirect2Main reads them later, after the ad
                        // finishes.
                        levelString = bean.getData().getLevel();
                        urlString = bean.getData().getUrl();
                        updateContent = bean.getData().getCon();
                        // Level "2" shows the non-cancellable dialog and no ad; any other level
                        // still shows an ad, and the update details travel on through
                        // redirect2Main.
                        if ("2".equals(levelString)) {
                            versionDialog(levelString, bean.getData().getCon());
                        } else {
                            try {
                                // Type 1, 2 or 3 picks an SDK; any other type, or an exception
                                // while reading the type or starting the SDK, falls back to the
                                // server image ad.
                                if (bean.getData().getType() == 1) {
                                    loadToutiaoSplashAd();
                                } else if (bean.getData().getType() == 2) {
                                    fetchSplashBaiduAD();
                                } else if (bean.getData().getType() == 3) {
                                    fetchSplashTecentAD();
                                } else {
                                    showAd();
                                }
                            } catch (Exception e) {
                                showAd();
                            }
                        }

                    } else {
                        // Same dispatch with no update pending, so redirect2Main later takes the
                        // no-update path.
                        try {
                            if (bean.getData().getType() == 1) {
                                loadToutiaoSplashAd();
                            } else if (bean.getData().getType() == 2) {
                                fetchSplashBaiduAD();
                            } else if (bean.getData().getType() == 3) {
                                fetchSplashTecentAD();
                            } else {
                                showAd();
                            }
                        } catch (Exception e) {
                            showAd();
                        }
                    }
                } catch (Exception e) {
                    // An unparsable reply skips ads entirely.
                    redirect2Main();
                }
            }
        });
    }

    /**
     * Shared exit for every path; pending messages are cleared first so the timeout cannot start a
     * second launch.
     */
    private void redirect2Main() {
        mHandler.removeCallbacksAndMessages(null);
        // First launch goes to ActivityWelcome with every field bundled; later launches choose the
        // main screen with or without update extras.
        if (AppConfig.ifFirstStart()) {
            Bundle b = new Bundle();
            b.putString("isjump", isJump);
            b.putString("url", urlString);
            b.putString("updateContent", updateContent);
            b.putString("level", levelString);
            redirectTo(ActivityWelcome.class, true, b);
        } else {
            // Levels "1" and "2" take the same route; the empty default and any other value skip
            // the update extras.
            if ("1".equals(levelString)) {
                redirect2MainNeedUpdate();
            } else if ("2".equals(levelString)) {
                redirect2MainNeedUpdate();
            } else {
                redirect2MainWithoutUpdate();
            }
        }
    }

    /**
     * Passes the update fields to MainActivity; if starting it throws, back() is used instead.
     */
    private void redirect2MainNeedUpdate() {
        try {
            Intent intent = new Intent(StartActivity.this, MainActivity.class);
            intent.putExtra("level", levelString);
            intent.putExtra("url", urlString);
            intent.putExtra("update_content", updateContent);
            startActivity(intent);
            StartActivity.this.overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
            finish();
        } catch (Exception e) {
            this.back();
        }
    }

    /**
     * Carries only isJump, which is empty unless the background was tapped during showAd.
     */
    private void redirect2MainWithoutUpdate() {
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        intent.putExtra("isjump", isJump);
        startActivity(intent);
        StartActivity.this.overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
        finish();
    }

    /**
     * Fallback image ad from the server, used when no SDK type matches or when starting an SDK
     * throws.
     */
    private void showAd() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        OkHttpUtils.post().url("https://api.server.example/api/index/showAd")
                .params(params)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
                redirect2Main();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                // Parsing is not wrapped here, so a malformed reply throws inside this callback
                // rather than redirecting.
                ShowAdBean bean = GsonUtil.getGson().fromJson(response, ShowAdBean.class);
                if ("1".equals(bean.getStatus())) {
                    // Gives the image 5000 ms before handleMsg moves on, since mHasLoaded is never
                    // set on this path.
                    mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
                    responseString = response;
                    // Only the first comma-separated entry is used, e.g. "a.jpg,b.jpg" shows
                    // a.jpg; an empty first entry shows nothing, but the timer still redirects.
                    String[] strArray = bean.getData().getPicture().split(",");
                    if (!strArray[0].equals("")) {
                        Picasso.get().load(strArray[0]).into(ivAd);
                        ivAd.setVisibility(View.VISIBLE);
                        tvBreak.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any status other than "1" goes straight on.
                    redirect2Main();
                }
            }
        });
    }

    /**
     * tvBreak skips the image ad right away; ivBg, once per screen and only after showAd stored a
     * reply, hands that reply on as isJump.
     */
    @OnClick({R.id.tvBreak, R.id.ivBg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBreak:
                redirect2Main();
                break;
            case R.id.ivBg:
                if (!isClick && responseString != null && !"".equals(responseString)) {
                    isClick = true;
                    isJump = responseString;
                    redirect2Main();

                }
                break;
        }
    }

    /**
     * Gson model for the start-page reply: status 1 means success, data.value is the image URL,
     * and value_time is a numeric string compared against the cached time.
     */
    static class StartPageBean {

        private int status;
        private String msg;
        private DataBean data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Both fields are strings; value_time must parse as a long for the comparison in
         * getBackGroundImg.
         */
        public static class DataBean {

            private String value;
            private String value_time;
            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getValue_time() {
                return value_time;
            }

            public void setValue_time(String value_time) {
                this.value_time = value_time;
            }
        }
    }

    /**
     * Blocking update prompt: it cannot be cancelled, and closing it finishes the activity.
     */
    private void versionDialog(String level, String content) {
        // The button is created with a null listener; the real one is set in onShow so that a
        // click does not close the dialog.
        final AlertDialog normalDialog1 = new AlertDialog.Builder(StartActivity.this, R.style.Theme_AppCompat_Light_Dialog)
                .setPositiveButton("去更新",null)
                .create();
        normalDialog1.setTitle("更新提示");
        normalDialog1.setMessage(content);
        normalDialog1.setCancelable(false);
        normalDialog1.setCanceledOnTouchOutside(false);
        normalDialog1.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // getButton only returns the button once the dialog is shown, which is why this
                // runs in onShow.
                Button positiveBtn = normalDialog1.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveBtn.setTextColor(Color.parseColor("#6667f3"));

                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens urlString with ACTION_VIEW; the dialog stays up, so the user can
                        // tap again.
                        Uri uri = Uri.parse(urlString);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
            }
        });
        normalDialog1.show();
        // The window width is set after show(), when the dialog window has its layout; the height
        // wraps the content.
        normalDialog1.getWindow().setLayout((int) StartActivity.this.getResources().getDimension(R.dimen.x700), ViewGroup.LayoutParams.WRAP_CONTENT);
        normalDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dismissal ends the startup screen without calling redirect2Main.
                StartActivity.this.finish();
            }
        });
    }

    /**
     * Result handler for the storage-permission request in getPermission.
     */
    PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (AndPermission.hasPermission(StartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Level "1" moves on without downloading; any other level downloads the APK.
                if ("1".equals(levelString)) {
                    redirect2Main();
                    isJump = "(ง •̀_•́)ง";
                } else {
                    downloadApk();
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            DialogUtil.showToast(StartActivity.this, "为了正常保存安装包，请开启此权限");
            // A permanent denial gets a second toast; otherwise getPermission asks again,
            // repeating until the permission is granted or permanently denied.
            if (AndPermission.hasAlwaysDeniedPermission(StartActivity.this, deniedPermissions)) {
                // 用户否勾选了不再提示并且拒绝了权限，如果此时你继续申请，不会有任何回应，
                // 所以你要提示用户需要到应用权限设置里把拒绝的权限再设置为允许。
                DialogUtil.showToast(StartActivity.this, "保存安装包所需权限被禁止，请到设置中开启");
            } else {
                getPermission();
            }
        }
    };

    /**
     * Uses request code 100, the same as the phone-state request in onCreate, and reports to
     * listener.
     */
    private void getPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }

    /**
     * The name is "gdd" plus DateUtil's timestamp plus ".apk"; the progress dialog starts at 1 so
     * it shows movement before the first callback.
     */
    private void downloadApk() {
        filePath = "gdd" + DateUtil.getTimeStamp() + ".apk";
        DialogUtil.showToast(this, "正在下载");
        SYSDiaLogUtils.showProgressBar(this, SYSDiaLogUtils.SYSDiaLogType.RoundWidthNumberProgressBar, "", "下载中...", true, null);
        SYSDiaLogUtils.setProgressBar(1);
        OkHttpUtils
                .get()
                .url(urlString)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), filePath)
                {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(final File response, int id) {
                        Logger.e(response.getPath());
                        // Waits 1000 ms after the file is written, then runs the installer;
                        // success and failure both close the progress dialog.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InstallUtils.installAPK(StartActivity.this, response.getPath(), new InstallUtils.InstallCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        Toast.makeText(StartActivity.this, "正在安装程序", Toast.LENGTH_SHORT).show();
                                        SYSDiaLogUtils.dismissProgress();
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        Toast.makeText(StartActivity.this, "安装失败:" + e.toString(), Toast.LENGTH_SHORT).show();
                                        SYSDiaLogUtils.dismissProgress();
                                    }
                                });
                            }
                        }, 1000);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Progress arrives as a fraction, e.g. 0.42 becomes 42, which fits the max
                        // of 100 given below.
                        int progressInt = (int) (progress * 100);
                        // Notification id 0 is reused, so each update replaces the previous
                        // progress notification.
                        twoUtils.notifyProgress(0,//消息的Id
                                null,
                                R.mipmap.ic_launcher,//图标
                                R.mipmap.ic_launcher_round,//大图标
                                "ticker",
                                "",//副文本
                                getResources().getString(R.string.app_name),//标题
                                "正在下载",//描述
                                100,//最大进度
                                progressInt);//当前进度
                        // Keeps the in-app progress dialog in step with the notification.
                        SYSDiaLogUtils.setProgressBar(progressInt);
                    }
                });
    }
}
